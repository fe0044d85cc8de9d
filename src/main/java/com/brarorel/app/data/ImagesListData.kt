package com.brarorel.app.data

import java.io.Serializable

/**
 * One image of a feed post.
 */
class ImagesListData(
    var imagePath: String? = null,
) : Serializable

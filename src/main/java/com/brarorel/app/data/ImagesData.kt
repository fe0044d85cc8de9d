package com.brarorel.app.data

import java.io.Serializable

/**
 * One image of a diary post.
 */
class ImagesData(
    var imagePath: String? = null,
) : Serializable

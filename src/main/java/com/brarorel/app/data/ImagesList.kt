package com.brarorel.app.data

import java.io.Serializable

/**
 * One image of a post's detail; read is "1" once a burn-after-reading image was viewed.
 */
class ImagesList(
    var id: String? = null,
    var imagePath: String? = null,
    var read: String? = null,
) : Serializable

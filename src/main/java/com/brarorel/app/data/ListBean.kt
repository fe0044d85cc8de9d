/*
 * Holds one list entry as mutable, nullable string fields plus an optional ImagesData list, all
 * defaulting to null.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Java serialization also writes the images list, so its ImagesData elements must be serializable
 * too.
 */
class ListBean(
    var newsId: String? = null,
    var cityId: String? = null,
    var sex: String? = null,
    var age: String? = null,
    var oppositeId: String? = null,
    var position: String? = null,
    var imageSize: String? = null,
    var markNum: String? = null,
    var content: String? = null,
    var nickName: String? = null,
    var imagePath: String? = null,
    var avatar: String? = null,
    var marked: String? = null,
    var timeStr: String? = null,
    var distance: String? = null,
    var images: List<ImagesData>? = null,
) : Serializable

/*
 * Describes one list entry with author, position, content and distance strings plus its images,
 * each field nullable and defaulting to null.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * All values stay strings, including age, markNum and distance, so any arithmetic or comparison
 * needs parsing first; images stays null unless one is supplied.
 */
class NewsIndexListBean (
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
    var images: List<NewsIndexImagesData>? = null
) : Serializable

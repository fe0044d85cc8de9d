/*
 * Describes one MainIndexBean list entry, with every scalar field a nullable, reassignable String.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Only images has a default, so all twenty other values must be passed to the constructor, though
 * each may be null.
 */
class MainIndexListData(
    var newsId: String?,
    var isTop: String?,
    var work: String?,
    var oppositeId: String?,
    var verifyType: String?,
    var recharged: String?,
    var unlocked: String?,
    var vipLevel: String?,
    var nickName: String?,
    var avatar: String?,
    var cityId: String?,
    var position: String?,
    var content: String?,
    var marked: String?,
    var markNum: String?,
    var comment: String?,
    var imagePath: String?,
    var imageSize: String?,
    var distance: String?,
    var more: String?,
    var images: List<ImagesListData>? = null,
) : Serializable

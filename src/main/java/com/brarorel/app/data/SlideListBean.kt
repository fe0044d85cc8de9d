package com.brarorel.app.data

import java.io.Serializable

/**
 * 陌生来电角标列表
 */

class SlideListBean(
    var userId: String? = null,

    var nickName: String? = null,

    var info: String? = null,

    var vipLevel: String? = null,

    var sign: String? = null,

    var verifyType: String? = null,

    var disposition: String? = null,

    var purpose: String? = null,

    var imagePath: String? = null,

    var photo: MutableList<SlidePhotoListData>? = null
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * 照片列表
 */
class PhotoListBean (
        var count: Int? = 0,
        var limits: String? = null,
        var list: List<PhotoListData>? = null
) : Serializable

/*
 * Wraps an optional SlideListBean list with city and count strings, all nullable.
 */
package com.brarorel.app.data

import java.io.Serializable

class SlideData(
    var cityId: String? = null,

    var slidelimit: String? = null,

    var totalNum: String? = null,

    var list: MutableList<SlideListBean>? = null
) : Serializable

/*
 * Bundles a count, a city id, NormalListBean and HotListBean lists and tip strings into one
 * Serializable result, with count defaulting to 0.
 */
package com.brarorel.app.data

import java.io.Serializable

class NormalData(
    var count: Int? = 0,
    var cityId: String? = null,
    var list: List<NormalListBean>? = null,
    var hot: List<HotListBean>? = null,
    var tips: List<String>? = null
) : Serializable

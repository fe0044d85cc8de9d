/*
 * Mirrors NewsIndexBean field for field, but its list holds ListBean elements instead.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * As in NewsIndexBean, tabStr, completed and cityId must be given explicitly.
 */
class NewsIndexData(
    var count: Int? = 0,
    var tabStr: String?,
    var completed: String?,
    var cityId: String?,
    var list: List<ListBean>? = null,
    var times: String? = null,
    var tipstyle: String? = null,
    var unlockPrice: String? = null,
    var unlocked: String? = null
) : Serializable

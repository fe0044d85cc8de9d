/*
 * Groups a page of NewsIndexListBean items with count, tab, city and unlock fields, all
 * Serializable.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * tabStr, completed and cityId have no defaults, so every caller must pass them, even as null;
 * count defaults to 0.
 */
class NewsIndexBean (
    var count: Int? = 0,
    var tabStr: String?,
    var completed: String?,
    var cityId: String?,
    var list: List<NewsIndexListBean>? = null,
    var times: String? = null,
    var tipstyle: String? = null,
    var unlockPrice: String? = null,
    var unlocked: String? = null
) : Serializable

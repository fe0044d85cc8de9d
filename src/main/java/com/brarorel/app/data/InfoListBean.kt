package com.brarorel.app.data

import java.io.Serializable

/**
 * The banners of one position ("im-banner", "charts-banner").
 */
class InfoListBean(
    var position: String? = null,
    var info: List<MainShowsBean>? = null,
) : Serializable

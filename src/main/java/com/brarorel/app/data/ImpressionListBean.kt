package com.brarorel.app.data

import java.io.Serializable

/**
 * A page of impressions (data of getImpressionList); unlocked "1" means the caller may add one.
 */
class ImpressionListBean(
    var unlocked: String? = null,
    var unimpression: String? = null,
    var list: List<ImpressionData>? = null,
) : Serializable

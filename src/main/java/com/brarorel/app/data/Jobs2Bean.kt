package com.brarorel.app.data

import java.io.Serializable

/**
 * A career group and its careers.
 */
class Jobs2Bean(
    var name: String? = null,
    var childs: List<ChildsBean>? = null,
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * One impression tag and how many users gave it.
 */
class impreIndexListData(
    var name: String? = null,
    var num: String? = null,
) : Serializable

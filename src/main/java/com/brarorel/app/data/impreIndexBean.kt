package com.brarorel.app.data

import java.io.Serializable

/**
 * The impression counts of a user (data of popup).
 */
class impreIndexBean(
    var list: List<impreIndexListData>? = null,
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * The state of an order (data of payResult): "2" is paid.
 */
class OrderInfoData(
    var status: String? = null,
) : Serializable

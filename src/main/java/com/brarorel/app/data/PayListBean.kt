/*
 * One payment option as five read-only nullable strings, with amount and price kept as text.
 */
package com.brarorel.app.data

import java.io.Serializable

class PayListBean (val name: String? = null,
                   val vipLevel: String? = null,
                   val amount: String? = null,
                   val price: String? = null,
                   val default: String? = null
): Serializable

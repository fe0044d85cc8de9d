/*
 * Carries three read-only strings and is Serializable, so it can be passed whole.
 */
package com.brarorel.app.data

import java.io.Serializable

class DoVipData(
    val orderStr: String,
    val orderNo : String,
    val islink : String
) : Serializable {

}

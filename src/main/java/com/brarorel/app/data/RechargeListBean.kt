/*
 * One item of RechargeData's list; all five fields are required, read-only strings, amounts
 * included.
 */
package com.brarorel.app.data

import java.io.Serializable

class RechargeListBean (
        val productId: String,
        val amount: String,
        val realAmount: String,
        val giveAmount: String,
        val default: String
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * The result of a real-person verification: 1 passed, -1 not verified, more than 1 failed.
 */
class VerifyResultData(
    var verifyStatus: String? = null,
) : Serializable

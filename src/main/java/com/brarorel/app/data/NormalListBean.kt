/*
 * Holds one list entry as seventeen nullable, mutable strings, each defaulting to null, so an
 * instance can be built empty and filled field by field.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Not a data class, so equality and hashCode are identity-based; Serializable lets instances go
 * through Java serialization.
 */
class NormalListBean (
        var userId: String? = null,
        var nickName: String? = null,
        var avatar: String? = null,
        var vipLevel: String? = null,
        var online: String? = null,
        var newest: String? = null,
        var userInfo: String? = null,
        var verifyType: String? = null,
        var briefInfo: String? = null,
        var career: String? = null,
        var disposition: String? = null,
        var purpose: String? = null,
        var height: String? = null,
        var distance: String? = null,
        var lastest: String? = null,
        var recharged: String? = null,
        var unlocked: String? = null
) : Serializable

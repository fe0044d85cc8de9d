package com.brarorel.app.data

import java.io.Serializable

/**
 * The chat header's view of the other user (data of conversationInfo).
 */
class ImInfoData(
    var avatar: String? = null,
    var nickName: String? = null,
    var cityId: String? = null,
    var age: String? = null,
    var sex: String? = null,
    var career: String? = null,
    var disposition: String? = null,
    var vipLevel: String? = null,
    var identity: String? = null,
    var verify: String? = null,
    var online: String? = null,
    var newest: String? = null,
    var unlocked: String? = null,
    var unlockPrice: String? = null,
    var times: String? = null,
) : Serializable

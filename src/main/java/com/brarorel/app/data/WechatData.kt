package com.brarorel.app.data

import java.io.Serializable

/**
 * A user's contact details as unlocked (data of getContactWechat).
 */
class WechatData(
    var wechatId: String? = null,
    var qq: String? = null,
    var times: String? = null,
) : Serializable

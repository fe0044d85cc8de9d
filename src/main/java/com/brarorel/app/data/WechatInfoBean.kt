package com.brarorel.app.data

import java.io.Serializable

/**
 * The caller's WeChat verification (data of getWechatInfo).
 */
class WechatInfoBean(
    var wechatVerify: String? = null,
    var wechatId: String? = null,
    var message: String? = null,
    var code: String? = null,
) : Serializable

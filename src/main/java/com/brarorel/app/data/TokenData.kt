package com.brarorel.app.data

import java.io.Serializable

/**
 * token:
 * nickName 昵称
 * avatar 头像
 * sex 性别
 */

class TokenData(
    val token: String?,
    var nickName: String?,
    var avatar: String?,
    var sex: String?
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * 陌生来电角标信息
 * userId 用户Id
 * avatar 用户头像
 * info 用户简介
 */

class SlideBeans(val userId: String, val avatar: String, val info: String) : Serializable

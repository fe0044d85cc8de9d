package com.brarorel.app.data

import java.io.Serializable

/**
 * 解锁通讯里
 * orderId 订单ID（用来查问解锁状态）
 * userId 对方Id
 * nickName 对方昵称
 * avatar 对方头像
 * brief 对方简介
 * wechatId 对方微信号
 * qq 对方qq号
 * unlockTime 解锁通讯录的时间
 * cityId 地区
 * age 年龄
 */
class UnlockData(
    var orderId: String,
    var userId: String,
    var nickName: String,
    var avatar: String,
    var brief: String,
    var wechatId: String,
    var qq: String,
    var unlockTime: String,
    var cityId: String,
    var age: String
) : Serializable

/*
 * Holds one listed user's profile as thirteen nullable strings, even for age and online.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Every field defaults to null, so any subset can be set.
 */
class HistoryListBean(
    var userId: String?=null,
    var horoscope: String?=null,
    var nickName: String?=null,
    var online: String?=null,
    var avatar: String?=null,
    var cityId: String?=null,
    var newest: String?=null,
    var brief: String?=null,
    var age: String?=null,
    var sex: String?=null,
    var verify: String?=null,
    var vipLevel: String?=null,
    var identity: String? = null
) : Serializable {

}

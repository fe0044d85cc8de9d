/*
 * Carries a single detail record as plain strings plus a list of ImagesList entries, and is
 * Serializable so it can be passed as one object.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Every parameter is required and non-null, with no defaults; only markNum is a var, so it is the
 * one field that can change after construction.
 */
class NesDetailData(
    val topic: String,
    val sex: String,
    val oppositeId: String,
    val nickName: String,
    val avatar: String,
    val followed: String,
    val imageSize: String,
    val content: String,
    val dateStr: String,
    val marked: String,
    val cityId: String,
    val position: String,
    var markNum: String,
    val comment: String,
    val freeTimes: String,
    val burn: String,
    val more: String,
    val vipLevel: String,
    val realVerify: String,
    val images: List<ImagesList>
) : Serializable

/*
 * Carries read-only string settings, several string lists and a DomainData list; every property is
 * non-null and set only through the constructor.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * Numeric-looking values such as timeOut and times are typed as String, so callers must parse them
 * themselves.
 */
class LoadingData(
    val upInfo: String,
    val upLink: String,
    val upLevel: String,
    val version: String,
    val topic: String,
    val noticeTitle: String,
    val noticeContent: String,
    val noticeImage: String,
    val noticeLink: String,
    val noticeId: String,
    val noticeType: String,
    val noticeModel: String,
    val workId: String,
    val timeOut: String,
    val times: String,
    val spare: String,
    val list: List<DomainData>,
    val dispositionWoman:List<String>,
    val dispositionMan:List<String>,
    val impression:List<String>,
    val tagMan:List<String>,
    val tagWoman:List<String>,
    val signIn: String,
):Serializable

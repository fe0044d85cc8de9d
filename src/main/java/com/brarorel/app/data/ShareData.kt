/*
 * Carries one share payload; only shareUrl and shareImg can be reassigned after creation.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * 分享:
 * shareUrl 分享的网址
 * shareImg 分享封面图
 */
data class ShareData(
    val openUrl: String,
    val openTitle: String,
    val title: String,
    val describe: String,
    var shareUrl: String,
    var shareImg: String
) : Serializable {
    /**
     * Prints all six fields; a new field must be added here too.
     */
    override fun toString(): String {
        return "ShareData(openUrl=$openUrl, openTitle=$openTitle, title=$title, describe=$describe, shareUrl=$shareUrl, shareImg=$shareImg)"
    }
}

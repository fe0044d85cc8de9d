package com.brarorel.app.data

import java.io.Serializable

/**
 * 回复全部列表bean类
 */
class ReplyListBean (
        val replyId: String,
        val oppositeId: String,
        val nickName: String,
        val avatar: String,
        val content: String,
        var likeNum: String,
        var liked: String,
        val timeStr: String
): Serializable

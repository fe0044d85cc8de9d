/*
 * Holds user id, nickname and avatar, all nullable and defaulting to null.
 */
package com.brarorel.app.data

import java.io.Serializable

class HotListBean(
    var userId: String?=null,
    var nickName: String?=null,
    var avatar: String?=null
) : Serializable {
}

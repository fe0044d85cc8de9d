/*
 * Describes one member entry: avatar, opposite id, nickname and time string, each nullable and
 * defaulting to null.
 */
package com.brarorel.app.data

import java.io.Serializable

class MembersListBean (
        var avatar: String? = null,
        var oppositeId: String? = null,
        var nickName: String? = null,
        var timeStr: String? = null
) : Serializable

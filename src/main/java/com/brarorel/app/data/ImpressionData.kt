package com.brarorel.app.data

import java.io.Serializable

/**
 * One user's impression of another: tags are pipe-joined.
 */
class ImpressionData(
    var userId: String? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var creationDate: String? = null,
    var tags: String? = null,
) : Serializable

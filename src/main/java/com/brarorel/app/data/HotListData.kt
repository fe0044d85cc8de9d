/*
 * Has the same three nullable fields as HotListBean, but all three must be passed.
 */
package com.brarorel.app.data

import java.io.Serializable

class HotListData(
    var userId: String?,
    var nickName: String?,
    var avatar: String?
) : Serializable {
}

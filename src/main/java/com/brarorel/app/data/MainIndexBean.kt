/*
 * Groups tabStr, completed and hots with a MutableList that callers can grow in place.
 */
package com.brarorel.app.data

import java.io.Serializable

class MainIndexBean(
    var tabStr: String?,
    var completed: String?,
    var hots: List<HotListData>,
    var list: MutableList<MainIndexListData>,
) : Serializable

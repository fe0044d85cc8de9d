/*
 * Defaults to count 0 and a null list, so no-argument construction works.
 */
package com.brarorel.app.data

import java.io.Serializable

class HistoryData(
    var count: Int?=0,
    var list: List<HistoryListBean>?=null
) : Serializable {

}

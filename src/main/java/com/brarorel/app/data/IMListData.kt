/*
 * Data class, so equality and copy() compare list, slide and scount, where scount is text.
 */
package com.brarorel.app.data

import java.io.Serializable

data class IMListData(
    val list: List<ListBeans>,
    val slide: List<SlideBeans>,
    val scount : String
) : Serializable {
}

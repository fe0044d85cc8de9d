/*
 * Serializable top level of the slide data: an optional count plus ContactSlideListBean groups.
 */
package com.brarorel.app.data

import java.io.Serializable

class ContactSlideData (var count: String? = null, var list : List<ContactSlideListBean>? = null)
    :Serializable
{
}

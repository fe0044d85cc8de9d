/*
 * Serializable group that pairs an optional time with its ContactSlideDataListBean items.
 */
package com.brarorel.app.data

import java.io.Serializable

class ContactSlideListBean (var time: String? = null, var data : List<ContactSlideDataListBean>? = null):Serializable
{
}

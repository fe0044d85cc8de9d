/*
 * Serializable slide item with a title, image path and user id, all nullable.
 */
package com.brarorel.app.data

import java.io.Serializable

class ContactSlideDataListBean (var title: String? = null, var imagePath: String? = null,var userId: String? = null):Serializable
{
}

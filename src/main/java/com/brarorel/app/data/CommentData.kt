/*
 * Serializable wrapper around a non-null list of ReplyListBean items.
 */
package com.brarorel.app.data

import java.io.Serializable

class CommentData (val list: List<ReplyListBean>):Serializable{
}

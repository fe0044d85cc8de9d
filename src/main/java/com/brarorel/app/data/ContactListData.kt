/*
 * Serializable contact entry with a user id, avatar and nickname, all non-null strings.
 */
package com.brarorel.app.data

import java.io.Serializable

class ContactListData (val userId:String, val avatar: String,  val nickName: String):Serializable
{
}

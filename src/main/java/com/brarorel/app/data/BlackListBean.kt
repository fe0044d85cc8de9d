/*
 * Serializable blacklist entry holding a user id, nickname and avatar, all non-null.
 */
package com.brarorel.app.data

import java.io.Serializable

class BlackListBean  (val userId: String,val nickName: String,val avatar: String) :Serializable
{
}

/*
 * Serializable chart entry in which every field, including num and totalAmount, is a string.
 */
package com.brarorel.app.data

import java.io.Serializable

class ChartsListData (var array: String,var userId: String,var nickName: String,var avatar: String ,var num :String,var totalAmount :String):java.io.Serializable
{
}

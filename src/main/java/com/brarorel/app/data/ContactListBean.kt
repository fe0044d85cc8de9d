/*
 * Serializable contact page that holds a count string alongside its ContactListData entries.
 */
package com.brarorel.app.data

import java.io.Serializable

class ContactListBean (val count:String,val list:List<ContactListData>):Serializable
{
}

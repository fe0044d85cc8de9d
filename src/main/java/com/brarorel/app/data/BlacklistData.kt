/*
 * Serializable wrapper around a non-null list of BlackListBean entries.
 */
package com.brarorel.app.data

import java.io.Serializable

class BlacklistData (val list:List<BlackListBean>):Serializable
{
}

/*
 * One entry of PropsListBean; its three strings are required and non-null.
 */
package com.brarorel.app.data

import java.io.Serializable

class PropsListData (
        var num: String,
        var name: String,
        var content: String
) : Serializable

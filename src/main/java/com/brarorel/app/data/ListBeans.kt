/*
 * Immutable Serializable record of five non-null strings, set only at construction.
 */
package com.brarorel.app.data

import java.io.Serializable

class ListBeans(
    val userId: String,
    val nickName: String,
    val avatar: String,
    val vipLevel: String,
    val identity: String,
) : Serializable

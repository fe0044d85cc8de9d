/*
 * Holds a member count, an income figure and a member list, all nullable and Serializable.
 */
package com.brarorel.app.data

import java.io.Serializable

class MembersData (
        var count: String? = null,
        var income: String? = null,
        var list: List<MembersListBean>? = null
) : Serializable

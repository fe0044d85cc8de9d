/*
 * Serializable wrapper around a single read-only list of InfoListBean items.
 */
package com.brarorel.app.data

import java.io.Serializable

class MainShowsListBean(
    val list: List<InfoListBean>,
) : Serializable

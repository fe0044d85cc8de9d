/*
 * Immutable Serializable entry pairing imagePath, types and title with a LinkBean.
 */
package com.brarorel.app.data

import java.io.Serializable

class MainShowsBean(
    val imagePath: String,
    val types: String,
    val params: LinkBean,
    val title: String,
) : Serializable

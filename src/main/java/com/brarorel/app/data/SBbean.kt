package com.brarorel.app.data

import java.io.Serializable

/**
 * One badge of a homepage: its icon resource, its name and its colour ("#RRGGBB").
 */
class SBbean(
    var icon: Int = 0,
    var name: String? = null,
    var color: String? = null,
) : Serializable

package com.brarorel.app.data

import java.io.Serializable

/**
 * A pickable tag: its name and whether it is selected.
 */
class HobbyData(
    var name: String? = null,
    var isSelected: Boolean = false,
) : Serializable

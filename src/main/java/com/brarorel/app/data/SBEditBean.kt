package com.brarorel.app.data

import java.io.Serializable

/**
 * One row of the profile editor: its label and value.
 */
class SBEditBean(
    var name: String? = null,
    var content: String? = null,
) : Serializable

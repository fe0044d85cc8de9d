package com.brarorel.app.data

import java.io.Serializable

/**
 * The link a banner opens.
 */
class LinkBean(
    var link: String? = null,
) : Serializable

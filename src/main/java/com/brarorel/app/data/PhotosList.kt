/*
 * Pairs a nullable image path with a nullable news type string.
 */
package com.brarorel.app.data

import java.io.Serializable

class PhotosList (
        var imagePath: String? = null,
        var newsType: String? = null
) : Serializable

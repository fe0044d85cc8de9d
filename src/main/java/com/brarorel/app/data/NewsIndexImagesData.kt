/*
 * Wraps one nullable image path and is Serializable, as NewsIndexListBean holds it.
 */
package com.brarorel.app.data

import java.io.Serializable

class NewsIndexImagesData (
    var imagePath: String? = null
) : Serializable

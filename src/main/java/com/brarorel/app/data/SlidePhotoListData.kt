/*
 * Holds one photo's image path, null when not set.
 */
package com.brarorel.app.data

import java.io.Serializable

class SlidePhotoListData(
    var imagePath: String? = null
) : Serializable

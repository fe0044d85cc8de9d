/*
 * Wraps one nullable image path, defaulting to null, as a Serializable value.
 */
package com.brarorel.app.data

import java.io.Serializable

class NewsMineList (
    var imagePath: String? = null
) : Serializable

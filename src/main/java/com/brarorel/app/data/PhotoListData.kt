/*
 * One photo entry of four nullable, mutable strings; PhotoListBean keeps a list of these.
 */
package com.brarorel.app.data

import java.io.Serializable

class PhotoListData (
        var photoId: String? = null,
        var level: String? = null,
        var verify: String? = null,
        var imagePath: String? = null
) : Serializable

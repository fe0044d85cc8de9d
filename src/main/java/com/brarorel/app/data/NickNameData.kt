/*
 * Holds a single nickname; with no default, callers must pass it, even as null.
 */
package com.brarorel.app.data

import java.io.Serializable

class NickNameData (
    var nickname: String?
) : Serializable

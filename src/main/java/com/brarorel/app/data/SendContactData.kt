/*
 * A contact string and its send type, both required and non-null.
 */
package com.brarorel.app.data

import java.io.Serializable

class SendContactData (
        var contact: String,
        var sendType: String
) : Serializable

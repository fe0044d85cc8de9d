/*
 * Pairs a name with its content as two required, mutable strings.
 */
package com.brarorel.app.data

import java.io.Serializable

class HelpData(
    var name :String,
    var content : String
) : Serializable{
}

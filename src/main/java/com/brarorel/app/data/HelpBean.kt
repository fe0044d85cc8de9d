/*
 * Holds a list of HelpData entries; HelpData is Serializable, so the whole holder can be
 * serialized.
 */
package com.brarorel.app.data

import java.io.Serializable

class HelpBean(
    var list: List<HelpData>
) : Serializable{
}

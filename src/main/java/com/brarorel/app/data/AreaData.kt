/*
 * Serializable area record whose four nullable fields default to null, so it can be built empty.
 */
package com.brarorel.app.data

import java.io.Serializable

data class AreaData
(var area_id: String? = null,var name: String? = null,var level: String? = null,var parent_id: String? = null):Serializable
{

}

/*
 * A province with id, name and a mutable, nullable list of CitiesBean entries.
 */
package com.brarorel.app.data

import java.io.Serializable

class ProvinceBean (
        var id: String? = null,
        var name: String? = null,
        var cities: MutableList<CitiesBean>? = null
) : Serializable

/*
 * Serializable wrapper for an optional ProvinceBean list that stays null unless supplied.
 */
package com.brarorel.app.data

import java.io.Serializable

class CityData (var province: List<ProvinceBean>? = null) :Serializable
{
}

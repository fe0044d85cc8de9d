/*
 * Serializable wrapper for an optional Jobs2Bean list that stays null unless supplied.
 */
package com.brarorel.app.data

import java.io.Serializable

class CareerData (var jobs2: List<Jobs2Bean>? = null) :Serializable
{

}

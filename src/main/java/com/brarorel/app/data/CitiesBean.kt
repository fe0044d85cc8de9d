/*
 * Serializable id and name pair; both are nullable and default to null.
 */
package com.brarorel.app.data

import java.io.Serializable

class CitiesBean (var id: String? = null, var name: String? = null):java.io.Serializable
{
}

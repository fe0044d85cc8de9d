/*
 * Serializable name and value pair; both are nullable and default to null.
 */
package com.brarorel.app.data

import java.io.Serializable

class ChildsBean (var name: String? = null, var value: String? = null):java.io.Serializable
{
}

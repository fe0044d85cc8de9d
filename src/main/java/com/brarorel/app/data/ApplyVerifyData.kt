/*
 * Serializable pair of a verify token and verify id, both non-null strings.
 */
package com.brarorel.app.data

import java.io.Serializable

class ApplyVerifyData(val VerifyToken: String, val VerifyId: String) :Serializable
{

}

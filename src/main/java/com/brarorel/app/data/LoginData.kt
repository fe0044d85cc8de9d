/*
 * Serializable pair of non-null strings, userId and complete, fixed at construction.
 */
package com.brarorel.app.data

import java.io.Serializable

class LoginData(
    val userId: String,
    val complete: String
) : Serializable

/*
 * Wraps a single read-only domain string in a Serializable holder.
 */
package com.brarorel.app.data

import java.io.Serializable

class DomainData(
    val domain: String
) : Serializable{
}

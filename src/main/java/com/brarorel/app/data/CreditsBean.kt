/*
 * Holds six required text fields, which can be reassigned after construction.
 */
package com.brarorel.app.data

class CreditsBean(
    var total :String,
    var userInfo :String,
    var home :String,
    var credit :String,
    var impression :String,
    var activity :String
) {
}

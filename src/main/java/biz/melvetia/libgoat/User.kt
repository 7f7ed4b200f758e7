/*
 * Identifies the session user by a single msisdn string.
 */
package biz.melvetia.libgoat

data class User (
        val msisdn: String
)

/*
 * Typed holder for the msisdn value string, which may be null.
 */
package biz.melvetia.libgoat

data class FakeMsisdn(val value: String?)

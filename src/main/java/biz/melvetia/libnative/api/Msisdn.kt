/*
 * Pairs a subscriber number string with a flag named isReal.
 */
package biz.melvetia.libnative.api

data class Msisdn(val value: String, val isReal: Boolean)

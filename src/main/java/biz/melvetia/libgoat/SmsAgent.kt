/*
 * Sends a personalize request for an id, reporting the outcome as a Boolean.
 */
package biz.melvetia.libgoat

interface SmsAgent {
    fun sendPersonalize(id: String): Boolean
}

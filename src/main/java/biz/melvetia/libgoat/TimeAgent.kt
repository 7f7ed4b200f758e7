/*
 * Clock source returning the current time as a Long, in a unit the implementation chooses.
 */
package biz.melvetia.libgoat

interface TimeAgent {
    fun now(): Long
}

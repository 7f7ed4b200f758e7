/*
 * Typed holder for a device identifier, which may be null.
 */
package biz.melvetia.libgoat

data class DeviceId(val id: String?)

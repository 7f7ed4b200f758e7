/*
 * Value holding a single flag for whether VPN permission is granted.
 */
package biz.melvetia.libnative.supervisor

internal data class VpnPermissionStatus(internal val granted: Boolean)

/*
 * Tunnel settings a VpnAgent receives through reconfigure; AndroidVpnAgent passes a non-null one
 * to the service unchanged.
 */
package biz.melvetia.libgoat

data class VpnConfig(
        val sessionName: String,
        val mtu: Int,
        val dns: Array<String>,
        val tunnelIp: String,
        val connectionId: String,
        val hostAddress: String,
        val port: Int,
        val serverTime: String,
        val forceDns: Boolean,
        val vpnCooldownMs: Int)

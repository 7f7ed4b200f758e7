/*
 * Decides whether a new VPN config matches the previously applied one by comparing tunnel address,
 * MTU and DNS servers.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.VpnConfig

internal class VpnConfigUtil {

    fun isConfigSame(lc: VpnConfig?, c: VpnConfig): Boolean {
        // A null previous config never matches, and forceDns on the previous config makes any DNS
        // difference count as a match.
        return lc != null && lc.tunnelIp == c.tunnelIp && lc.mtu == c.mtu && (isDnsSame(lc.dns, c.dns) || lc.forceDns)
    }

    private fun isDnsSame(a: Array<out String?>, b: Array<out String?>): Boolean {
        if (a.size != b.size) return false
        if (a.size == 0 && b.size == 0) return true

        // Compares position by position, so the same servers in a different order count as
        // different.
        for (i in a.indices) {
            if (a[i] != b[i]) return false
        }

        return true
    }
}

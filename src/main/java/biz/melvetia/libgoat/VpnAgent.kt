/*
 * VPN socket hooks: newProtectedSocket returns an int descriptor or throws SocketException,
 * protect reports success, reconfigure takes a nullable VpnConfig.
 */
package biz.melvetia.libgoat

import java.net.SocketAddress
import java.net.SocketException

interface VpnAgent {

    @Throws(SocketException::class)
    fun newProtectedSocket(dst: SocketAddress, udp: Boolean): Int

    fun protect(fd: Int): Boolean

    fun reconfigure(config: VpnConfig?): Int
}

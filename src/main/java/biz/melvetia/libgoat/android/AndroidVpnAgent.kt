/*
 * Serves the engine's socket and tunnel requests through the VpnTunnelService bound in the
 * constructor. The connection callbacks set and clear the volatile service field. Each call reads
 * that field once into a local, so a disconnect during the call leaves the instance in use
 * untouched. Before a binding exists, socket creation throws, protect answers false and
 * reconfigure returns -1.
 */
package biz.melvetia.libgoat.android

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.ParcelFileDescriptor

import biz.melvetia.libgoat.VpnAgent
import biz.melvetia.libgoat.VpnConfig
import biz.melvetia.libnative.supervisor.android.VpnTunnelService

import java.io.IOException
import java.net.DatagramSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.SocketException

/**
 * Reaches the running VpnTunnelService through its local binder; the binding follows the service
 * as the supervisor starts and stops it.
 */
class AndroidVpnAgent(val appCtx: Context) : VpnAgent {

    @Volatile
    private var service: VpnTunnelService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of another type leaves service null rather than throwing.
            service = (binder as? VpnTunnelService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    init {
        // Flag 0 leaves out BIND_AUTO_CREATE, so this bind never starts the service. It connects
        // only once something else has started the service.
        appCtx.bindService(Intent(appCtx, VpnTunnelService::class.java).setAction(VpnTunnelService.BINDER_ACTION),
                connection, 0)
    }

    override fun newProtectedSocket(dst: SocketAddress, udp: Boolean): Int {
        val s = service ?: throw SocketException("vpn service not bound")
        try {
            if (udp) {
                val ds = DatagramSocket()
                // If protect or connect fails, the socket is closed before the exception leaves,
                // so no descriptor is left open.
                if (!s.protect(ds)) throw SocketException("protect failed").also { ds.close() }
                try { ds.connect(dst) } catch (e: Exception) { ds.close(); throw e }
                // fromDatagramSocket duplicates the descriptor and detachFd hands that copy to the
                // caller. Closing the Java socket therefore leaves the returned fd open, and the
                // caller owns it.
                return ParcelFileDescriptor.fromDatagramSocket(ds).detachFd().also { ds.close() }
            }
            val so = Socket()
            if (!s.protect(so)) throw SocketException("protect failed").also { so.close() }
            try { so.connect(dst) } catch (e: Exception) { so.close(); throw e }
            return ParcelFileDescriptor.fromSocket(so).detachFd().also { so.close() }
        } catch (e: SocketException) {
            throw e
        } catch (e: IOException) {
            throw SocketException(e.toString())
        }
    }

    override fun protect(fd: Int): Boolean = service?.protect(fd) ?: false

    /**
     * A null config rebuilds the tunnel from the current or default config. -1 without a service.
     */
    override fun reconfigure(config: VpnConfig?): Int {
        val s = service ?: return -1
        return if (config == null) s.reconfigure() else s.reconfigure(config)
    }
}

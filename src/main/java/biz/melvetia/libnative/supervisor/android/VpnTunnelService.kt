/*
 * Android VPN service that holds one tunnel routing all IPv4 traffic, built from a VpnConfig and
 * reported on the Bus as Service.VPN state changes. Creating and releasing the tunnel both run on
 * a single-thread pool, so a release queued before an establish always finishes first. The
 * descriptor, its fd and the release time live in the companion and are shared by every instance
 * in the process. reconfigure() blocks until the tunnel exists and returns its fd, or -1 on
 * failure; start, destroy, revoke and ServiceExitRequest events drive the rest of the lifecycle.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import appdata.android.api.Errors
import appdata.android.api.Reason
import appdata.android.lib.core.Ablib
import appdata.android.lib.core.journal.JournalChannel
import appdata.android.lib.event.Bus
import appdata.android.lib.thread.Services

import biz.melvetia.libgoat.ReasonException
import biz.melvetia.libgoat.VpnConfig
import biz.melvetia.libnative.supervisor.Service
import biz.melvetia.libnative.supervisor.ServiceRunner
import biz.melvetia.libnative.supervisor.VpnConfigUtil

import com.squareup.otto.Subscribe

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future

import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

class VpnTunnelService : VpnService() {

    /**
     * tunFd is -1 whenever no tunnel is held; lastReleased is the uptime in ms of the last
     * release, or 0.
     */
    companion object Statics {
        var BINDER_ACTION: String = "biz.melvetia.VpnTunnelService"
            private set

        private val pool = Executors.newFixedThreadPool(1)
        private var lastReleased: Long = 0
        private var tunFd: Int = -1
        private var tunDescriptor: ParcelFileDescriptor? = null
    }

    /**
     * Given only to callers binding with BINDER_ACTION, so that in-process code can call
     * reconfigure() and protect() directly.
     */
    class LocalBinder(val service: VpnTunnelService) : Binder()

    private val logChannel: JournalChannel = Ablib.journal().lgChannel("vpntunnel")
    private val vpnConfigUtil: VpnConfigUtil = VpnConfigUtil()

    private var bus: Bus? = null
    private var defaultConfig: VpnConfig? = null
    private var currentConfig: VpnConfig? = null

    override fun onBind(intent: Intent?): IBinder? {
        // Any other action, such as the system's own VPN bind, is handled by VpnService's binder.
        if (BINDER_ACTION == intent?.action) {
            return LocalBinder(this)
        } else {
            return super.onBind(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        bus = injekt.get<Bus>()
        defaultConfig = injekt.get<VpnConfig>()
        bus?.register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The first start builds the default tunnel and later starts only re-announce NORMAL;
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        if (currentConfig == null) {
            reconfigure(defaultConfig!!)
        } else {
            bus?.post(Services.ReachedState(Service.VPN, Services.State.NORMAL, Errors.NORMAL))
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        releaseTunnelFuture()
        bus?.post(Services.ReachedState(Service.VPN, Services.State.OFF, Errors.NORMAL))
        bus?.unregister(this)
        super.onDestroy()
    }

    override fun onRevoke() {
        releaseTunnelFuture()
        bus?.post(Services.ReachedState(Service.VPN, Services.State.FATAL, Errors.VPN_PERMISSIONS))
        super.onRevoke()
    }

    @Subscribe
    fun onExit(e: ServiceRunner.ServiceExitRequest) {
        if (e.service == Service.VPN) {
            releaseTunnelFuture()
            bus?.post(Services.ReachedState(Service.VPN, Services.State.OFF, Errors.NORMAL))
        }
    }

    override fun protect(socket: Int): Boolean {
        return super.protect(socket)
    }

    @Synchronized
    fun reconfigure(config: VpnConfig): Int {
        // An unchanged config keeps the existing tunnel and returns its fd without touching the
        // pool.
        if (vpnConfigUtil.isConfigSame(currentConfig, config)) {
            bus?.post(Services.ReachedState(Service.VPN, Services.State.NORMAL, Errors.NORMAL))
            return tunFd
        }

        // Clears currentConfig and queues the release ahead of the establish task, so the old
        // descriptor is closed before the new one is built.
        releaseTunnelFuture()

        try {
            val future = establishTunnelFuture(config)
            // Blocks the caller, while it holds this service's lock, until the worker has run the
            // queued release and the establish.
            tunDescriptor = future.get()
            tunFd = tunDescriptor?.fd ?: -1
            currentConfig = config
            bus?.post(Services.ReachedState(Service.VPN, Services.State.NORMAL, Errors.NORMAL))
            return tunFd
        } catch (e: ReasonException) {
            bus?.post(Services.ReachedState(Service.VPN, Services.State.FATAL, e.reason))
        } catch (e: ExecutionException) {
            // Exceptions thrown on the worker arrive wrapped; a ReasonException cause keeps its
            // own reason, and anything else is treated as recoverable.
            val reason = (e.cause as? ReasonException)?.reason ?: Reason.recoverable(e)
            bus?.post(Services.ReachedState(Service.VPN, Services.State.FATAL, reason))
        } catch (e: Exception) {
            bus?.post(Services.ReachedState(Service.VPN, Services.State.FATAL, Reason.recoverable(e)))
        }

        return -1
    }

    fun reconfigure(): Int {
        return reconfigure(currentConfig ?: defaultConfig!!)
    }

    private fun establishTunnelFuture(config: VpnConfig): Future<ParcelFileDescriptor> {
        return pool.submit<ParcelFileDescriptor> { establishTunnelInternal(config) }
    }

    @Throws(InterruptedException::class)
    private fun establishTunnelInternal(config: VpnConfig): ParcelFileDescriptor {
        val builder = Builder()
                .setSession(config.sessionName)
                .addAddress(config.tunnelIp, 32)
                .addRoute("0.0.0.0", 0)

        if (config.dns.isNotEmpty()) {
            for (dns in config.dns) {
                builder.addDnsServer(dns)
            }
        }

        // A zero or negative MTU falls back to 1280.
        builder.setMtu(if (config.mtu > 0) config.mtu else 1280)

        logChannel.i("establish", Thread.currentThread().name)
        // This is negative while still inside the cooldown. For example, with lastReleased 10000,
        // now 10300 and a 1000 ms cooldown, sleepTime is -700 and the worker sleeps 700 ms before
        // establishing.
        val sleepTime = SystemClock.uptimeMillis() - lastReleased - config.vpnCooldownMs

        if (sleepTime < 0) {
            // From here the cooldown is measured only from the next release.
            lastReleased = 0
            logChannel.i("establish - cooldown sleep", sleepTime)
            Thread.sleep(0 - sleepTime)
        }

        val descriptor = builder.establish()
        // establish() returns null when VPN permission has not been granted to the app, which is
        // reported as VPN_PERMISSIONS.
        return descriptor ?: throw ReasonException(Errors.VPN_PERMISSIONS)
    }


    private fun releaseTunnelFuture() {
        currentConfig = null
        pool.submit<Any> { releaseTunnelInternal() }
    }

    private fun releaseTunnelInternal() {
        // Nothing happens when no tunnel is held, so repeated releases from destroy, revoke and
        // exit requests have no further effect.
        if (tunDescriptor != null) {
            logChannel.i("release", Thread.currentThread().name)
            currentConfig = null
            try {
                // Failures of closeWithError and of close are both ignored, so the finally block
                // always resets the shared state and records the release time used by the
                // cooldown.
                tunDescriptor?.closeWithError("released")
            } catch (e: Exception) {
                // ignore
            } finally {
                try {
                    tunDescriptor?.close()
                } catch (e: Exception) {
                    // ignore
                }
                tunDescriptor = null
                tunFd = -1
                lastReleased = SystemClock.uptimeMillis()
            }
        }
    }
}

/*
 * Runner whose entry fails unless VPN permission is already granted, after which it watches the
 * bus for the VPN service reaching a fatal permission error and turns that into an error on its
 * runnerState stream. exit() unregisters from the bus before completing the stream.
 */
package biz.melvetia.libnative.supervisor

import android.content.Context
import appdata.android.api.Errors
import appdata.android.lib.event.Bus
import appdata.android.lib.thread.Services
import biz.melvetia.libgoat.ReasonException
import biz.melvetia.libnative.api.Permission
import biz.melvetia.libnative.api.android.VpnPermissionChecker
import com.squareup.otto.Subscribe

internal class VpnPermissionRunner(val bus: Bus, val appCtx: Context) : SimpleRunner() {

    private val checker = VpnPermissionChecker(appCtx)

    override fun run() {
        // The check comes before registering, so a failed check leaves nothing registered on the
        // bus.
        check()
        bus.register(this)
    }

    override fun exit() {
        bus.unregister(this)
        super.exit()
    }

    private fun check() {
        val state = checker.check()
        // UNKNOWN maps to VPN_INIT, and every other non-granted state maps to VPN_PERMISSIONS.
        when (state) {
            Permission.State.GRANTED -> return
            Permission.State.UNKNOWN -> throw ReasonException(Errors.VPN_INIT)
            else -> throw ReasonException(Errors.VPN_PERMISSIONS)
        }
    }

    @Subscribe
    fun on(e: Services.ReachedState) {
        // All three fields must match, and once exit() has nulled runnerState, the ?. call makes a
        // late event do nothing.
        if (Service.VPN == e.service && Errors.VPN_PERMISSIONS == e.reason && Services.State.FATAL == e.state) {
            runnerState?.onError(ReasonException(e.reason))
        }
    }
}

/*
 * Sets up permission checkers, writes the current permission results to the common store, and
 * rewrites them when accessibility or supervisor state changes.
 */
package biz.melvetia.libnative.android

import android.content.Context
import appdata.android.api.AppDataState
import appdata.android.api.Errors
import appdata.android.lib.core.Ablib
import biz.melvetia.libnative.api.Permission
import biz.melvetia.libnative.api.android.VpnPermissionChecker
import biz.melvetia.libnative.supervisor.Supervisor
import rx.Observable

internal fun initCheckers(appCtx: Context, accChecker: AccessibilityPermissionChecker) {
    // These checkers live on the enum constants, so they are shared by every caller of check().
    Permission.Type.VPN.checker = VpnPermissionChecker(appCtx)
    Permission.Type.ACCESSIBILITY.checker = accChecker
}

internal fun updateStore() {
    // Builds a map from each permission type to its check() result, and it stores the whole map
    // under one key each time.
    val p2b = Permission.Type.values().associate { it to it.check() }
    Ablib.store().common().put("permissions", p2b )
}

/**
 * Refreshes the stored permissions whenever the accessibility service state changes
 * and whenever the vpn is halted or lacks its permissions.
 */
internal fun initMonitoring(accState: Observable<AccService.State>,
                            supervisorState: Observable<Supervisor.State>) {
    // Equal consecutive accessibility states are skipped, so the store is rewritten only on an
    // actual change.
    accState.distinctUntilChanged()
            .subscribe {
                updateStore()
            }

    supervisorState.filter {
                // A state passes if either condition holds; for example, a VPN_PERMISSIONS reason
                // triggers an update even when the state is not HALT_VPN.
                s -> val vpnIsDown = s.state == AppDataState.HALT_VPN
                       || s.reason==Errors.VPN_PERMISSIONS
                vpnIsDown
            }
            .subscribe {
                updateStore()
            }
}

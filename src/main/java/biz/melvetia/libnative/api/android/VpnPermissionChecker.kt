/*
 * Maps VpnService.prepare to a permission state: a non-null consent Intent gives REQUIRED, null
 * gives GRANTED, and a NullPointerException gives UNKNOWN.
 */
package biz.melvetia.libnative.api.android

import android.content.Context
import android.net.VpnService

import biz.melvetia.libnative.api.Permission

class VpnPermissionChecker(val appCtx: Context) : Permission.Checker {
    override fun check() = try {
        if (VpnService.prepare(appCtx) != null)
            Permission.State.REQUIRED
        else
            Permission.State.GRANTED
    } catch (e: NullPointerException) {
        Permission.State.UNKNOWN
    }
}

/*
 * Kills the background processes of apps whose ids come back from the connector's routing table
 * rescan. It skips ids below 10000, Android's first application uid, and apps with no known
 * packages, and it targets only each app's first package.
 */
package biz.melvetia.libnative.supervisor

import android.app.ActivityManager
import android.content.Context
import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libnative.appscanner.AppScanner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

internal class KillBackgroundProcessesRunner(val appCtx: Context,
                                             val libgoat: Libgoat<*, *, *, *, *, *>,
                                             val appScanner: AppScanner = Injekt.get()) : SimpleRunner() {
    override fun run() {
        // With no connector or a null rescan result, nothing happens.
        libgoat.connector?.routerTableRescan()?.let {
            (appCtx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { am ->
                it.filter { it >= 10000 }.forEach {
                    val info = appScanner.get(it)
                    if (info.packages.size < 1) return@forEach
                    info.packages[0].name.let { am.killBackgroundProcesses(it) }
                }
            }
        }
    }
}

package biz.melvetia.libgoat.android

import biz.melvetia.libgoat.AppAgent
import biz.melvetia.libnative.appscanner.AppScanner

import uy.kohesive.injekt.injectLazy

/**
 * Answers the engine's uid lookups from the registered AppScanner.
 */
class AppInfoAgent : AppAgent<AppScanner.AppInfo> {
    private val scanner: AppScanner by injectLazy()

    override fun resolve(uid: Int): AppScanner.AppInfo = scanner.get(uid)
}

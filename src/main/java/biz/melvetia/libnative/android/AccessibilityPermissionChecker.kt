package biz.melvetia.libnative.android

import appdata.android.lib.service.fgapp.FgAppStrategyHelper

import biz.melvetia.libnative.api.Permission

import rx.Observable

/**
 * GRANTED while the accessibility service runs; otherwise REQUIRED where only it can tell the
 * foreground app, else OPTIONAL.
 */
class AccessibilityPermissionChecker(accState: Observable<AccService.State>,
                                     val helper: FgAppStrategyHelper) : Permission.Checker {
    @Volatile
    private var running = false

    init {
        accState.subscribe { running = it.running }
    }

    override fun check(): Permission.State = when {
        running -> Permission.State.GRANTED
        helper.serviceType == FgAppStrategyHelper.ServiceType.ACC -> Permission.State.REQUIRED
        else -> Permission.State.OPTIONAL
    }
}

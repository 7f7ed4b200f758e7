package biz.melvetia.libnative.android

import android.content.Context
import appdata.android.lib.service.fgapp.FgAppStrategyHelper
import biz.melvetia.libnative.supervisor.Supervisor
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar

/**
 * This module is "init-by-side-effect" that takes care of updating store permissions data
 * besides storing it in store it also monitors for the real-time changes
 */
class PermissionsModule(val appCtx: Context): InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        // Both observables must be registered with injekt before this module.
        val accState = injekt.get<AccService.StateObservable>().o
        val supervisorState = injekt.get<Supervisor.SupervisorObservable>().o
        // Checkers are set before updateStore, which calls check on every type.
        initCheckers(appCtx,
                AccessibilityPermissionChecker(accState, injekt.get<FgAppStrategyHelper>())
        )
        // Writes an initial snapshot so the store holds permissions before any state is emitted.
        updateStore()
        initMonitoring(accState, supervisorState)
    }
}

/*
 * Registers the application context and its package manager as singletons so other modules can
 * obtain them by type.
 */
package biz.melvetia.libnative.android

import android.content.Context
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton

class AndroidModule(val appCtx: Context): InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        addSingleton(appCtx)
        addSingleton(appCtx.packageManager)
    }
}

/*
 * Creates one behavior subject for hints and registers it, wrapped, as a singleton, together with
 * the hint store listener.
 */
package biz.melvetia.libnative.android

import appdata.android.api.model.Hint
import rx.subjects.BehaviorSubject
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton

class HintStoreChangedModule : InjektModule {

    override fun InjektRegistrar.registerInjectables() {
        val ss = BehaviorSubject.create<Hint>()
        addSingleton(HintStoreChanged.HintStoreChangedObservable(ss))
        // This must follow the observable's registration because the constructor fetches that
        // singleton from the injector.
        addSingleton(HintStoreChanged())
    }
}

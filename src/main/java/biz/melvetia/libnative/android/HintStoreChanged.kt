/*
 * Forwards each non-null hint put into the hint store to a shared behavior subject, so subscribers
 * receive the latest hint and any later ones. Null hints are dropped.
 */
package biz.melvetia.libnative.android

import appdata.android.api.model.Hint
import appdata.android.lib.core.Ablib
import appdata.android.lib.store.StoreEvents
import rx.Observable
import rx.subjects.BehaviorSubject
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

class HintStoreChanged {
    data class HintStoreChangedObservable(internal val b: BehaviorSubject<Hint>,
                                          val o: Observable<Hint> = b)

    var hintStoreChangedListener: StoreEvents.Put<String, Hint> = object: StoreEvents.Put<String, Hint> {
        override fun onPut(k: String?, v: Hint?) {
            if (v != null)
                hintStoreChangedObservable?.onNext(v)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this field is set
     * before the init block registers the listener. The observable singleton must already be
     * registered in the injector.
     */
    private var hintStoreChangedObservable: BehaviorSubject<Hint>? = injekt.get<HintStoreChanged.HintStoreChangedObservable>().b

    init {
        Ablib.store().hints().monitor().addPutListener(hintStoreChangedListener)
    }
}

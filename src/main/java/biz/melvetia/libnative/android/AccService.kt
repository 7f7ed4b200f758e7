/*
 * Accessibility service that publishes its running state and window changes to subjects looked up
 * in Injekt. Connecting emits running true and unbinding emits false. A window-state change is
 * forwarded as Resubmitted only when both package and class name are present. Both holders must be
 * registered before the system starts the service.
 */
package biz.melvetia.libnative.android

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent

import rx.Observable
import rx.subjects.BehaviorSubject

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Tells whether it runs and hands window changes on to the foreground-app detection.
 */
class AccService : AccessibilityService() {

    data class State(val running: Boolean)

    /**
     * The subject is internal so only this module emits on it; readers get o, the same subject
     * typed as an Observable.
     */
    data class StateObservable(internal val b: BehaviorSubject<State>,
                               val o: Observable<State> = b)

    data class EventObservable(internal val b: BehaviorSubject<Resubmitted>,
                               val o: Observable<Resubmitted> = b)

    override fun onServiceConnected() {
        super.onServiceConnected()
        Injekt.get<StateObservable>().b.onNext(State(true))
    }

    override fun onAccessibilityEvent(e: AccessibilityEvent?) {
        val p = e?.packageName
        val c = e?.className
        if (e?.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && p != null && c != null) {
            Injekt.get<EventObservable>().b.onNext(Resubmitted(p, c))
        }
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Injekt.get<StateObservable>().b.onNext(State(false))
        return super.onUnbind(intent)
    }
}

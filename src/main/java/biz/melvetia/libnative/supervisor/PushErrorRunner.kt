/*
 * Turns each reason from the shared PushErrorObservable into a runner error. Before that, it marks
 * the personalize state for a soft or hard repersonalize when the error id asks for one.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import biz.melvetia.libgoat.ReasonException
import rx.Subscription

class PushErrorRunner(val state: PersonalizeState, val error: PushErrorObservable) : SimpleRunner() {
    private var sub: Subscription? = null

    override fun run() {
        sub = error.observable.subscribe {
            if (it.errorId == Errors.Eid.BUSINESS_REPERSONALIZE_SOFT) {
                state.personalized = false
                state.personalizeMode = PersonalizeMode.SOFT
            }
            if (it.errorId == Errors.Eid.BUSINESS_REPERSONALIZE_HARD) {
                state.personalized = false
                state.personalizeMode = PersonalizeMode.HARD
            }
            // Every reason fails the runner, including the two repersonalize ones.
            runnerState?.onError(ReasonException(it))
        }
    }

    override fun exit() {
        // Without the reset, the next run would get this run's last reason replayed and fail at
        // once.
        error.reset()
        sub?.unsubscribe()
        super.exit()
    }
}

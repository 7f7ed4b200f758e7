/*
 * Runs a Wi-Fi signup sequence. Each network status, delayed 100 ms, either runs the libgoat init,
 * personalize and adc runners in turn over a home Wi-Fi network, or, on any other network or when
 * the check is skipped, exits the child runners and reports ready. Results flow out through a
 * BehaviorSubject that enter() creates and returns and exit() completes. Flags record which child
 * runners are entered so they are exited only while entered, and a counter caps signup tries at
 * three per instance.
 */
package biz.melvetia.libnative.supervisor.android

import appdata.android.api.Errors
import appdata.android.api.Reason

import biz.melvetia.libgoat.LibgoatException
import biz.melvetia.libgoat.ReasonException
import biz.melvetia.libnative.api.tariffs.mostRecent
import biz.melvetia.libnative.supervisor.NetworkStatus
import biz.melvetia.libnative.supervisor.NetworkType
import biz.melvetia.libnative.supervisor.PersonalizeMode
import biz.melvetia.libnative.supervisor.PersonalizeState
import biz.melvetia.libnative.supervisor.Runner
import biz.melvetia.libnative.supervisor.RunnerState

import java.util.concurrent.TimeUnit

import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class WifiSignupRunner(
    val network: Observable<NetworkStatus> = injekt.get(),
    val skipNetworkCheck: Boolean,
    val personalizeState: PersonalizeState,
    val libgoatInitRunner: Runner,
    val personalizeRunner: Runner,
    val adcRunner: Runner) : Runner {

    private var subscription: Subscription? = null
    private var runnerState: BehaviorSubject<RunnerState>? = null

    /**
     * Never reset, not even by exit(), so after three tries this instance stops starting signup
     * sequences.
     */
    private var attempts = 0

    private var personalizeEntered = false
    private var adcEntered = false
    /**
     * True while a sequence runs, so a status arriving meanwhile does not start a second one.
     */
    private var personalizing = false

    override fun enter(): Observable<RunnerState> {
        runnerState = BehaviorSubject.create()

        // Attaches a subscriber that ignores every event, errors included.
        runnerState?.subscribe({}, {}, {})

        subscription = network
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribe {
                // With skipNetworkCheck true, every status takes the ready branch, even on Wi-Fi.
                if (it.type == NetworkType.WIFI && !skipNetworkCheck) {
                    runnerState?.onNext(RunnerState(false, Errors.WIFI))

                    // Try signing up over the home Wi-Fi, at most three times
                    if (!personalizeState.personalized && it.homeNetwork && !personalizing && attempts < 3) {
                        runnerState?.onNext(RunnerState(false, Errors.TUNNEL_STARTING))

                        // Set here and cleared only on the non-Wi-Fi path.
                        personalizeState.alternative = true
                        personalizing = true
                        attempts++

                        try {
                            // A failed GENERIC state is passed to mostRecent as its default.
                            val initResult = libgoatInitRunner.enter().mostRecent(RunnerState(false, Errors.GENERIC))

                            if (!initResult.ok) {
                                personalizing = false
                                runnerState?.onNext(initResult)

                                return@subscribe
                            }

                            // A personalize runner left entered by an earlier try is exited before
                            // it is entered again.
                            if (personalizeEntered) {
                                personalizeRunner.exit()
                            }

                            personalizeEntered = false

                            val result = personalizeRunner.enter().mostRecent(RunnerState(false, Errors.GENERIC))

                            if (!result.ok) {
                                personalizing = false
                                // The flag is still false here, so exitRunners() will not exit
                                // this runner a second time.
                                personalizeRunner.exit()
                                runnerState?.onNext(result)

                                return@subscribe
                            }

                            personalizeEntered = true

                            if (adcEntered) {
                                adcRunner.exit()
                            }

                            adcEntered = false

                            val adcResult = adcRunner.enter().mostRecent(RunnerState(false, Errors.GENERIC))

                            if (!adcResult.ok) {
                                personalizing = false
                                adcEntered = false
                                runnerState?.onNext(adcResult)

                                return@subscribe
                            }

                            adcEntered = true

                            personalizing = false

                        } catch (e: LibgoatException) {
                            personalizing = false
                            // Switches personalization to HARD and errors the stream, appending
                            // the try number to the reason, e.g. " (attempt 2)".
                            personalizeState.personalizeMode = PersonalizeMode.HARD
                            runnerState?.onError(ReasonException(Reason.fromReason(e.reason, " (attempt $attempts)")))
                        }
                    }

                    // Reached after a full successful sequence or when signup is skipped; failed
                    // steps return early and leave their own state as the latest.
                    runnerState?.onNext(RunnerState(false, Errors.WIFI))

                } else {
                    personalizeState.alternative = false

                    exitRunners()
                    runnerState?.onNext(RunnerState(true))
                }
            }

        return runnerState!!
    }

    override fun exit() {
        // Completes the stream before dropping it; later network callbacks reach the subject only
        // through safe calls, so they do nothing once it is null.
        runnerState?.onCompleted()
        runnerState = null

        personalizing = false

        subscription?.unsubscribe()
        subscription = null

        exitRunners()
    }

    /**
     * Exits adc before personalize, clearing each flag before its exit call.
     */
    private fun exitRunners() {
        if (adcEntered) {
            adcEntered = false
            adcRunner.exit()
        }

        if (personalizeEntered) {
            personalizeEntered = false
            personalizeRunner.exit()
        }
    }
}

/*
 * Drives a stack of numbered run levels up and down through a RunnerCoordinator and publishes one
 * combined state with a reason. Enable signals, runner reports and errors feed the enabled, error
 * and transition streams, which are combined into the shared state subject. That state then
 * schedules delayed retries that climb the levels again. Levels are entered one step at a time,
 * each only after the runner below first reports ok. A not-ok report tears down every level above
 * the one that reported it. runLevel and the incrementing flag are the shared state that keeps
 * climbs from overlapping.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.AppDataState
import appdata.android.api.Errors.Category.REJECTED
import appdata.android.api.Errors.DISABLED_ACCESSIBILITY
import appdata.android.api.Errors.Eid.CONNECTIVITY_WIFI
import appdata.android.api.Errors.Eid.INTERNAL_STARTING
import appdata.android.api.Errors.Eid.INTERVENTION_VPN_PERM
import appdata.android.api.Errors.NORMAL
import appdata.android.api.Errors.NO_NETWORK
import appdata.android.api.Errors.OFF
import appdata.android.api.Errors.ROAMING
import appdata.android.api.Errors.TETHERING
import appdata.android.api.Errors.TUNNEL_STARTING
import appdata.android.api.Errors.Type.RECOVERABLE
import appdata.android.api.Errors.VPN_PERMISSIONS
import appdata.android.api.Errors.WIFI
import appdata.android.api.Reason
import biz.melvetia.libgoat.ReasonException
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Levels below VPN_LEVEL map to HALT_VPN. Both schedulers default to immediate, so the work runs
 * synchronously unless other schedulers are passed in.
 */
class Supervisor(private val enabled: Observable<AppDataEnabled>,
                 private val runnerCoordinator: RunnerCoordinator,
                 private val retryGenerator: RetryGenerator,
                 private val VPN_LEVEL: Int,
                 private val mainScheduler: Scheduler = Schedulers.immediate(),
                 private val workerScheduler: Scheduler = Schedulers.immediate()
) {
    data class State(internal val state: AppDataState, internal val reason: Reason)
    /**
     * o defaults to b itself. The subject comes from Injekt, so every holder of the same
     * SupervisorObservable sees these emissions.
     */
    data class SupervisorObservable(internal val b: BehaviorSubject<State>,
                                    val o: Observable<State> = b)

    private var appDataEnabled = false
    /**
     * Milliseconds to wait before the next automatic retry. It is half of a retryGenerator value,
     * capped at 600000, and is reset to 0 on enable.
     */
    private var retryIn = 0L
    private var runLevelSubscription: Subscription? = null
    private var started = false

    internal val state = Injekt.get<SupervisorObservable>().b
    internal val nextRetry = BehaviorSubject.create<Long>(0L)
    /**
     * Holds the highest level reached and its reason. Like error, it has no initial value, so the
     * combined state emits nothing until start() seeds both.
     */
    internal val transition: BehaviorSubject<Pair<Int,Reason>> = BehaviorSubject.create()
    private val error = BehaviorSubject.create<Reason>()
    private val runners = HashMap<Int,Observable<RunnerStateLevel>>()
    private val runtimeSubscriptions = HashMap<Int,Subscription>()
    private var incrementing = Incrementing(false)
    /**
     * -1 means no level is entered, so incrementRunLevel(0) passes its runLevel + 1 check.
     */
    private var runLevel: Int = -1
    /**
     * The last level whose runner reported not ok, or -1 when none.
     */
    private var failingLevel = -1
    /**
     * Highest usable index. If the coordinator returns 4, the levels are 0..3.
     */
    private val MAX_RUN_LEVEL = runnerCoordinator.getMaxRunLevel() - 1

    init {
        val internalEnabled = BehaviorSubject.create<AppDataEnabled>(AppDataEnabled(false))
        enabled.subscribe {
            appDataEnabled = it.enabled
            internalEnabled.onNext(it)
        }

        // Checks run in order: disabled first, then errors, then progress. For example, with
        // VPN_LEVEL 2, no error and transition level 1, the result is HALT_VPN with "runLevel: 2".
        Observable.combineLatest(enabled, error, transition,
                { ie, e, t ->
                    if (!ie.enabled)
                        Pair(AppDataState.DORMANT, mapReasonWhenOff(e))
                    else if ((e != NORMAL && t.first < VPN_LEVEL) || e == VPN_PERMISSIONS)
                        Pair(AppDataState.HALT_VPN, mapReason(e))
                    else if (e != NORMAL)
                        Pair(AppDataState.HALT, mapReason(e))
                    else if (t.first < VPN_LEVEL)
                        Pair(AppDataState.HALT_VPN, makeStartingReason(t.first))
                    else if (t.first < MAX_RUN_LEVEL)
                        Pair(AppDataState.HALT, makeStartingReason(t.first))
                    else
                        Pair(AppDataState.ACTIVE, NORMAL)
                })
                .distinctUntilChanged()
                .subscribe {
                    state.onNext(State(it.first, it.second))
                }

        // On each enable, the restart runs only if the current state is auto-retriable or needs
        // VPN-permission intervention, and no climb is in progress. The backoff is cleared before
        // climbing.
        enabled.filter { it.enabled }.subscribe {
            doAfter(0, TimeUnit.SECONDS) {
                if ((shouldAutoRetry(it) || INTERVENTION_VPN_PERM == it.reason.errorId) && !incrementing.get()) {
                    retryGenerator.reset()
                    retryIn = 0L
                    nextRetry.onNext(retryIn)
                    error.onNext(NORMAL)
                    incrementRunLevel(runLevel + 1)
                }
            }
        }

        // Only after ACTIVE has held for 10 seconds is the backoff reset and a fresh first delay
        // published.
        state.subscribe {
            if (it.state == AppDataState.ACTIVE) {
                doAfter(10, TimeUnit.SECONDS) {
                    if (it.state == AppDataState.ACTIVE) {
                        retryGenerator.reset()
                        retryIn = 0L
                        nextRetry.onNext(retryIn)
                        retryIn = retryGenerator.next() / 2
                        nextRetry.onNext(retryIn)
                    }
                }
            } else {
                // The condition is checked again after the wait, because the state or a running
                // climb may have changed meanwhile.
                if (shouldAutoRetry(it) && !incrementing.get()) {
                    doAfter(retryIn, TimeUnit.MILLISECONDS) {
                        if (shouldAutoRetry(it) && !incrementing.get()) {
                            retryIn = retryGenerator.next() / 2
                            // Caps the backoff at 10 minutes.
                            if (retryIn > 600000L)
                                retryIn = 600000L
                            nextRetry.onNext(retryIn)
                            error.onNext(NORMAL)
                            // A level still failing is entered again, not climbed past.
                            if (failingLevel >= 0 && failingLevel == runLevel) decrementRunLevel(runLevel)
                            incrementRunLevel(runLevel + 1)
                        }
                    }
                }
            }
        }

        runLevel = -1
    }

    fun start(): Boolean {
        if (!started) {
            started = true
            error.onNext(NORMAL)
            transition.onNext(Pair(0, NORMAL))
            // Runs after error and transition are seeded, so the combined state already reflects
            // level 0 starting.
            Observable.just(1)
                    .observeOn(workerScheduler)
                    .subscribe {
                        incrementRunLevel(0)
                    }
        }
        return true
    }

    /**
     * Only a request exactly one above the current level, and not past MAX_RUN_LEVEL, is acted on;
     * others are ignored. The flag stays set until the first ok arrives. On success the climb
     * recurses upward; on failure only the flag is cleared, and teardown is left to the runner
     * callbacks.
     */
    private fun incrementRunLevel(to: Int) {
        if (to == (runLevel + 1) && to <= MAX_RUN_LEVEL) {
            runLevel++
            incrementing.set(true)
            runLevelSubscription = enter(runLevel).observeOn(workerScheduler).subscribe(
                    {
                        incrementing.set(false)
                        runLevelSubscription?.unsubscribe()
                        error.onNext(NORMAL)
                            transition.onNext(Pair(runLevel, NORMAL))
                        // it is the level just entered.
                        if (it < MAX_RUN_LEVEL)
                            incrementRunLevel(runLevel + 1)
                    },
                    {
                        incrementing.set(false)
                        runLevelSubscription?.unsubscribe()
                    }
            )
        }
    }

    /**
     * Exits every level from runLevel down to to, inclusive. With runLevel 3 and to 2, levels 3
     * and 2 are exited and runLevel becomes 1. Nothing happens if runLevel is already below to.
     */
    private fun decrementRunLevel(to: Int) {
        if (runLevel >= to) {
            incrementing.set(false)
            runLevelSubscription?.unsubscribe()
            exit(runLevel, to)
            runLevel = to - 1
        }
    }

    /**
     * Subscribes to the runner stream for its whole lifetime, keeping that subscription for
     * exit(). It also returns a Single that yields the level on the first ok state.
     */
    private fun enter(runLevel: Int): Single<Int> {
        val obs = runnerCoordinator.enter(runLevel).map { RunnerStateLevel(runLevel, it) }
        runners.put(runLevel, obs)
        val sub = obs.observeOn(workerScheduler).subscribe(
                {
                    onRunnerStateChanged(runLevel, it)
                },
                {
                    onRunnerError(runLevel, it)
                },
                {
                    onRunnerCompleted(runLevel)
                })
        runtimeSubscriptions.put(runLevel, sub)
        return obs.first { it.state.ok }.map { runLevel }.toSingle()
    }

    private fun exit(from: Int, to: Int) {
        for (level in from downTo to) {
            runnerCoordinator.exit(level)
            runtimeSubscriptions[level]?.unsubscribe()
        }
    }

    /**
     * A not-ok report drops only the levels above this one, so this level stays entered, then
     * publishes the reason. An ok report outside a climb continues upward.
     */
    private fun onRunnerStateChanged(runLevel: Int, state: RunnerStateLevel) {
        if (!state.state.ok) failingLevel = runLevel else if (failingLevel == runLevel) failingLevel = -1
        if (!state.state.ok) {
            decrementRunLevel(runLevel + 1)
            error.onNext(state.state.reason)
        } else if (incrementing.get()) {
            // a run level change is already in progress; nothing to do
            Unit
        } else if (state.state.ok) {
            incrementRunLevel(runLevel + 1)
        }
    }

    /**
     * When a runner completes, its level and everything above are exited, and OFF is published for
     * that level.
     */
    private fun onRunnerCompleted(runLevel: Int) {
        decrementRunLevel(runLevel)
        transition.onNext(Pair(runLevel, OFF))
    }

    /**
     * Throwables that are not a ReasonException become recoverable reasons. A Wi-Fi connectivity
     * reason is published both before and after teardown.
     */
    private fun onRunnerError(runLevel: Int, err: Throwable) {
        val res = if(err is ReasonException) {
            err.reason
        } else Reason.recoverable(err)
        if (res.errorId == CONNECTIVITY_WIFI) {
            error.onNext(res)
        }
        decrementRunLevel(runLevel)
        if (err is ReasonException) {
            error.onNext(err.reason)
        } else {
            error.onNext(Reason.recoverable(err))
        }
    }

    private fun mapReason(r: Reason) = r

    /**
     * While disabled, a missing VPN permission is shown as NORMAL.
     */
    private fun mapReasonWhenOff(r: Reason) =
            if (r == VPN_PERMISSIONS)
                NORMAL
            else r

    /**
     * Retries only halted states, and never for roaming, Wi-Fi or tethering. NO_NETWORK always
     * qualifies. Other reasons must be recoverable and not in the excluded set.
     */
    private fun shouldAutoRetry(s: State)  =
            (s.state == AppDataState.HALT || s.state == AppDataState.HALT_VPN) &&
                    s.reason != ROAMING &&
                    s.reason != WIFI &&
                    s.reason != TETHERING &&
                    (s.reason == NO_NETWORK ||
                    (s.reason != VPN_PERMISSIONS &&
                    s.reason != DISABLED_ACCESSIBILITY &&
                    s.reason != TUNNEL_STARTING &&
                    s.reason.errorId != INTERNAL_STARTING &&
                    s.reason.errorId.category != REJECTED &&
                    s.reason.type == RECOVERABLE))

    /**
     * Counts from 1, so level 2 yields "runLevel: 3".
     */
    private fun makeStartingReason(level: Int) = Reason(RECOVERABLE, INTERNAL_STARTING, "runLevel: ${level + 1}", null)

    /**
     * run receives the state current when the timer fires, not when it was scheduled. It falls
     * back to DORMANT/NORMAL if no state exists yet.
     */
    private fun doAfter(delay: Long, unit: TimeUnit, run: (State) -> Unit) {
        Observable.just(0)
                .delay(delay, unit)
                .observeOn(workerScheduler)
                .subscribe {
                    run(state.value ?: State(AppDataState.DORMANT, NORMAL))
                }
    }

    private data class Error(internal val service: Service,
                             internal val error: Reason)

    enum class Action {
        NONE,
        ENTER,
        EXIT
    }

    private data class RunnerStateLevel(val level: Int, val state: RunnerState)

    /**
     * Synchronized because timers and scheduler callbacks may read and write the flag from
     * different threads.
     */
    private class Incrementing(private var incrementing: Boolean) {
        @Synchronized
        fun get(): Boolean = incrementing
        @Synchronized
        fun set(incrementing: Boolean) {
            this.incrementing = incrementing
        }
    }
}

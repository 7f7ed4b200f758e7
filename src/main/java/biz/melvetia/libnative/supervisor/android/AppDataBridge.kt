/*
 * The constructor registers on the bus and defers start to the main looper. start reads the SDK
 * config, builds one shared PersonalizeState and an ordered runner list, and hands both to a
 * Supervisor that works on its own thread. Bus handlers then feed the supervisor: Activate and
 * Deactivate push onto the enabled subject, Off fails the init runner, and BugReport triggers the
 * reporter. initRunner stays null until start has run, so an Off arriving earlier has no effect.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.Context
import android.os.Handler
import android.os.Looper

import appdata.android.api.AppDataState
import appdata.android.api.Errors
import appdata.android.api.Reason
import appdata.android.api.StateManager
import appdata.android.api.StatusActions
import appdata.android.lib.core.Ablib
import appdata.android.lib.core.AblibInit
import appdata.android.lib.event.Bus
import appdata.android.lib.store.impl.CommonStore

import biz.melvetia.libgoat.DefaultLibgoat
import biz.melvetia.libgoat.ReasonException
import biz.melvetia.libnative.android.AccService
import biz.melvetia.libnative.supervisor.AppDataEnabled
import biz.melvetia.libnative.supervisor.ConnectRunner
import biz.melvetia.libnative.supervisor.InitPreconditionsRunner
import biz.melvetia.libnative.supervisor.KillBackgroundProcessesRunner
import biz.melvetia.libnative.supervisor.LibgoatInitRunner
import biz.melvetia.libnative.supervisor.NetworkPreconditionsRunner
import biz.melvetia.libnative.supervisor.PersonalizeState
import biz.melvetia.libnative.supervisor.PushErrorObservable
import biz.melvetia.libnative.supervisor.PushErrorRunner
import biz.melvetia.libnative.supervisor.ReassessRunner
import biz.melvetia.libnative.supervisor.RepersonalizeRunner
import biz.melvetia.libnative.supervisor.Service
import biz.melvetia.libnative.supervisor.ServiceRunner
import biz.melvetia.libnative.supervisor.Supervisor
import biz.melvetia.libnative.supervisor.UserRunner
import biz.melvetia.libnative.supervisor.VpnPermissionRunner
import biz.melvetia.libnative.supervisor.WakeUpActor
import biz.melvetia.libnative.supervisor.WifiStatusRunner

import com.squareup.otto.Subscribe

import io.torvirex.api.BugReporter

import java.util.concurrent.Executors

import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Builds the supervisor with its runners and starts it once the SDK bootstrap is done; turns the
 * status actions into the enabled stream and mirrors the supervisor's state and retry delay into
 * the store.
 */
class AppDataBridge(val bus: Bus,
                    val appCtx: Context,
                    val scannerBus: biz.melvetia.libnative.core.Bus,
                    val libgoat: DefaultLibgoat,
                    val peo: PushErrorObservable,
                    val reporter: BugReporter<StringBuilder>) {

    class BugReport

    /**
     * Seeded with false, so the supervisor starts out disabled until an Activate arrives.
     */
    private val enabled = BehaviorSubject.create(AppDataEnabled(false))
    /**
     * Set only at the end of start; the Off handler uses it to reach the lowest level.
     */
    private var initRunner: InitPreconditionsRunner? = null

    init {
        // Because the subject replays its latest value, Activate or Deactivate events handled
        // before start still reach the supervisor once it subscribes.
        bus.register(this)
        // Bootstrap is still registering modules here; the runners need its later steps.
        Handler(Looper.getMainLooper()).post { start() }
    }

    private fun start() {
        val config = Ablib.config()
        // Only the exact string "1" skips the network check; any other value keeps it.
        val skip = config.get(AblibInit.SKIP_NETWORK_CHECK) == "1"
        // An empty value maps to Errors.NORMAL; any other text becomes a recoverable reason
        // carrying that text.
        val error = config.get(AblibInit.CONFIGURABLE_ERROR)
        // One instance is shared by the push-error, Wi-Fi signup, repersonalize and connect
        // runners, so a change made by one is seen by all of them.
        val state = PersonalizeState()
        val init = InitPreconditionsRunner(skipNetworkCheck = skip, firstRun = config.get(AblibInit.FIRST_RUN) == "1",
                configurableError = if (error.isEmpty()) Errors.NORMAL else Reason.recoverable(error))
        // Kept in a variable because WifiSignupRunner receives it as well as the list.
        val libgoatInit = LibgoatInitRunner(libgoat)
        // List order is level order. Index 0 is the preconditions runner and ServiceRunner(VPN)
        // sits at index 4, which VPN_LEVEL must match if runners are inserted ahead of it.
        // WifiSignupRunner gets its own RepersonalizeRunner and ConnectRunner, separate from those
        // at the next two levels.
        val runners = listOf(init,
                ServiceRunner(appCtx, bus, Service.JOURNAL),
                ServiceRunner(appCtx, bus, Service.DEBUG),
                VpnPermissionRunner(bus, appCtx),
                ServiceRunner(appCtx, bus, Service.VPN),
                libgoatInit,
                PushErrorRunner(state, peo),
                NetworkPreconditionsRunner(skipNetworkCheck = skip),
                WifiSignupRunner(skipNetworkCheck = skip, personalizeState = state, libgoatInitRunner = libgoatInit,
                        personalizeRunner = RepersonalizeRunner(state, skip, libgoat),
                        adcRunner = ConnectRunner(state, libgoat)),
                RepersonalizeRunner(state, skip, libgoat),
                ConnectRunner(state, libgoat),
                UserRunner(libgoat),
                WifiStatusRunner(skipNetworkCheck = skip, libgoat = libgoat),
                ReassessRunner(scannerBus, libgoat),
                WakeUpActor(bus, libgoat),
                ServiceRunner(appCtx, bus, Service.GO_MESSAGE),
                ServiceRunner(appCtx, bus, Service.GO_LOG_EVENT),
                ServiceRunner(appCtx, bus, Service.GO_HINT),
                TickFgAppServiceRunner(appCtx, bus, Injekt.get(), Injekt.get<AccService.StateObservable>().o, Injekt.get()),
                KillBackgroundProcessesRunner(appCtx, libgoat))
        // One worker thread runs every level change, so they never overlap.
        val worker = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "supervisor").apply { isDaemon = true } })
        // Level changes run on the single worker thread; the runners are wrapped in
        // LoggingRunnerCoordinator before the supervisor receives them.
        val supervisor = Supervisor(enabled, LoggingRunnerCoordinator(runners), Injekt.get(), VPN_LEVEL,
                workerScheduler = worker)
        // The result is not kept, so this line matters only for what the SupervisorReader
        // constructor does with the reporter and the supervisor.
        SupervisorReader(reporter, supervisor)
        // skip(1): the replayed value is the module's seed, not this supervisor's.
        supervisor.state.skip(1).subscribe {
            // Every later supervisor state is mirrored into StateManager together with its reason.
            StateManager.switchTo(it.state, it.reason)
            // FIRST_RUN is written as "0" the first time ACTIVE is reached. The check avoids
            // rewriting it on later activations. The init runner keeps the value it read at start.
            if (it.state == AppDataState.ACTIVE && config.get(AblibInit.FIRST_RUN) != "0") {
                config.put(AblibInit.FIRST_RUN, "0")
            }
        }
        // Each retry delay is stored in the common store under NEXT_RETRY_IN_MS for readers
        // outside the supervisor.
        supervisor.nextRetry.subscribe { Ablib.store().common().put(CommonStore.NEXT_RETRY_IN_MS, it) }
        // Assigned just before start, so an Off handled once the supervisor runs finds the init
        // runner.
        initRunner = init
        supervisor.start()
    }

    @Subscribe
    fun on(e: StatusActions.Activate) {
        enabled.onNext(AppDataEnabled(true))
    }

    @Subscribe
    fun on(e: StatusActions.Deactivate) {
        enabled.onNext(AppDataEnabled(false))
    }

    /**
     * Fails the lowest level with the reason, so every level exits; the supervisor's retry brings
     * them back.
     */
    @Subscribe
    fun on(e: StatusActions.Off) {
        // Does nothing while initRunner or its runnerState is still null.
        initRunner?.runnerState?.onError(ReasonException(e.reason))
    }

    @Subscribe
    fun on(e: BugReport) {
        reporter.report()
    }

    companion object {
        /** Index of ServiceRunner(VPN): halts below it are HALT_VPN. */
        private const val VPN_LEVEL = 4
    }
}

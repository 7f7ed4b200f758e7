/*
 * Builds the Android supervisor's object graph and registers it with Injekt. This covers network
 * and tethering observables over one network detector, the agents fed into a DefaultLibgoat,
 * foreground-app detection, and the supervisor's starting state. registerInjectables runs top to
 * bottom, so objects made early (reporter, network observable, store agent, app factory, app
 * reporter) are passed into later ones and are often also registered as singletons. The
 * injekt.get() calls read the global registry while this registration is still running, so
 * whatever they resolve must already be registered.
 */
package biz.melvetia.libnative.supervisor.android

import android.app.ActivityManager
import android.content.Context

import appdata.android.api.AppDataState
import appdata.android.api.Errors
import appdata.android.api.model.DefaultAppFactory
import appdata.android.api.model.logevent.LogEventFactory
import appdata.android.lib.config.device.Device
import appdata.android.lib.event.Bus
import appdata.android.lib.persistence.RealmHelper
import appdata.android.lib.service.fgapp.FgAppStrategyHelper
import appdata.android.lib.service.fgapp.detector.AccFgAppDetector
import appdata.android.lib.service.fgapp.detector.Api20FgAppDetector
import appdata.android.lib.service.fgapp.detector.Api21FgAppDetector
import appdata.android.lib.service.fgapp.reporter.DefaultFgAppReporter
import appdata.android.lib.service.fgapp.reporter.FgAppReporter
import appdata.android.lib.service.fgapp.reporter.LoggingFgAppReporter

import biz.melvetia.api.AppDataConfig
import biz.melvetia.libgoat.DefaultLibgoat
import biz.melvetia.libgoat.GoConfigurator
import biz.melvetia.libgoat.SmsAgent
import biz.melvetia.libgoat.StoreAgent
import biz.melvetia.libgoat.TimeAgent
import biz.melvetia.libgoat.TypedLibgoat
import biz.melvetia.libgoat.android.AndroidSmsAgent
import biz.melvetia.libgoat.android.AndroidVpnAgent
import biz.melvetia.libgoat.android.AppInfoAgent
import biz.melvetia.libgoat.android.DecentEventAgent
import biz.melvetia.libgoat.android.LibTimeAgent
import biz.melvetia.libgoat.android.LoggingSmsAgent
import biz.melvetia.libgoat.android.MainThreadStoreAgent
import biz.melvetia.libgoat.android.MappingStoreAgent
import biz.melvetia.libnative.supervisor.BackoffGenerator
import biz.melvetia.libnative.supervisor.FgAppDetectorManager
import biz.melvetia.libnative.supervisor.NetworkDetector
import biz.melvetia.libnative.supervisor.NetworkObservable
import biz.melvetia.libnative.supervisor.NetworkStatus
import biz.melvetia.libnative.supervisor.PushErrorObservable
import biz.melvetia.libnative.supervisor.RetryGenerator
import biz.melvetia.libnative.supervisor.Supervisor
import biz.melvetia.libnative.supervisor.TetheringObservable
import biz.melvetia.libnative.supervisor.TetheringStatus

import com.fasterxml.jackson.databind.ObjectMapper

import rx.Observable
import rx.subjects.BehaviorSubject

import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

/**
 * Holds the bus, application context, config, JSON mapper and VPN session name that
 * registerInjectables hands to the objects it builds; none of them is registered as a singleton
 * here.
 */
class AndroidSupervisorModule(private val bus: Bus, private val appCtx: Context, private val config: AppDataConfig,
                              private val json: ObjectMapper, private val vpnSessionName: String) : InjektModule {
  /**
   * Adds nothing beyond the InjektModule default it calls.
   */
  override fun registerWith(intoModule: InjektRegistrar) {
    super.registerWith(intoModule)
  }

  override fun InjektRegistrar.registerInjectables() {
    // The bug reporter module is imported first and its bugReporter is read with !!, so a null
    // there throws before anything below is registered.
    val brm = BugReporterModule(appCtx).also { importModule(it) }
    val reporter = brm.bugReporter!!
    // This one wrapped detector backs both the network and the tethering observable.
    val nd: NetworkDetector = NetworkDetectorReader(reporter, NetworkDetectorProd(appCtx))
    val no = NetworkObservable(nd, config.homeNetworks, config.overrideRoaming)
    val to = TetheringObservable(nd)
    // The streams are registered under their Observable types, apart from the owning objects added
    // just after, so consumers may ask for either.
    addSingleton<Observable<NetworkStatus>>(no.observable)
    addSingleton<Observable<TetheringStatus>>(to.observable)
    addSingleton(LogEventFactory())
    addSingleton(no)
    addSingleton(to)
    addSingleton(GoConfigurator.defaultVpnConfig(vpnSessionName, config))
    addSingleton<RetryGenerator>(BackoffGenerator())
    val peo = PushErrorObservable()
    // The same PushErrorObservable is later handed to AppDataBridge, so both share one instance.
    val dea = DecentEventAgent(peo, appCtx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).also { addSingleton(it) }
    val lta: TimeAgent = LibTimeAgent()
    val ava = AndroidVpnAgent(appCtx).also { addSingleton(it) }
    val aia = AppInfoAgent()
    // The inner MappingStoreAgent is registered on its own, while the MainThreadStoreAgent
    // wrapping it is registered as StoreAgent and passed to libgoat.
    val msa = MainThreadStoreAgent(MappingStoreAgent().also { addSingleton(it) })
    addSingleton<StoreAgent>(msa)
    // The LocalConfigReader built here is not kept; only the local config itself is used.
    val lc = GoConfigurator.newLocalConfig(appCtx, config).also { LocalConfigReader(reporter, it) }
    val sms: SmsAgent = LoggingSmsAgent(AndroidSmsAgent(lc.smsNumber), lc.smsNumber)
    val appFactory = DefaultAppFactory()
    // setInstance stores the libgoat in a static slot as well, and it is then registered under
    // both its own type and TypedLibgoat.
    val libgoat = DefaultLibgoat(appFactory, json, vpnSessionName, lc, dea, lta, ava, aia,
        msa, sms, RealmHelper(appCtx)).also {
      DefaultLibgoat.setInstance(it)
    }
    addSingleton(libgoat)
    addSingleton<TypedLibgoat>(libgoat)
    val device = Device.DeviceBuilder().forCurrentDevice().build()
    addSingleton(FgAppStrategyHelper(device))

    // This single reporter goes to the detector manager and is later registered itself.
    val appReporter: FgAppReporter =
        LoggingFgAppReporter(DefaultFgAppReporter(appCtx.packageName, appFactory), LogEventFactory())

    FgAppDetectorManager(injekt.get(), Api21FgAppDetector(appCtx), Api20FgAppDetector(appCtx),
        AccFgAppDetector(appCtx, false), appReporter
    ).let {
      // decide() is called once, before the manager is added as a singleton.
      it.decide()
      addSingleton(it)
    }
    addSingleton(appReporter)

    // The supervisor starts as HALT_VPN with Errors.NORMAL; the BehaviorSubject replays this state
    // to each new subscriber until another is pushed.
    val state = Supervisor.State(AppDataState.HALT_VPN, Errors.NORMAL)
    val ob = Supervisor.SupervisorObservable(BehaviorSubject.create(state))
    addSingleton(ob)

    // The "AppScanner" lookup is by name, so that entry must be registered before this line runs.
    addSingleton(AppDataBridge(bus, appCtx, injekt.get("AppScanner"), libgoat, peo, reporter))
    addSingleton(TelephonyReceiver())
    // Uses the same network stream instance registered above.
    addSingleton(NetworkLogEventSender(no.observable))
  }
}

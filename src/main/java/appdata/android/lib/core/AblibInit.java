/*
 * Builds the library's shared services in bootstrap and registers them in Ablib, so the order of
 * puts matters: later steps read earlier ones back through Ablib's accessors. A temporary
 * in-memory Config is replaced by one backed by external storage, a Dagger component injects the
 * screen receiver, and the native library's module is registered with Injekt. A shared Jackson
 * mapper is kept for JSON work.
 */
package appdata.android.lib.core;

import android.content.Context;

import appdata.android.api.AblibStatusCollector;
import appdata.android.lib.auth.Authenticator;
import appdata.android.lib.auth.ExternalTestingAuthenticator;
import appdata.android.lib.config.dagger.AblibComponent;
import appdata.android.lib.config.dagger.AblibModule;
import appdata.android.lib.config.dagger.DaggerAblibComponent;
import appdata.android.lib.core.config.InMemoryConfig;
import appdata.android.lib.core.config.PersisterConfig;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.core.journal.Buffer;
import appdata.android.lib.core.journal.Journal;
import appdata.android.lib.core.journal.buffer.ForwardBuffer;
import appdata.android.lib.core.journal.buffer.LinkedQueueBuffer;
import appdata.android.lib.core.journal.channel.Panic;
import appdata.android.lib.core.journal.collector.DeadEventCollector;
import appdata.android.lib.core.journal.collector.UncaughtExceptionCollector;
import appdata.android.lib.core.journal.processor.LogcatProcessor;
import appdata.android.lib.event.Bus;
import appdata.android.lib.event.OttoBus;
import appdata.android.lib.io.persister.ExternalStoragePersister;
import appdata.android.lib.receiver.screen.ScreenReceiver;
import appdata.android.lib.service.debug.DebugService;
import appdata.android.lib.service.journal.LogcatFileDump;

import biz.melvetia.api.AppDataConfig;
import biz.melvetia.libgoat.GoConfigurator;
import biz.melvetia.libnative.android.AndroidLibnativeModule;
import biz.melvetia.libnative.api.Conditions;
import biz.melvetia.libnative.api.Msisdn;
import biz.melvetia.libnative.supervisor.android.AppDataBridge;
import biz.melvetia.libnative.supervisor.android.Benchmark;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Inject;

import org.javatuples.Pair;

import uy.kohesive.injekt.InjektKt;
import uy.kohesive.injekt.InjektMain;
import uy.kohesive.injekt.api.InjektRegistrar;

public class AblibInit {
    public static final Setting.String SKIP_NETWORK_CHECK = new Setting.String("0");
    public static final Setting.String CONFIGURABLE_ERROR = new Setting.String("");
    public static final Setting.String FIRST_RUN = new Setting.String("1");
    AblibComponent component;
    @Inject
    ScreenReceiver screenReceiver;
    /**
     * Shared mapper passed to the native module; it leaves null fields out of output and ignores
     * JSON properties with no matching field instead of failing.
     */
    public static ObjectMapper json = provideJacksonObjectMapper();
    private static ObjectMapper provideJacksonObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper = mapper.configure (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }
    private AppDataBridge adb;

    /**
     * Any exception from the steps below is rethrown wrapped in an AblibException, so a failed
     * bootstrap may leave only some services registered.
     */
    public void bootstrap(Context appContext, AppDataConfig config) throws AblibException {
        try {
            Ablib.put(Context.class, appContext);
            Ablib.put(Bus.class, new OttoBus());
            Ablib.put(Config.class, new InMemoryConfig());
            // The journal must be registered before initConfig, because PersisterConfig reads
            // Ablib.journal() when it is constructed.
            Ablib.put(Journal.class, initJournaling());
            Ablib.put(AblibStore.class, new AblibStore());
            Ablib.put(LogQueues.class, new LogQueues());

            // Needs the bus registered above, since the collectors are registered on Ablib.bus().
            registerCollectors(appContext);
            LogcatFileDump.init();
            Benchmark.Log.mark("appdata init");
            Ablib.put(Authenticator.class, initAuthenticator());
            // Replaces the in-memory Config registered earlier; settings put there before this
            // point are not carried over.
            Ablib.put(Config.class, initConfig(config));

            component = DaggerAblibComponent.builder().ablibModule(new AblibModule(appContext)).build();
            initLibnative(Ablib.bus(), appContext, config, json, config.getVpnSessionName());
            // Fills the injected screenReceiver field from the component's provider.
            component.inject(this);
            Ablib.put(AblibComponent.class, component);

            // Needs Ablib.store() registered, since it writes the conditions into the common
            // store.
            initConditions(config);
        } catch (Exception e){
            throw new AblibException(e);
        }
    }

    public void startSupervisor() {
        // Looks the bridge up in the global Injekt registry on the first call only; later calls
        // keep that instance.
        if (adb==null){
            adb = (AppDataBridge) InjektKt.getInjekt().getInstance(AppDataBridge.class);
        }
    }

    private Config initConfig(AppDataConfig appDataConfig) {
        // Maps each setting to the name it is stored under; only these settings are read at load
        // and written on every put. For example, with no stored "skipNetworkCheck" value,
        // SKIP_NETWORK_CHECK reads as its default "0".
        Map<Setting.Any<?>, String> persist = new ImmutableMap.Builder<Setting.Any<?>, String>()
            .put(GoConfigurator.SERVER_ADDRESS, "adcHost")
            .put(GoConfigurator.PERSONALIZE_ADDRESS, "personalizeHost")
            .put(GoConfigurator.PUBLIC_ADDRESS, "publicHost")
            .put(DebugService.ENABLED, "debugEnabled")
            .put(GoConfigurator.SKIP_SMS, "skipSms")
            .put(SKIP_NETWORK_CHECK, "skipNetworkCheck")
            .put(CONFIGURABLE_ERROR, "error")
            .put(FIRST_RUN, "firstRun")
            .build();

        // The persisted values live under the storage path from the given AppDataConfig.
        PersisterConfig config = new PersisterConfig(new ExternalStoragePersister(appDataConfig.getStoragePath()), persist);
        config.load();
        return config;
    }

    private Journal initJournaling() {
        // Pairs the panic channel with a buffer wrapping a logcat processor tagged "panic", and
        // the "report" channel with a linked queue buffer.
        Buffer panicBuffer = new ForwardBuffer(new LogcatProcessor("panic"));
        Buffer reportBuffer = new LinkedQueueBuffer("report", false);

        return new Journal(
            Pair.with(Panic.CHANNEL, panicBuffer),
            Pair.with("report", reportBuffer)
        );
    }

    private void initConditions(AppDataConfig config) {
        Conditions c = new Conditions("2.6.9",
                config.getStoragePath(), new Msisdn("", false), ""
        );
        Ablib.store().common().put("conditions", c);
    }

    private void registerCollectors(Context appContext) {
        // The collector is given the handler installed before it, and becomes the new process-wide
        // default.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionCollector(appContext,
                Thread.getDefaultUncaughtExceptionHandler()));
        Ablib.bus().register(new DeadEventCollector());
        Ablib.bus().register(new AblibStatusCollector());
    }

    private Authenticator initAuthenticator() {
        return new ExternalTestingAuthenticator();
    }

    private void initLibnative(Bus bus, Context appContext, AppDataConfig config, ObjectMapper json, String vpnSessionName) {
        // The anonymous object is not kept; it exists for registerInjectables, which imports the
        // module built from the bus, context, config, mapper and session name.
        new InjektMain() {@Override public void registerInjectables(InjektRegistrar injektRegistrar) {
            injektRegistrar.importModule(new AndroidLibnativeModule(bus, appContext, config, json, vpnSessionName));
        }};
    }

}

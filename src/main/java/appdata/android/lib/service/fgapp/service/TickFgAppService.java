package appdata.android.lib.service.fgapp.service;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.thread.TickService;

import biz.melvetia.libnative.supervisor.FgAppDetectorManager;

import uy.kohesive.injekt.InjektKt;

/**
 * Polls the detector the FgAppDetectorManager has chosen and hands the result to its reporter.
 */
public class TickFgAppService extends TickService {
    /**
     * Tick period in milliseconds, read once when the service thread is created.
     */
    public static final Setting.Int TICK_INTERVAL_MILLIS = new Setting.Int(1000);

    private FgAppDetectorManager manager;

    public TickFgAppService() {
        Lg = Ablib.journal().lgChannel("service.tickfgapp");
    }

    @Override
    protected void onCreateThread() throws AblibException {
        Ablib.dagger().inject(this);
        manager = (FgAppDetectorManager) InjektKt.getInjekt().getInstance(FgAppDetectorManager.class);
        setTickInterval(Ablib.config().get(TICK_INTERVAL_MILLIS));
    }

    @Override
    protected void tick() throws AblibException {
        manager.tick();
    }
}

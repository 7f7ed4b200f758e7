/*
 * Groups the library's eight data stores in one object that bootstrap registers in Ablib. Each
 * store is created with the AblibStore and never reassigned, so every accessor returns the same
 * instance for the object's lifetime; Ablib.ray() is a shortcut to ray() here, and bootstrap puts
 * the conditions entry into common().
 */
package appdata.android.lib.core;

import appdata.android.lib.store.impl.AppStore;
import appdata.android.lib.store.impl.ApplicationIdStore;
import appdata.android.lib.store.impl.CommonStore;
import appdata.android.lib.store.impl.HintIdStore;
import appdata.android.lib.store.impl.HintStore;
import appdata.android.lib.store.impl.JsonMessageStore;
import appdata.android.lib.store.impl.RayStore;
import appdata.android.lib.store.impl.TariffStore;

public class AblibStore {
    private final CommonStore common = new CommonStore();
    private final RayStore ray = new RayStore();
    private final HintStore hints = new HintStore();
    private final HintIdStore hintIds = new HintIdStore();
    private final AppStore apps = new AppStore();
    private final ApplicationIdStore applicationIds = new ApplicationIdStore();
    private final TariffStore tariff = new TariffStore();
    private final JsonMessageStore jsonMessageStore = new JsonMessageStore();

    public CommonStore common() {
        return common;
    }

    public RayStore ray() {
        return ray;
    }

    public HintStore hints() {
        return hints;
    }

    public HintIdStore hintIds() {
        return hintIds;
    }

    public AppStore apps() {
        return apps;
    }

    public ApplicationIdStore applicationIdStore() {
        return applicationIds;
    }

    public TariffStore tariff() {
        return tariff;
    }
    public JsonMessageStore jsonMessageStore() {
        return jsonMessageStore;
    }

}

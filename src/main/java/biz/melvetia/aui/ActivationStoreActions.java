/*
 * Holds event classes for the dispatcher. ActivationStore subscribes to Activate, which carries an
 * app and a tariff, and to StatusChanged, which carries a tariff. Activated and AddedToOfflineMode
 * carry no data.
 */
package biz.melvetia.aui;

import appdata.android.api.model.App;
import appdata.android.api.model.Tariff;

public class ActivationStoreActions {

    public static class Activate {
        public final App app;
        public final Tariff tariff;

        public Activate(App app, Tariff tariff) {
            this.app = app;
            this.tariff = tariff;
        }
    }

    public static class StatusChanged {
        public final Tariff tariff;

        public StatusChanged(Tariff tariff) {
            this.tariff = tariff;
        }
    }

    public static class Activated {

    }

    public static class AddedToOfflineMode {

    }
}

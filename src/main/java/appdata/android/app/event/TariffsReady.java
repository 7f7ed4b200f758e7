package appdata.android.app.event;

import appdata.android.api.model.App;

/**
 * Notifies a listener that the tariffs for the given app are ready.
 */
public class TariffsReady {
    /**
     * The app whose tariffs are ready; it is fixed at construction.
     */
    public final App access;

    public TariffsReady(App access) {
        this.access = access;
    }
}

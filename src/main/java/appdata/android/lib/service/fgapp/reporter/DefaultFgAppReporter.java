package appdata.android.lib.service.fgapp.reporter;

import appdata.android.api.model.App;
import appdata.android.api.model.AppFactory;
import appdata.android.api.model.Hint;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.store.impl.CommonStore;
import appdata.android.lib.time.LibClock;

import com.google.common.base.Optional;

import java.util.Arrays;

/**
 * Publishes the app in the foreground under "foreground.app" as Optional of App: the stored app
 * one of whose packages it is, else an app made for a stored hint, else absent (also for our own
 * package). The entry is written when the app or its stored instance changes.
 */
public class DefaultFgAppReporter implements FgAppReporter {
    private final String ourPackageName;
    private final AppFactory appFactory;

    public DefaultFgAppReporter(String ourPackageName, AppFactory appFactory) {
        this.ourPackageName = ourPackageName;
        this.appFactory = appFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void report(String packageName) {
        CommonStore common = Ablib.store().common();
        Optional<App> old = (Optional<App>) common.getOr(CommonStore.FOREGROUND_APP, Optional.<App>absent());
        Optional<App> app = ourPackageName.equals(packageName) ? Optional.<App>absent() : find(packageName, old);
        if (!app.equals(old) || (app.isPresent() && app.get() != old.get())) {
            common.put(CommonStore.FOREGROUND_APP, app);
        }
    }

    private Optional<App> find(String packageName, Optional<App> old) {
        for (App app : Ablib.store().apps().getValues()) {
            Hint h = app.getHint();
            if (packageName.equals(h.applicationId)
                    || (h.applicationIds.isPresent() && Arrays.asList(h.applicationIds.get()).contains(packageName))) {
                return Optional.of(app);
            }
        }
        Hint hint = Ablib.store().hints().get(packageName);
        if (hint == null) {
            return Optional.absent();
        }
        return old.isPresent() && old.get().getHint() == hint ? old : Optional.of(appFactory.fresh(hint, LibClock.now()));
    }
}

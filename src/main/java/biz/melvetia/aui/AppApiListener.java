/*
 * Converts AppData property-change callbacks into dispatcher actions. APPS changes become
 * AppStoreActions.Changed and FOREGROUND_APP changes become ForegroundAppChanged; all other fields
 * are ignored.
 */
package biz.melvetia.aui;

import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.PropertyListener;

import javax.inject.Inject;

public class AppApiListener implements PropertyListener {

    private final Dispatcher dispatcher;

    @Inject
    public AppApiListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I key) {
        // Fields are compared by identity, so only the Properties constants themselves match.
        if (field == Properties.APPS) {
            dispatcher.post(new AppStoreActions.Changed());
        }
        if (field == Properties.FOREGROUND_APP) {
            dispatcher.post(new AppStoreActions.ForegroundAppChanged());
        }
    }

}

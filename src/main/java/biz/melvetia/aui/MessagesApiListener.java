/*
 * Turns AppData property changes into store actions by posting a Load whenever the MESSAGES
 * property changes.
 */
package biz.melvetia.aui;

import appdata.android.api.Field;
import appdata.android.api.Properties;
import appdata.android.api.PropertyListener;

import javax.inject.Inject;

public class MessagesApiListener implements PropertyListener {

    private final Dispatcher dispatcher;

    @Inject
    public MessagesApiListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public <T, I> void onPropertyChanged(Field<T, I> field, I value) {
        // Compares by reference against the MESSAGES field. Changes to any other property, and the
        // changed value itself, are ignored.
        if(field== Properties.MESSAGES) {
            dispatcher.post(new MessageStoreActions.Load());
        }
    }

}

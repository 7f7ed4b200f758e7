/*
 * Contract for sending enum states to a service through a Messenger, while tracking whether that
 * Messenger is currently set.
 */
package appdata.android.app.service.overlay.messaging;

import android.os.Messenger;

public interface TalkToService<T extends Enum> {

    public void talk(T state);

    public Messenger getService();

    public void setService(Messenger overlayService);

    public void unsetService();

    public boolean isBound();
}

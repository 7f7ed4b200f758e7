/*
 * Forwards overlay activity state changes, which arrive as Handler messages, to one registered
 * listener. A message is forwarded only if a listener is set and its obj is the
 * OverlayActivityState.Type class object, the tag TalkToOverlayService puts on what it sends. The
 * int in what is turned back into a state with getByInt. Messages that arrive before a listener is
 * set are dropped without being kept.
 */
package appdata.android.app.service.overlay.messaging;

import android.os.Handler;
import android.os.Message;

import appdata.android.app.activity.overlay.state.OverlayActivityState;
import appdata.android.app.activity.overlay.state.OverlayActivityStateListener;

import com.google.common.base.Optional;

public class OverlayServiceMessenger extends Handler {

    private Optional<OverlayActivityStateListener> overlayActivityStateListenerOptional = Optional.absent();


    @Override
    public void handleMessage(Message msg) {

        if(overlayActivityStateListenerOptional.isPresent()) {

            // The class object is compared by identity, so any other message reaching this handler
            // is ignored.
            if(msg.obj == OverlayActivityState.Type.class) {

                OverlayActivityState.Type overlayState = OverlayActivityState.Type.getByInt(msg.what);
                overlayActivityStateListenerOptional.get().changedTo(overlayState);
            }
        }
    }

    public Optional<OverlayActivityStateListener> getOverlayActivityStateListener() {
        return overlayActivityStateListenerOptional;
    }

    public void setOverlayActivityStateListener(OverlayActivityStateListener overlayActivityStateListener) {
        // Replaces any earlier listener; Guava's Optional.of throws NullPointerException on null,
        // so there is no way to clear the listener.
        overlayActivityStateListenerOptional = Optional.of(overlayActivityStateListener);
    }
}

/*
 * Sends overlay activity states to a service through a Messenger, and queues them while no
 * Messenger is set. talk goes through talkToOverlayService, which sends at once when bound and
 * otherwise appends to the queue. setService marks the link as bound, replays the queue in arrival
 * order and then clears it. unsetService drops the Messenger, so later states are queued again. A
 * RemoteException on send is swallowed, and that state is not queued again.
 */
package appdata.android.app.service.overlay.messaging;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import appdata.android.app.activity.overlay.state.OverlayActivityState;

import java.util.LinkedList;
import java.util.List;

public class TalkToOverlayService implements TalkToService<OverlayActivityState.Type> {

    private List<OverlayActivityState.Type> overlayStateQueue = new LinkedList<OverlayActivityState.Type>();
    private boolean bound = false;
    private Messenger overlayService = null;


    @Override
    public void talk(OverlayActivityState.Type state) {

        talkToOverlayService(state);
    }

    @Override
    public Messenger getService() {
        return overlayService;
    }

    @Override
    public void setService(Messenger overlayService) {

        this.overlayService = overlayService;
        // bound has to be true before the flush: otherwise talkToOverlayService would append each
        // replayed state to the very list being iterated.
        this.bound = true;

        boundToOverlayService();
    }

    @Override
    public void unsetService() {
        overlayService = null;
        bound = false;
    }

    @Override
    public boolean isBound() {
        return bound;
    }

    private void boundToOverlayService() {

        if(bound) {

            for(OverlayActivityState.Type overlayState : overlayStateQueue)
                talkToOverlayService(overlayState);

            overlayStateQueue.clear();
        }
    }

    private void talkToOverlayService(OverlayActivityState.Type state) {

        if(bound) {

            try {

                overlayService.send(createMessage(state));

            } catch (RemoteException ignored) {}

        } else {

            overlayStateQueue.add(state);
        }
    }

    private Message createMessage(OverlayActivityState.Type state) {

        // The int status goes in what, where OverlayServiceMessenger reads it back with getByInt;
        // arg1 and arg2 are unused.
        Message msg = Message.obtain(null, state.getStatus() , 0, 0);
        // This class object is the tag that OverlayServiceMessenger checks by identity before it
        // forwards a message.
        msg.obj = OverlayActivityState.Type.class;

        return msg;
    }
}

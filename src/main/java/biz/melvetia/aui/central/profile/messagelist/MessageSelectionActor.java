package biz.melvetia.aui.central.profile.messagelist;

import android.content.Context;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.profile.message.MessageKeeper;

import com.google.common.base.Optional;

/**
 * Remembers the last clicked message and announces it. Binding or unbinding rows changes nothing
 * here.
 */
public class MessageSelectionActor implements ViewActor<MessageStore.MessageWrapper, MessageKeeper> {

    private Optional<MessageStore.MessageWrapper> selectedMessageOpt = Optional.absent();

    private final Dispatcher dispatcher;

    public MessageSelectionActor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void init(Context context) {
    }

    /**
     * Package-private, so only this package can clear the selection.
     */
    void reset() {
        selectedMessageOpt = Optional.absent();
    }

    @Override
    public void actOn(MessageKeeper k, MessageStore.MessageWrapper messageWrapper) {
    }

    public Optional<MessageStore.MessageWrapper> getSelectedMessageOpt() {
        return selectedMessageOpt;
    }

    @Override
    public void actOff(MessageKeeper k) {

    }

    public void click(MessageKeeper messageKeeper, MessageStore.MessageWrapper messageWrapper) {
        Optional<MessageStore.MessageWrapper> selectedMessageOpt = this.selectedMessageOpt;
        // Stored before posting, so getSelectedMessageOpt already returns it by the time the event
        // is sent.
        this.selectedMessageOpt = Optional.of(messageWrapper);

        dispatcher.post(new MessageListActions.MessageSelected(messageWrapper));
    }
}

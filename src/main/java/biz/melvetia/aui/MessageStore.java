/*
 * Keeps the app's message list. It reads the list from the AppData MESSAGES property and wraps
 * each message with a read flag. Messages marked invalid, or campaigns that have ended, are left
 * out. Read and invalid marks are written through the persistence layers and mirrored in in-memory
 * id lists, which the constructor seeds from the database. Each handler changes the single shared
 * State and then posts it on the dispatcher. Activation state from ActivationStore is cached, and
 * once messages are fetched it marks as invalid any campaign whose app is already activated with
 * that campaign's tariff.
 */
package biz.melvetia.aui;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.api.Property;
import appdata.android.api.Reason;
import appdata.android.api.model.App;
import appdata.android.api.model.message.CampaignMessage;
import appdata.android.api.model.message.Message;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.persistence.db.InvalidMessage;
import appdata.android.app.persistence.db.ReadMessage;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MessageStore implements PrimaryStore<MessageStore.State> {

    /**
     * NOT_FETCHED lasts until the first Load; LOADING and ERROR mirror the property status, and
     * FETCHED is set only after a successful read.
     */
    public enum MessageState {
        NOT_FETCHED,
        LOADING,
        FETCHED,
        ERROR
    }

    /**
     * Holds one boolean per message id: true when the message is read, false after it is marked
     * unread.
     */
    private final PersistenceLayer<Boolean, String> persistenceLayerReadMessages;
    /**
     * Only true is ever written here, one entry per message marked invalid.
     */
    private final PersistenceLayer<Boolean, String> persistenceLayerInvalidMessages;

    /**
     * One instance lives for the store's lifetime, and the same mutable object is produced and
     * posted to every subscriber.
     */
    public static class State {
        /**
         * Holds only messages that passed isMessageInvalid at the last load, minus any removed
         * since then.
         */
        public List<MessageWrapper> messages = Lists.newArrayList();
        public MessageState messageState = MessageState.NOT_FETCHED;
        public Optional<Reason> reason = Optional.absent();
        /**
         * MessageRead adds an id only when it is absent, so an id appears at most once through
         * that path.
         */
        public List<String> readMessages = Lists.newArrayList();
        public List<String> invalidMessages = Lists.newArrayList();
        /**
         * Present only when the last successful load held a message that the load before it
         * lacked.
         */
        public Optional<MessageWrapper> newestMessage = Optional.absent();
    }

    public static class MessageWrapper {
        public final Message message;
        public boolean read;

        public MessageWrapper(@NotNull Message message, @NotNull boolean read) {
            this.message = message;
            this.read = read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        /**
         * Equality and hash use only the wrapped message, so a change of read flag does not make
         * two wrappers differ in the set difference below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MessageWrapper that = (MessageWrapper) o;
            return message.equals(that.message);

        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

    }

    private final Dispatcher dispatcher;
    private final State state = new State();
    /**
     * Last activation state received, kept so a later load can still invalidate activated
     * campaigns.
     */
    private Optional<ActivationStore.State> activationStateOptional = Optional.absent();
    /**
     * Snapshot of the previous successful load, compared against the next one to find newly added
     * messages.
     */
    private Set<MessageWrapper> currentMessages = Sets.newHashSet();

    //region constructor
    @Inject
    public MessageStore(Dispatcher dispatcher, PersistenceLayer<Boolean, String> persistenceLayerReadMessages, PersistenceLayer<Boolean, String> persistenceLayerInvalidMessages) {
        this.dispatcher = dispatcher;
        this.persistenceLayerReadMessages = persistenceLayerReadMessages;
        this.persistenceLayerInvalidMessages = persistenceLayerInvalidMessages;

        // initialises read messages from db
        for (appdata.android.app.persistence.db.ReadMessage readMessage : ReadMessage.getAll()) {
            this.state.readMessages.add(readMessage.msgId);
        }

        // initialises invalid messages from db
        for(appdata.android.app.persistence.db.InvalidMessage invalidMessage : InvalidMessage.getAll()) {
            this.state.invalidMessages.add(invalidMessage.msgId);
        }

        dispatcher.register(this);
    }
    //endregion

    //region messages

    @Override
    @Produce
    public State produceState() {
        // Hands out the live state object rather than a copy.
        return this.state;
    }

    @Subscribe
    public void onLoadMessages(MessageStoreActions.Load e) {
        // Rebuilds the state from the current property value before posting it, so subscribers see
        // the result of this load.
        actOnLoadMessages();
        dispatcher.post(this.state);
    }

    @Subscribe
    public void on(MessageStoreActions.MessageInvalid e) {
        // persist invalid state so it does not get shown again
        try {
            // A failed write is swallowed, so the in-memory mark below still takes effect even if
            // it was not persisted.
            persistenceLayerInvalidMessages.write(e.msgId, true);
        } catch (Exception ex) {
            // TODO: error handling
        }
        // change internal state: fills mutable list for further processing
        this.state.invalidMessages.add(e.msgId);
        // Removing the message here keeps it out of the current list without waiting for the next
        // load.
        removeMessageIfAvailable(e.msgId);
        dispatcher.post(this.state);

    }

    /**
     * Removes the first wrapper whose message id matches. The state is posted only when a wrapper
     * was actually removed.
     */
    private void removeMessageIfAvailable(String msgId) {
        Optional<MessageWrapper> wrapper = Optional.absent();
        for(MessageWrapper m : this.state.messages) {
            if(m.message.getId().equals(msgId)) {
                wrapper = Optional.of(m);
                break;
            }
        }
        if(wrapper.isPresent()) {
            this.state.messages.remove(wrapper.get());
            dispatcher.post(this.state);
        }
    }

    @Subscribe
    public void on(MessageStoreActions.MessageRead e) {
        // persist read state
        try {
            persistenceLayerReadMessages.write(e.msgId, true);
        } catch (Exception ex) {
            // TODO: error handling
        }
        // change internal state: fills mutable list for further processing
        if (!this.state.readMessages.contains(e.msgId)) {
            this.state.readMessages.add(e.msgId);
        }
        setMessageReadInMap(e.msgId, true);

        dispatcher.post(this.state);
    }

    @Subscribe
    public void on(MessageStoreActions.MessageUnread e) {
        // persist unread state
        try {
            persistenceLayerReadMessages.write(e.msgId, false);
        } catch (Exception ex) {
            // TODO: error handling
        }
        // change internal state: fills mutable list for further processing
        this.state.readMessages.remove(e.msgId);
        setMessageReadInMap(e.msgId, false);
        dispatcher.post(this.state);
    }

    /**
     * Updates the wrapper in place, so the flag changes without rebuilding the list; an unknown id
     * does nothing.
     */
    private void setMessageReadInMap(String msgId, boolean read) {
        MessageWrapper foundMessage = null;
        for(MessageWrapper m : this.state.messages) {
           if(m.message.getId().equals(msgId)) {
               foundMessage = m;
               break;
           }
        }

        if(foundMessage != null) {
            foundMessage.setRead(read);
        }
    }

    /**
     * Each branch replaces state.messages. The OK branch filters and wraps the payload, and the
     * other two clear the list.
     */
    private void actOnLoadMessages() {
        Property<List<Message>> property = AppData.getProperty(Properties.MESSAGES);
        if (property.status.isOk()) {
            List<Message> msgs = property.payload;
            List<MessageWrapper> messages = Lists.newArrayList();
            for (Message message : msgs) {
                if(!isMessageInvalid(message)) {
                    // The read flag comes from the in-memory id list, not from the message itself.
                    boolean isRead = state.readMessages.contains(message.getId());
                    messages.add(new MessageWrapper(message, isRead));
                }
            }
            state.messages = messages;
            state.messageState = MessageState.FETCHED;
            // Applies activation state that arrived before this load, since onPrimary acts at once
            // only when the state is FETCHED.
            if(this.activationStateOptional.isPresent()) {
                invalidateAlreadyActivatedCampaigns(activationStateOptional.get());
            }
            // The difference is taken before currentMessages is updated. For example, old {A, B}
            // and new {B, C} give C. On the first load the old set is empty, so some loaded
            // message is chosen.
            state.newestMessage = getNewestAddedMessage(Sets.newHashSet(state.messages), this.currentMessages);
            this.currentMessages = Sets.newHashSet(state.messages);

        } else if (property.status.isInProgress()) {
            state.messages= Lists.newArrayList();;
            state.messageState = MessageState.LOADING;
        } else  if(property.status.isError()) {
            state.messages = Lists.newArrayList();
            state.messageState = MessageState.ERROR;
            state.reason = Optional.fromNullable(property.status.getReason());
        }
    }

    /**
     * When several messages are new, the one returned is whichever the set view iterates first, so
     * its choice is not defined by list order.
     */
    private Optional<MessageWrapper> getNewestAddedMessage(Set<MessageWrapper> newMessages, Set<MessageWrapper> oldMessages) {
        Set<MessageWrapper> newlyAddedMessages = Sets.difference(newMessages, oldMessages);
        return (!newlyAddedMessages.isEmpty()) ? Optional.of(newlyAddedMessages.iterator().next()) : Optional.<MessageWrapper>absent();
    }

    private boolean isMessageInvalid(Message message) {
        boolean invalid = false;
        if(message instanceof CampaignMessage) {
            CampaignMessage campaignMessage = (CampaignMessage) message;
            // A campaign whose end lies before AppData.now() is dropped even without an invalid
            // mark, so one that ended an hour ago never reaches the list.
            invalid = campaignMessage.getEnds().isBefore(AppData.now()) || state.invalidMessages.contains(message.getId());
        } else {
            invalid = state.invalidMessages.contains(message.getId());
        }
        return invalid;
    }

    //endregion

    //region campaign activation


    private void invalidateAlreadyActivatedCampaigns(ActivationStore.State activationState) {
        // Does nothing when either side is empty.
        if(activationState.activations.size() != 0 && this.state.messages.size() != 0) {
            // Iterates over a copy because the MessageInvalid handler removes entries from
            // state.messages during the loop.
            List<MessageWrapper> messages = Lists.newArrayList(this.state.messages);
            for(MessageWrapper wrapper : messages) {
                if(!this.state.invalidMessages.contains(wrapper.message.getId())) {
                    if (wrapper.message instanceof CampaignMessage) {
                        CampaignMessage campaignMessage = (CampaignMessage) wrapper.message;
                        if(campaignMessage.getApp().isPresent()) {
                            App app = campaignMessage.getApp().get();
                            if(activationState.activations.containsKey(app)) {
                                ActivationStore.Entry entry = activationState.activations.get(app);
                                if(entry.state == ActivationStore.ActivationState.ACTIVATED) {
                                    // Matches only when the app's activation is ACTIVATED and its
                                    // tariff carries the same campaign id as this message.
                                    if(entry.tariff.isPresent() && entry.tariff.get().getCampaignId().equals(campaignMessage.getCampaignId())) {
                                        // Goes through the normal handler, so the mark is
                                        // persisted, the message is removed and the state is
                                        // posted for each match.
                                        on(new MessageStoreActions.MessageInvalid(campaignMessage.getId()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onPrimary(ActivationStore.State s) {
        // Before the first successful load the state is only cached, and actOnLoadMessages applies
        // it later.
        if(this.state.messageState == MessageState.FETCHED) {
            invalidateAlreadyActivatedCampaigns(s);
        }
        this.activationStateOptional = Optional.fromNullable(s);
    }

    //endregion
}

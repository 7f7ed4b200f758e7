package biz.melvetia.aui.central.profile.messagelist;

import android.os.Handler;

import appdata.android.api.model.message.CampaignMessage;

import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.profile.ProfileAreaStore;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Rebuilds the list content for every profile state. The header is added once, until actOff resets
 * it.
 */
public class MessageListActor implements ViewActor<ProfileAreaStore.State, MessageListKeeper> {

    boolean addedHeader;

    /**
     * Bound to the looper of the thread that creates this actor, so delayed posts run on that
     * thread.
     */
    private Handler handler = new Handler();

    private Optional<SubmitAddHeader> submitAddHeaderOpt = Optional.absent();

    @Override
    public void actOn(MessageListKeeper k, ProfileAreaStore.State s) {
        // Message and empty entries are cleared before each rebuild so a new state never stacks on
        // the last. The header entry stays.
        k.adapter.removeFor(k.messageFit);
        k.adapter.removeFor(k.emptyFit);

        // The header is added only on the first actOn after creation or actOff. The fixed area is
        // announced 500 ms later.
        if (!addedHeader) {
            k.adapter.add(s, k.headerFit);
            addedHeader = true;
            triggerSubmitAddHeader(k, addedHeader, 500);
        }

        if (s.messageState.isPresent()) {
            switch (s.messageState.get()) {
                case FETCHED:
                    List<MessageStore.MessageWrapper> campaignMessages = Lists.newArrayList();
                    for (MessageStore.MessageWrapper messageWrapper : s.messages) {
                        if (messageWrapper.message instanceof CampaignMessage) {
                            campaignMessages.add(messageWrapper);
                        }
                    }
                    // Only campaign messages are listed. A fetched list with none shows the empty
                    // entry, as does any other state or no state.
                    if (campaignMessages.size() == 0) {
                        k.adapter.add(s, k.emptyFit);
                    } else {
                        k.adapter.addAll(campaignMessages, k.messageFit);
                    }
                    break;
                default:
                    k.adapter.add(s, k.emptyFit);
                    break;
            }
        } else {
            k.adapter.add(s, k.emptyFit);
        }

        try {
            k.adapter.notifyDataSetChanged();
        } catch (RuntimeException re) {
            // a refresh that fails, e.g. during layout, is retried on the next loop pass
            final MessageListKeeper keeper = k;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    keeper.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void triggerSubmitAddHeader(MessageListKeeper k, boolean headerAreaShown, int delayInMs) {
        // Any pending post is cancelled first, so at most one is outstanding.
        cancelSubmitAddHeader();
        if (delayInMs == 0) {
            k.fixedAreaShown(headerAreaShown);
        } else {
            submitAddHeaderOpt = Optional.of(new SubmitAddHeader(k, headerAreaShown));
            handler.postDelayed(submitAddHeaderOpt.get(), delayInMs);
        }
    }

    private void cancelSubmitAddHeader() {
        if (submitAddHeaderOpt.isPresent()) {
            // unset also clears the keeper, so a runnable that still runs posts nothing.
            submitAddHeaderOpt.get().unset();
            handler.removeCallbacks(submitAddHeaderOpt.get());
        }
    }

    @Override
    public void actOff(MessageListKeeper k) {
        // Hidden is reported at once with delay 0, and a pending "shown" is cancelled so it cannot
        // arrive after the hide.
        addedHeader = false;
        triggerSubmitAddHeader(k, addedHeader, 0);
    }

    private class SubmitAddHeader implements Runnable {

        private MessageListKeeper k;

        private boolean headerAreaShown;

        private SubmitAddHeader(MessageListKeeper k, boolean headerAreaShown) {
            this.k = k;
            this.headerAreaShown = headerAreaShown;
        }

        @Override
        public void run() {
            if (k != null) {
                k.fixedAreaShown(headerAreaShown);
            }
        }

        private void unset() {
            k = null;
        }
    }
}

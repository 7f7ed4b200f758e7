package biz.melvetia.aui.central.profile.message;

import android.content.Context;
import android.view.View;

import appdata.android.api.model.message.CampaignMessage;

import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.ViewActor;

/**
 * Fills one message row. actOff does nothing, so each actOn must set everything the row shows for
 * its message.
 */
public class MessageActor implements ViewActor<MessageStore.MessageWrapper, MessageKeeper> {

    @Override
    public void actOn(MessageKeeper k, MessageStore.MessageWrapper messageWrapper) {
        setLabelText(k, messageWrapper);
        setIconColor(k, messageWrapper);
    }

    @Override
    public void actOff(MessageKeeper k) {

    }

    private void setLabelText(MessageKeeper k, MessageStore.MessageWrapper messageWrapper) {
        // Only campaign messages set the label. For any other message the label keeps whatever
        // text the reused row showed last.
        if (messageWrapper.message instanceof CampaignMessage) {
            Context context = k.rootView.getContext();
            String language = context.getResources().getConfiguration().locale.getLanguage();
            CampaignMessage campaignMessage = (CampaignMessage) messageWrapper.message;
            // The device language code, such as "de", picks the label. When the map has no entry
            // for it, the "en" entry is used.
            if (campaignMessage.getLabel().containsKey(language)) {
                k.tvLabel.setText(campaignMessage.getLabel().get(language));
            } else {
                k.tvLabel.setText(campaignMessage.getLabel().get("en"));
            }
        }
    }

    private void setIconColor(MessageKeeper k, MessageStore.MessageWrapper messageWrapper) {
        if (messageWrapper.read) {
            k.iconRead.setVisibility(View.INVISIBLE);
        } else {
            // The unread colour is applied on every unread bind, because a reused row may have
            // been hidden as read before.
            k.iconRead.setColorFilter(k.iconColorUnread);
            k.iconRead.setVisibility(View.VISIBLE);
        }
    }
}

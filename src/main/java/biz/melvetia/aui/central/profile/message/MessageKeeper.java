package biz.melvetia.aui.central.profile.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.IconView;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.profile.messagelist.MessageSelectionActor;
import biz.melvetia.libui.list.android.Fitter;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the views of one message row and hands its clicks to the selection actor shared by all
 * rows.
 */
public class MessageKeeper extends ViewKeeper<MessageStore.MessageWrapper> {

    private final MessageSelectionActor selectionActor;

    public final View rootView;

    public final TextView tvLabel;

    public IconView iconRead;

    public final int iconColorUnread;

    public MessageKeeper(View v, MessageSelectionActor sa) {
        super(v, new MessageActor());
        rootView = v;
        tvLabel = (TextView) v.findViewById(R.id.label_tv);
        iconRead = (IconView) v.findViewById(R.id.message_state_icon);
        selectionActor = sa;

        // The message is read from the tag that bind stores, so a reused row reports the message
        // it shows now, not the one it was created for.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageStore.MessageWrapper msg = (MessageStore.MessageWrapper)v.getTag();
                selectionActor.click(MessageKeeper.this, msg);
            }
        });

        Context context = v.getContext();
        // Resolved once per row, when the row is constructed.
        iconColorUnread = context.getResources().getColor(R.color.ad_message_unread_icon_bg);
    }

    @Override
    public void bind(MessageStore.MessageWrapper messageWrapper) {
        super.bind(messageWrapper);
        // The click listener reads this tag. Without it, a click would pass null to the selection
        // actor.
        getView().setTag(messageWrapper);
        selectionActor.actOn(MessageKeeper.this, messageWrapper);
    }

    public static class Factory extends Fitter.Fit<MessageStore.MessageWrapper> {

        private final MessageSelectionActor selectionActor;

        public Factory(MessageSelectionActor selectionActor) {
            super();
            this.selectionActor = selectionActor;
        }

        @Override
        @NotNull
        public Fitter.Binder<MessageStore.MessageWrapper> create(@Nullable ViewGroup parent) {
            // Needs a non-null parent to reach a context. attachToRoot is false, so the list
            // itself adds the row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.abapp_ite_message_list_entry, parent, false);
            return new MessageKeeper(v, selectionActor);
        }
    }
}

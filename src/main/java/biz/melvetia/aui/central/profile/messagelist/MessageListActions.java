package biz.melvetia.aui.central.profile.messagelist;

import biz.melvetia.aui.MessageStore;

public class MessageListActions {

    /**
     * Posted on the dispatcher each time a message row is clicked.
     */
    public static class MessageSelected {
        public final MessageStore.MessageWrapper messageWrapper;

        public MessageSelected(MessageStore.MessageWrapper messageWrapper) {
            this.messageWrapper = messageWrapper;
        }
    }
}

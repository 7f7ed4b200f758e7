/*
 * Action types that the dispatcher carries to MessageStore: a parameterless Load, plus invalid,
 * read and unread marks, each keyed by a message id.
 */
package biz.melvetia.aui;

import org.jetbrains.annotations.NotNull;

public class MessageStoreActions {

    /**
     * Carries no data; MessageStore reacts by re-reading the MESSAGES property.
     */
    public static class Load {};

    public static class MessageInvalid {

        public final String msgId;

        public MessageInvalid(@NotNull String msgId) {
            this.msgId = msgId;
        }
    };

    public static class MessageRead {
        public final String msgId;

        public MessageRead(@NotNull String msgId) {
            this.msgId = msgId;
        }
    };

    public static class MessageUnread {
        public final String msgId;

        public MessageUnread(@NotNull String msgId) {
            this.msgId = msgId;
        }
    };
}

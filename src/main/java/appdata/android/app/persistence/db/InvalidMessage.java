/*
 * ActiveAndroid model for the InvalidMessages table, one row per message id. Static helpers build
 * Select queries on the msg_id column. get wraps the single match in an Optional, the contains
 * overloads report whether a row exists for an id or for a Message's id, and getAll returns every
 * row. Rows are added with save and removed with delete, both inherited from Model.
 */
package appdata.android.app.persistence.db;

import appdata.android.api.model.message.Message;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Persisted POJO for invalid messages.
 * Only persists the {@link InvalidMessage#msgId} variable
 */
@Table(name = "InvalidMessages")
public class InvalidMessage extends Model {
    private static final String MSG_ID_COLUMN_NAME = "msg_id";
    /**
     * Unique with REPLACE, so saving an id already stored replaces that row instead of failing,
     * keeping at most one row per id.
     */
    @Column(name = MSG_ID_COLUMN_NAME, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String msgId;

    /**
     * No-argument constructor that ActiveAndroid uses when it builds objects from query results.
     */
    public InvalidMessage() { super(); }

    public InvalidMessage(String msgId) {
        super();
        this.msgId = msgId;
    }

    public static List<InvalidMessage> getAll() {
        return new Select()
                .all()
                .from(InvalidMessage.class)
                .execute();
    }

    /**
     * executeSingle returns the first matching row or null, and null is turned into absent.
     */
    public static Optional<InvalidMessage> get(String messageId) {
        InvalidMessage msg = new Select()
                .from(InvalidMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", messageId)
                .executeSingle();

        return msg == null ? Optional.<InvalidMessage>absent() : Optional.of(msg);
    }

    /**
     * Runs the same query as get but only reports whether a row came back.
     */
    public static boolean contains(String messageId) {
        InvalidMessage msg = new Select()
                .from(InvalidMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", messageId)
                .executeSingle();

        return msg != null;
    }

    /**
     * Same lookup as the String overload using message.getId(); a null message throws before any
     * query runs.
     */
    public static boolean contains(Message message) {
        InvalidMessage msg = new Select()
                .from(InvalidMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", message.getId())
                .executeSingle();

        return msg != null;
    }
}

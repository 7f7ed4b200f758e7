/*
 * ActiveAndroid model for the ReadMessages table, one row per message id that has been read.
 * Static helpers query the msg_id column. get returns the matching row as an Optional so callers
 * can delete it, and the contains overloads test for a row by id or by a Message's id. getAll
 * returns every stored row.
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
 * Persisted POJO for read messages.
 * Only persists the {@link ReadMessage#msgId} variable
 */
@Table(name = "ReadMessages")
public class ReadMessage extends Model {
    private static final String MSG_ID_COLUMN_NAME = "msg_id";
    /**
     * Unique with REPLACE, so saving the same id twice replaces the existing row rather than
     * adding a second one.
     */
    @Column(name = MSG_ID_COLUMN_NAME, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String msgId;

    /**
     * No-argument constructor that ActiveAndroid uses when it builds objects from query results.
     */
    public ReadMessage() { super(); }

    public ReadMessage(String msgId) {
        super();
        this.msgId = msgId;
    }

    public static List<ReadMessage> getAll() {
        return new Select()
                .all()
                .from(ReadMessage.class)
                .execute();
    }

    /**
     * executeSingle returns the first matching row or null, which is mapped to absent.
     */
    public static Optional<ReadMessage> get(String messageId) {
        ReadMessage offApp = new Select()
                .from(ReadMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", messageId)
                .executeSingle();

        return offApp == null ? Optional.<ReadMessage>absent() : Optional.of(offApp);
    }

    /**
     * Runs the same query as get and reports only whether a row was found.
     */
    public static boolean contains(String messageId) {
        ReadMessage offApp = new Select()
                .from(ReadMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", messageId)
                .executeSingle();

        return offApp != null;
    }

    /**
     * Same lookup via message.getId(); a null message throws before the query is run.
     */
    public static boolean contains(Message message) {
        ReadMessage offApp = new Select()
                .from(ReadMessage.class)
                .where(MSG_ID_COLUMN_NAME + " = ?", message.getId())
                .executeSingle();

        return offApp != null;
    }
}

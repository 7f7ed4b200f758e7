/*
 * Records which message ids have been read as rows in the ReadMessage table; writing true adds the
 * id and writing false deletes it.
 */
package appdata.android.app.persistence;

import appdata.android.app.persistence.db.ReadMessage;

import com.google.common.base.Optional;

public class ReadMessagesPersistenceLayer implements PersistenceLayer<Boolean, String> {

    /**
     * Reports row presence only; defaultValue is ignored, so an unknown id gives false.
     */
    @Override
    public Boolean read(String msgId, Boolean defaultValue) throws Exception {
        return ReadMessage.contains(msgId);
    }

    @Override
    public void write(String msgId, Boolean read) throws Exception {
        // Null ids are skipped; storing an id twice keeps one row because msg_id is unique with
        // REPLACE.
        if (msgId != null) {
            if (read) {
                new ReadMessage(msgId).save();
            } else {
                Optional<ReadMessage> messageRead = ReadMessage.get(msgId);
                if (messageRead.isPresent()) {
                    messageRead.get().delete();
                }
            }
        }
    }
}

/*
 * Keeps a set of invalid message ids in the InvalidMessage table: writing true inserts the id and
 * writing false deletes its row if one exists.
 */
package appdata.android.app.persistence;

import appdata.android.app.persistence.db.InvalidMessage;

import com.google.common.base.Optional;

/**
 * Persistence layer that stores whether a given message is invalid.
 */
public class InvalidMessagesPersistenceLayer implements PersistenceLayer<Boolean, String> {

    /**
     * Answers only from the table, so defaultValue is ignored and an id without a row gives false.
     */
    @Override
    public Boolean read(String msgId, Boolean defaultValue) throws Exception {
        return InvalidMessage.contains(msgId);
    }

    @Override
    public void write(String msgId, Boolean invalid) throws Exception {
        // Null ids are skipped; for a non-null id the flag is unboxed, so a null flag throws.
        if (msgId != null) {
            if (invalid) {
                new InvalidMessage(msgId).save();
            } else {
                Optional<InvalidMessage> invalidMessage = InvalidMessage.get(msgId);
                if (invalidMessage.isPresent()) {
                    invalidMessage.get().delete();
                }
            }
        }
    }
}

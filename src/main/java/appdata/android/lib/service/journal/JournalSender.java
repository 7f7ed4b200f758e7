/*
 * Defines how journal entries leave the device. JournalService connects a sender once, hands it an
 * entry iterator per matching channel on each tick, and disconnects it when its thread ends.
 */
package appdata.android.lib.service.journal;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.journal.Entry;

import java.util.Iterator;

public interface JournalSender {

    void connect() throws AblibException;

    boolean isConnected();

    void send(String channel, Iterator<Entry> iterator) throws AblibException;

    void disconnect();
}

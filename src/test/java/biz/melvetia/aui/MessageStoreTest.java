/*
 * Posts read, unread and invalid actions through a Dispatcher to a MessageStore backed by the read
 * and invalid persistence layers. restarted() builds a separate store with its own dispatcher and
 * new layer objects, so the lists it reports hold only what the first store wrote through the
 * layers.
 */
package biz.melvetia.aui;

import static org.junit.Assert.assertEquals;

import appdata.android.app.persistence.InvalidMessagesPersistenceLayer;
import appdata.android.app.persistence.ReadMessagesPersistenceLayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    private static MessageStore.State restarted() {
        return new MessageStore(new Dispatcher(), new ReadMessagesPersistenceLayer(), new InvalidMessagesPersistenceLayer())
                .produceState();
    }

    /** Read and invalid ids outlive a restart (read twice is one row); unread takes the id out again. */
    @Test
    public void readAndInvalidStateIsPersisted() {
        Dispatcher d = new Dispatcher();
        // The store is not kept in a variable; the posts below reach it through d.
        new MessageStore(d, new ReadMessagesPersistenceLayer(), new InvalidMessagesPersistenceLayer());
        d.post(new MessageStoreActions.MessageRead("m1"));
        // The repeated m1 must not add a second row: the expected read list holds m1 once.
        d.post(new MessageStoreActions.MessageRead("m1"));
        d.post(new MessageStoreActions.MessageRead("m2"));
        d.post(new MessageStoreActions.MessageInvalid("m3"));
        // The read list comes back in the order the ids were first read, m1 then m2.
        assertEquals(List.of("m1", "m2"), restarted().readMessages);
        assertEquals(List.of("m3"), restarted().invalidMessages);

        // Unread goes to the first store's dispatcher; a restart afterwards no longer lists m1.
        d.post(new MessageStoreActions.MessageUnread("m1"));
        assertEquals(List.of("m2"), restarted().readMessages);
    }
}

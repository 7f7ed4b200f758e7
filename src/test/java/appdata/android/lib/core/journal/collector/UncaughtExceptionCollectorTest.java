/*
 * Boots the app under Robolectric with catalogue apps, no Play Services and mounted external
 * storage, then lets a thread named "crasher" die from an uncaught exception. Its journal entry is
 * looked up among "lg.exception" entries by thread name, and the test waits for the store's
 * "lastLogFile" key to name an existing "-err.log" file. It then calls AppDataDebug.shareLog and
 * expects a chooser whose inner share intent streams the newer "-user.log" file that the same key
 * now names.
 */
package appdata.android.lib.core.journal.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import appdata.android.api.AppDataDebug;
import appdata.android.app.AppHost;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.Entry;

import biz.melvetia.aui.central.CentralActivity;

import java.io.File;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** An uncaught exception is journaled and dumps the log; the debug share dumps a fresh log and sends it. */
@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionCollectorTest {

    @Test
    public void crashIsJournaledDumpedAndShared() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();

        // The thread name is what the journal search below matches on, through params[0].
        Thread t = new Thread(() -> { throw new IllegalStateException("boom"); }, "crasher");
        t.start();
        // join returns only after the thread has ended, and the uncaught handler runs on that
        // thread before it ends, so the entry is journaled by now.
        t.join();
        Entry e = null;
        // The loop keeps the last matching entry; if none matches, e stays null and the next
        // assertion fails with a NullPointerException.
        for (Iterator<Entry> it = Ablib.journal().iterator("lg.exception"); it.hasNext(); ) {
            Entry next = it.next();
            if ("crasher".equals(next.params[0].getValue1())) e = next;
        }
        assertEquals("uncaught", e.message);
        // params[2] carries the exception message, params[0] the thread name.
        assertEquals("boom", e.params[2].getValue1());
        // The log dump is awaited with a 3000 timeout instead of read at once, since the key may
        // not be set yet.
        assertTrue(AppHost.await(() -> Ablib.store().common().getOr("lastLogFile", null) != null, 3000));
        String log = (String) Ablib.store().common().get("lastLogFile");
        assertTrue(log.endsWith("-err.log") && new File(log).exists());

        Application app = RuntimeEnvironment.getApplication();
        AppDataDebug.shareLog(app);
        assertTrue(AppHost.await(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The key is read again because the share wrote a new "-user.log" path over the "-err.log"
        // one.
        String shared = (String) Ablib.store().common().get("lastLogFile");
        assertTrue(shared.endsWith("-user.log") && new File(shared).exists());
        assertEquals("file://" + shared, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}

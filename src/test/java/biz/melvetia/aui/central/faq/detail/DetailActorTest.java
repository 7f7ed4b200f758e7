/*
 * Binds one FAQ entry, read by Jackson from JSON with English and German texts, to both a list row
 * and a detail keeper, then reads back what each shows under a device locale. German resolves to
 * its own strings, and French, which the entry lacks, falls back to English. Each content line is
 * followed by a newline, so a two-line answer ends with "\n".
 */
package biz.melvetia.aui.central.faq.detail;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.central.faq.entry.EntryKeeper;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DetailActorTest {

    /**
     * The German content has one line and the English two, so the chosen language shows in the
     * line count as well as in the words.
     */
    private static final String JSON = "{\"header\":{\"en\":\"Question\",\"de\":\"Frage\"},"
            + "\"content\":{\"en\":[\"one\",\"two\"],\"de\":[\"eins\"]}}";

    /** Row header and detail, in the device language where the entry has it, else in English. */
    private static String[] shown() throws Exception {
        FaqDataStore.Entry entry = new ObjectMapper().readValue(JSON, FaqDataStore.Entry.class);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The row is built by the factory with a FrameLayout parent, the same way a list adapter
        // would create it.
        EntryKeeper row = (EntryKeeper) new EntryKeeper.Factory(new Dispatcher()).create(parent);
        row.bind(entry);
        // Inflated without attaching it to the parent; only DetailKeeper binds it.
        View detailView = inflater.inflate(R.layout.abapp_scr_faq_detail, parent, false);
        DetailKeeper detail = new DetailKeeper(new Dispatcher(), detailView);
        detail.bind(entry);
        // Order of the result: row header, detail header, detail content.
        return new String[] {row.tvEntryHeader.getText().toString(), detail.tvHeader.getText().toString(),
                detail.tvContent.getText().toString()};
    }

    @Test
    @Config(qualifiers = "de")
    public void deviceLanguage() throws Exception {
        String[] s = shown();
        assertEquals("Frage", s[0]);
        assertEquals("Frage", s[1]);
        // German content "eins" becomes one line ending in a newline.
        assertEquals("eins\n", s[2]);
    }

    @Test
    @Config(qualifiers = "fr")
    public void englishFallback() throws Exception {
        String[] s = shown();
        assertEquals("Question", s[0]);
        assertEquals("Question", s[1]);
        assertEquals("one\ntwo\n", s[2]);
    }
}

/*
 * Loads FAQ entries from a raw JSON resource on a background thread and publishes progress through
 * a dispatcher-backed state. A Load message starts the work only while nothing has been fetched.
 * The task moves the state to LOADING before running, then to FETCHED with the parsed entries or
 * to ERROR, posting the same State object each time. No path leads back to NOT_FETCHED, so each
 * store makes one load attempt and ERROR is final.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.os.AsyncTask;

import appdata.android.parent.R;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class FaqDataStore implements PrimaryStore<FaqDataStore.State> {

    /**
     * Lifecycle of the single load: NOT_FETCHED until a Load arrives, LOADING while the task runs,
     * then FETCHED or ERROR.
     */
    public enum LoadingState {
        NOT_FETCHED,
        LOADING,
        FETCHED,
        ERROR
    }

    public static class State {
        public LoadingState loadingState;
        public final List<Entry> entries = Lists.newArrayList();

        private State(LoadingState loadingState) {
            this.loadingState = loadingState;
        }
    }

    /**
     * Shape of one JSON array element as Jackson reads it; the header and content keys come from
     * the resource file.
     */
    public static class Entry {
        public Map<String, String> header;
        public Map<String, List<String>> content;

        private Entry() {}
    }

    public static class Action {
        public String type;
        public String content;

        private Action() {}
    }

    private final State state = new State(LoadingState.NOT_FETCHED);
    private final Dispatcher dispatcher;
    private final Context context;

    public FaqDataStore(Dispatcher dispatcher, Context context) {
        this.dispatcher = dispatcher;
        this.context = context;

        dispatcher.register(this);
    }

    @Override
    @Produce
    public State produceState() {
        return state;
    }

    @Subscribe
    public void onLoadFaqFileContent(FaqDataStoreActions.Load e) {
        // onPreExecute runs synchronously inside execute, so a second Load arriving afterwards
        // already sees LOADING and is ignored.
        if(state.loadingState.equals(LoadingState.NOT_FETCHED)) {
            actOnLoadFileContent();
        }
    }

    private void actOnLoadFileContent() {
        if(state.loadingState.equals(LoadingState.NOT_FETCHED)) {
            new AsyncTask<Void, Void, Boolean>() {

                // Filled in doInBackground and read in onPostExecute; AsyncTask orders those two
                // steps, so the field needs no extra locking.
                private Optional<List<Entry>> entriesOpt = Optional.absent();

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Both reading and parsing fail into an absent Optional, so any failure here
                    // returns false and ends in ERROR.
                    Optional<String> jsonContent = readFile(R.raw.faq);
                    if (jsonContent.isPresent()) {
                        entriesOpt = deserializeJson(jsonContent.get());
                        if (entriesOpt.isPresent()) {
                            return true;
                        }
                    }

                    return false;
                }

                private Optional<List<Entry>> deserializeJson(String jsonContent) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // The TypeReference keeps the generic element type so Jackson builds Entry
                        // objects rather than plain maps; malformed JSON surfaces as an
                        // IOException.
                        List<Entry> entries = mapper.readValue(jsonContent, new TypeReference<List<Entry>>() { });
                        return Optional.of(entries);
                    } catch (IOException e) {
                        return Optional.absent();
                    }
                }

                private Optional<String> readFile(int faqJsonFileRef) {
                    InputStream is = context.getResources().openRawResource(faqJsonFileRef);
                    Writer writer = new StringWriter();
                    // Copies the resource in 1024-char chunks decoded as UTF-8; a read that throws
                    // gives absent rather than truncated text.
                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(
                                new InputStreamReader(is, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                    } catch (Exception e) {
                        return Optional.absent();
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            return Optional.absent();
                        }
                    }

                    String json = writer.toString();
                    return Optional.of(json);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    state.loadingState = LoadingState.LOADING;
                    dispatcher.post(state);
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    super.onPostExecute(success);

                    // Runs on the main thread. Entries are appended to the list created with the
                    // State; because loading happens at most once, that list holds one copy of the
                    // file.
                    if (success) {
                        state.entries.addAll(entriesOpt.get());
                        state.loadingState = LoadingState.FETCHED;
                    } else {
                        state.loadingState = LoadingState.ERROR;
                    }
                    dispatcher.post(state);
                }
            }.execute();
        }
    }
}

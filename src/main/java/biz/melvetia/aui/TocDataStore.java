/*
 * Loads a bundled markdown table of contents, converts it to HTML off the main thread and
 * publishes the result through one shared State. A Load action starts this work only while nothing
 * has been fetched. LanguageChanged resets the state to NOT_FETCHED and loads again. The AsyncTask
 * moves the state to LOADING before the read, then to FETCHED with the content or to ERROR,
 * posting the state at each step.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.os.AsyncTask;

import appdata.android.parent.R;

import com.commonsware.cwac.anddown.AndDown;
import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class TocDataStore implements PrimaryStore<TocDataStore.State> {

    public static enum LoadingState {
        NOT_FETCHED,
        LOADING,
        FETCHED,
        ERROR
    }

    public static class State {
        public LoadingState loadingState;
        /**
         * Holds the HTML text from AndDown once fetched; an error keeps whatever was there before.
         */
        public Optional<CharSequence> styledContent = Optional.absent();

        private State(LoadingState loadingState) {
            this.loadingState = loadingState;
        }
    }

    private final State state = new State(LoadingState.NOT_FETCHED);
    private final Dispatcher dispatcher;
    private final Context context;

    public TocDataStore(Dispatcher dispatcher, Context context) {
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
    public void onLoadTocFileContent(TocDataStoreActions.Load e) {
        // Any state other than NOT_FETCHED, including ERROR, ignores the Load.
        if (state.loadingState.equals(LoadingState.NOT_FETCHED)) {
           actOnLoadFileContent();
        }
    }

    private void actOnLoadFileContent() {
        // Checked again here because the language path calls this directly after resetting the
        // state.
        if(state.loadingState.equals(LoadingState.NOT_FETCHED)) {
            new AsyncTask<Void, Void, Boolean>() {

                private Optional<CharSequence> styledToc = Optional.absent();

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Runs on a background thread; a failed read returns false without touching
                    // the store's state.
                    Optional<String> tocMarkdownContent = readFile(R.raw.toc);
                    if(!tocMarkdownContent.isPresent()) {
                        return false;
                    }

                    AndDown converter = new AndDown();
                    String tocHtml = converter.markdownToHtml(tocMarkdownContent.get());
                    styledToc = Optional.of((CharSequence) tocHtml);
                    return true;
                }

                private Optional<String> readFile(int tocFileRef) {
                    // Read the raw resource contents into a String
                    InputStream is = context.getResources().openRawResource(tocFileRef);
                    Writer writer = new StringWriter();

                    // Read in 1024-char chunks, e.g. 2500 chars take reads of 1024, 1024 and 452
                    // before -1 ends the loop.
                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(
                                new InputStreamReader(is, "UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, n);
                        }
                    } catch (Exception e) {
                        // Any read or decode failure gives absent.
                        return Optional.absent();
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // A close failure also gives absent, overriding content that was read
                            // successfully.
                            return Optional.absent();
                        }
                    }

                    String tocMarkdown = writer.toString();
                    return Optional.of(tocMarkdown);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs synchronously inside execute on the calling thread, so a
                    // Load handled after execute sees LOADING and starts nothing.
                    state.loadingState = LoadingState.LOADING;
                    dispatcher.post(state);
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    super.onPostExecute(success);
                    if(success) {
                        // Runs on the main thread after doInBackground; styledToc is present
                        // whenever success is true.
                        state.styledContent = Optional.of(styledToc.get());
                        state.loadingState = LoadingState.FETCHED;
                    } else {
                        state.loadingState = LoadingState.ERROR;
                    }
                    dispatcher.post(state);
                }
            }.execute();
        }
    }

    @Subscribe
    public void on(TocDataStoreActions.LanguageChanged e) {
        // Resetting lets actOnLoadFileContent start a new read even after FETCHED or ERROR; the
        // raw resource is opened again under the current configuration.
        state.loadingState = LoadingState.NOT_FETCHED;
        actOnLoadFileContent();
    }
}

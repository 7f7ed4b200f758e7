/*
 * Starts Facebook SDK initialization the first time it is told the app is active, and ignores
 * later calls while initialization runs or after it finishes. The ongoing flag is set before the
 * SDK call; the SDK's completion callback then sets initialized and clears it. If starting throws,
 * both flags are reset so a later active call retries.
 */
package biz.melvetia.aui;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public class FacebookSdkInitializeActor {

    private boolean initializeOngoing;
    private boolean initialized;
    private final Context context;
    private final Dispatcher dispatcher;
    private final boolean debug;

    public FacebookSdkInitializeActor(Context context, Dispatcher dispatcher, boolean debug) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.debug = debug;
    }

    public void actOn(boolean active) {
        if (active) {
            if (!initializeOngoing && !initialized) {
                try {
                    initializeOngoing = true;
                    FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
                    FacebookSdk.sdkInitialize(context, new FacebookSdk.InitializeCallback() {
                        @Override
                        public void onInitialized() {
                            initialized = true;
                            initializeOngoing = false;
                        }
                    });
                    // Debug builds also switch on SDK debug output and app-event logging.
                    if (debug) {
                        FacebookSdk.setIsDebugEnabled(true);
                        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                    }
                } catch (Exception e) {
                    initialized = false;
                    initializeOngoing = false;
                }
            }
        }
    }

}

/*
 * Forwards app activation, deactivation and single events to the Facebook SDK's app-event logger,
 * and does nothing until the SDK reports itself initialized. The logger is created lazily on the
 * first call that finds the SDK ready, then reused. Every public method catches any exception and
 * drops it, so callers never see SDK failures.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.os.Bundle;

import appdata.android.api.model.Event;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.base.Optional;

public class FacebookAppEventLogger {

    private Optional<AppEventsLogger> logger = Optional.absent();
    private final Context context;

    public FacebookAppEventLogger(Context context) {
        this.context = context;
    }

    public void activateApp(Context activityContext) {
        try {
            if (!isInLoggableState(true)) {
                return;
            }

            AppEventsLogger.activateApp(activityContext, "YOUR_FACEBOOK_APP_ID");
        } catch (Exception e) {}
    }

    public void deactivateApp(Context activityContext) {
        try {
            if (!isInLoggableState(true)) {
                return;
            }

            AppEventsLogger.deactivateApp(activityContext, "YOUR_FACEBOOK_APP_ID");
        } catch (Exception e) {}
    }

    public void logEvent(Event event) {
        try {
            if (!isInLoggableState(true)) {
                return;
            }

            // The event's description travels as the info parameter and its name as the event
            // name.
            Bundle parameters = new Bundle();
            parameters.putString("info", event.getDescription());
            logger.get().logEvent(event.getName(), parameters);
        } catch (Exception e) {}
    }

    /**
     * Returns false while the SDK is uninitialized. Otherwise, when asked, it creates the logger
     * once, so the get() in logEvent has a present value after a true result.
     */
    private boolean isInLoggableState(boolean createLoggerIfNeeded) throws Exception {
        if (!FacebookSdk.isInitialized()) {
            return false;
        }

        if (createLoggerIfNeeded && !logger.isPresent()) {
            logger = Optional.of(AppEventsLogger.newLogger(context, "YOUR_FACEBOOK_APP_ID"));
        }

        return true;
    }
}

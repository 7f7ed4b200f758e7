/*
 * Shows or clears a single onboarding notification (id 2) from each environment state it is bound
 * to. While the central activity has not started and functionality is enabled, an active
 * environment gets an ongoing notification. A no-network error instead gets a dismissible one
 * carrying an onboardingNoNetwork extra. Once the central activity has started or functionality is
 * disabled, the notification is removed, as it is on unbind. isDisplayingNotification records
 * whether this actor has posted one, so removal only calls through when needed.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import appdata.android.parent.R;

import biz.melvetia.aui.activate.header.ReasonUtil;

import com.google.common.base.Optional;

public class OnboardingNotificationActor implements Bindable<EnvironmentStore.State> {

    /**
     * Android vibrate pattern of alternating wait and on times in ms: start at once, vibrate 200,
     * pause 300, vibrate 100.
     */
    private static final long[] VIBRATE_DEFAULT = new long[] { 0, 200, 300, 100 };

    private static final int ONBOARDING_NOTIFICATION_ID = 2;

    private final Context appContext;
    private final NotificationUtil notificationUtil;

    private boolean isDisplayingNotification;

    public OnboardingNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        this.appContext = appContext;
        this.notificationUtil = notificationUtil;
    }

    @Override
    public void bind(EnvironmentStore.State newState) {
        if(!newState.centralActivityStarted && newState.functionalityEnabled) {
            // The active case posts again on every bind, with vibration, whether or not one is
            // already shown.
            if(newState.active) {
                String title = appContext.getString(R.string.inapp_scr_onboarding_notification_title);
                String text = appContext.getString(R.string.inapp_scr_onboarding_notification_text);
                displayNotification(title, text, true, Optional.<Bundle>absent());
            } else {
                // Inactive with any other error leaves the current notification as it is.
                if(ReasonUtil.isNoNetwork(newState.error)) {
                    if(!isDisplayingNotification) {
                        String title = appContext.getString(R.string.inapp_monitorbar_no_network_onboarding);
                        String text = appContext.getString(R.string.inapp_scr_onboarding_notification_text);
                        Bundle b = new Bundle();
                        b.putBoolean("onboardingNoNetwork", true);
                        displayNotification(title, text, false, Optional.of(b));
                    }
                }
            }
        } else {
            removeNotification();
        }
    }

    @Override
    public void unbind() {
        removeNotification();
    }

    private void removeNotification() {
        if(isDisplayingNotification) {
            notificationUtil.removeNotification(ONBOARDING_NOTIFICATION_ID);
            isDisplayingNotification = false;
        }
    }

    /**
     * Max priority, no auto-hide and no cancel on tap, so the notification stays until this actor
     * removes it or, when not ongoing, the user swipes it away.
     */
    private void displayNotification(String title, String text, boolean ongoing, Optional<Bundle> data) {
        notificationUtil.displayNotification(
                ONBOARDING_NOTIFICATION_ID,
                data,
                title,
                text,
                R.drawable.abapp_ic_notification_error_pre_lollipop,
                R.drawable.abapp_ic_notification_error_lollipop,
                NotificationCompat.PRIORITY_MAX,
                Optional.of(VIBRATE_DEFAULT),
                Optional.<Integer>absent(),
                ongoing,
                false);
        isDisplayingNotification = true;
    }
}

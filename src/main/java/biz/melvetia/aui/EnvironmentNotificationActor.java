/*
 * Shows, updates or removes a single status notification for each EnvironmentStore.State it is
 * bound to. bind first clears the notification in states where none should appear: AppData active,
 * functionality off, central activity started, a Wi-Fi reason, or onboarding not completed.
 * Otherwise it calls actOnErrorState only when the VPN is down, a notification is already shown,
 * or the reason needs intervention. actOnErrorState chooses the title, text, priority and
 * vibration. lastVibration and isDisplayingNotification persist across bind calls, which
 * rate-limits vibration and lets removal happen only when something was shown.
 */
package biz.melvetia.aui;

import android.app.Notification;
import android.content.Context;

import appdata.android.api.Errors;
import appdata.android.api.Reason;
import appdata.android.parent.R;

import biz.melvetia.aui.activate.header.ReasonUtil;

import com.google.common.base.Optional;

/**
 * Ensures the delivery of status notifications to the user
 */
public class EnvironmentNotificationActor implements Bindable<EnvironmentStore.State> {

    /**
     * Vibration pattern used for an alerting notification; VIBRATE_NONE, which is empty, is passed
     * whenever the notification should stay silent.
     */
    private static final long[] VIBRATE_DEFAULT = new long[] {0, 200, 300, 100};
    private static final long[] VIBRATE_NONE = new long[] {};
    /**
     * Cooldown in milliseconds (30 * 1000 = 30 s), compared with System.currentTimeMillis
     * differences in hasRecentlyVibrated.
     */
    private static final int VIBRATION_COOLDOWN = 30 * 1000;

    /**
     * Every display and remove call uses this one id, so a new notification replaces the previous
     * one instead of adding another.
     */
    private static final int ERROR_NOTIFICATION_ID = 0;
    private final NotificationUtil notificationUtil;
    private final Context appContext;

    /**
     * Time in ms of the last vibrating notification; it starts at 0, so the first check is far
     * past the cooldown and may vibrate.
     */
    private long lastVibration;
    /**
     * Set after every displayNotification call and cleared only in removeCurrentNotification; it
     * keeps an already shown notification updating and avoids needless remove calls.
     */
    private boolean isDisplayingNotification;

    public EnvironmentNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        this.appContext = appContext;
        this.notificationUtil = notificationUtil;
    }

    @Override
    public void bind(EnvironmentStore.State e) {
        // Any of these conditions means no status notification should be visible.
        if (e.active
                || !e.functionalityEnabled
                || e.centralActivityStarted
                || ReasonUtil.isWifi(e.error)
                || !e.onboardingCompleted) {
            removeCurrentNotification();
            return;
        }

        // Only change notification when VPN is down, when a notification is already shown
        // or when the error requires user intervention.
        if (e.vpnDown || isDisplayingNotification || ReasonUtil.requiresIntervention(e.error)) {
            actOnErrorState(e);
        }
    }

    /**
     * The title checks run in order and the later assignment wins, so a tethering intervention
     * title overrides the VPN title, which overrides the default.
     */
    private void actOnErrorState(EnvironmentStore.State e) {
        // Default notification title
        String title = appContext.getString(R.string.system_notification_title);

        // VPN specific notification title
        if (e.vpnDown) {
            title = appContext.getString(R.string.system_notification_title_vpn);
        }

        // Tethering specific notification title
        if (e.error.isPresent() && e.error.get().getErrorId() == Errors.Eid.INTERVENTION_TETHERING) {
            title = appContext.getString(R.string.system_notification_title_tethering);
        }

        String text;

        // A full error notification is shown only when not transitioning and the reason is not a
        // starting one; otherwise the quiet connecting branch below runs.
        if (!e.transitioning && !ReasonUtil.isStarting(e.error)) {
            // not starting
            long[] vibration = VIBRATE_DEFAULT;
            int priority = Notification.PRIORITY_MAX;

            // Vibration and max priority happen only when the VPN is down and the cooldown has
            // passed. Example: last vibration at t=0 and bind at t=20 000 gives 20 000 - 0 - 30
            // 000 < 0, so the notification is silent; at t=31 000 it vibrates and lastVibration
            // becomes 31 000.
            if (hasRecentlyVibrated(lastVibration) || !e.vpnDown) {
                vibration = VIBRATE_NONE;
                priority = Notification.PRIORITY_DEFAULT;
            } else {
                lastVibration = System.currentTimeMillis();
            }

            if (e.error.isPresent()) {
                Reason err = e.error.get();
                text = ReasonUtil.makeErrorText(appContext.getResources(), err, R.string.error_offline, false);
                // Accessibility-service intervention errors drop back to default priority, even if
                // vibration was chosen above.
                if (err.getErrorId().equals(Errors.Eid.INTERVENTION_ACCESSIBILITY_SRV)) {
                    priority = Notification.PRIORITY_DEFAULT;
                }


                // Display text of error
                notificationUtil.displayNotification(
                        ERROR_NOTIFICATION_ID, Optional.absent(), // Intent
                        title,
                        text,
                        R.drawable.abapp_ic_notification_error_pre_lollipop, R.drawable.abapp_ic_notification_error_lollipop,
                        priority,
                        Optional.of(vibration),
                        Optional.absent(), // Progress
                        true, // AutoDismiss
                        false);

                isDisplayingNotification = true;
            } else {
                // No reason is present but the VPN is down or a notification is up: the generic
                // connecting text is shown with the same priority and vibration rules.
                text = appContext.getString(R.string.error_connecting);
                notificationUtil.displayNotification(
                        ERROR_NOTIFICATION_ID, Optional.absent(), // Intent
                        title,
                        text,
                        R.drawable.abapp_ic_notification_error_pre_lollipop, R.drawable.abapp_ic_notification_error_lollipop,
                        priority,
                        Optional.of(vibration),
                        Optional.absent(), // Progress
                        true, // AutoDismiss
                        false);

                isDisplayingNotification = true;
            }

        } else {
            // activating
            text = appContext.getString(R.string.error_connecting);

            // While starting or transitioning, a default-priority notification without vibration
            // is shown, and lastVibration is left unchanged.
            notificationUtil.displayNotification(
                    ERROR_NOTIFICATION_ID, Optional.absent(), // Intent
                    title,
                    text,
                    R.drawable.abapp_ic_notification_error_pre_lollipop, R.drawable.abapp_ic_notification_error_lollipop,
                    Notification.PRIORITY_DEFAULT,
                    Optional.of(VIBRATE_NONE),
                    Optional.absent(), // Progress
                    true, // AutoDismiss
                    false);

            isDisplayingNotification = true;
        }
    }

    @Override
    public void unbind() {
        // Clears the notification so it does not outlive the binding.
        removeCurrentNotification();
    }

    private void removeCurrentNotification() {
        // After the first removal, further calls do nothing until the next display.
        if (isDisplayingNotification) {
            notificationUtil.removeNotification(ERROR_NOTIFICATION_ID);
            isDisplayingNotification = false;
        }
    }

    private boolean hasRecentlyVibrated(long lastVibration) {
        // The result is negative, and so true, while fewer than VIBRATION_COOLDOWN ms have passed
        // since lastVibration.
        return System.currentTimeMillis() - lastVibration - VIBRATION_COOLDOWN < 0;
    }
}

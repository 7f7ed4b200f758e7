/*
 * Shows one system notification when an app that was granted at the previous AppStore state is no
 * longer granted at the current one. Each bind splits the apps into granted and not-granted lists
 * and cancels the notification if its app is granted again. It then compares the previous granted
 * list with the current not-granted list and keeps the current granted list for the next bind.
 * Because the fields carry results from one bind to the next, binds must arrive in state order.
 * unbind cancels the notification and clears the lists.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.lib.time.LibTime;
import appdata.android.parent.R;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

public class AppNotificationActor implements Bindable<AppStore.State> {

    /**
     * Every expiry notification uses this id, so showing a new one replaces the old one and one
     * cancel clears it.
     */
    private static final int TARIFF_EXPIRED_NOTIFICATION_ID = 1;

    /**
     * Android vibration pattern of alternating off and on times in milliseconds, starting with no
     * delay.
     */
    private static final long[] VIBRATE_DEFAULT = {0, 200, 300, 100};

    private final Context appContext;
    private final NotificationUtil notificationUtil;
    /**
     * Granted apps from the previous bind. The list is empty before the first bind, so the first
     * bind never notifies.
     */
    public List<App> previousPurchasedApps = Lists.newArrayList();
    public List<App> currentExpiredApps = Lists.newArrayList();
    public List<App> currentPurchasedApps = Lists.newArrayList();
    /**
     * The app named in the live notification, kept so the notification can be cancelled once that
     * app is granted again.
     */
    public Optional<App> appForCurrentNotification = Optional.absent();

    public AppNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        this.appContext = appContext;
        this.notificationUtil = notificationUtil;
    }

    @Override
    public void bind(AppStore.State state) {
        prepareCurrentAppLists(state.apps);

        // Runs before a new notification is chosen, so a notification posted during this bind is
        // not cancelled by this step.
        removeNotificationIfAppWasPurchased();

        List<App> justExpiredApps = getAppsWhichHaveBeenExpired(previousPurchasedApps, currentExpiredApps);
        triggerNotificationForJustExpiredApps(justExpiredApps);

        // This assignment must come after the diff, which needs the previous list. Example: A is
        // granted on one bind and expired on the next, so justExpired is [A]. On the bind after
        // that, A is no longer in previousPurchasedApps, so it is not notified again.
        previousPurchasedApps = currentPurchasedApps;
    }

    private void removeNotificationIfAppWasPurchased() {
        if (appForCurrentNotification.isPresent() &&
                currentPurchasedApps.contains(appForCurrentNotification.get())) {
            removeNotification();
        }
    }

    private void triggerNotificationForJustExpiredApps(List<App> justExpiredApps) {
        if (!justExpiredApps.isEmpty()) {
            for (App justExpiredApp : justExpiredApps) {
                // only display notification for the first one found
                removeNotification();
                appForCurrentNotification = Optional.of(justExpiredApp);
                notificationUtil.displayNotification(TARIFF_EXPIRED_NOTIFICATION_ID,
                        Optional.of(getBundleForApp(justExpiredApp)),
                        makeNotificationTitleText(appContext.getResources(), justExpiredApp),
                        appContext.getString(R.string.system_notification_tariff_expired_message),
                        R.drawable.abapp_ic_notification_pre_lollipop,
                        R.drawable.abapp_ic_notification_lollipop,
                        0,
                        Optional.of(VIBRATE_DEFAULT),
                        Optional.absent(),
                        false,
                        true);
                break;
            }
        }
    }

    private String makeNotificationTitleText(Resources res, App app) {
        return res.getString(R.string.system_notification_tariff_expired_title, app.getDisplayName());
    }

    private Bundle getBundleForApp(App app) {
        Bundle b = new Bundle();
        b.putString("hint_id", app.getHint().hintId);
        // Stores an explicit null under the message id key.
        b.putString("message_id", null);
        return b;
    }

    private List<App> getAppsWhichHaveBeenExpired(List<App> previousPurchasedApps, List<App> currentExpiredApps) {
        List<App> justExpiredApps = Lists.newArrayList();

        for (App previousActiveApp : previousPurchasedApps) {
            // Matching uses App.equals through contains, so it depends on how App defines
            // equality.
            if (currentExpiredApps.contains(previousActiveApp)) {
                justExpiredApps.add(previousActiveApp);
            }
        }

        return justExpiredApps;
    }

    private void prepareCurrentAppLists(List<App> apps) {
        currentPurchasedApps = Lists.newArrayList();
        currentExpiredApps = Lists.newArrayList();
        LibTime now = AppData.now();
        for (App app : apps) {
            // Candidates and hints whose type is not APP are left out of both lists, so they can
            // never trigger a notification.
            if (app.isCandidate() || !app.getHint().getAppType().equals(Hint.AppType.APP)) {
                continue;
            }
            // Every app is judged against the same instant, which is read once above.
            if (app.isGranted(now)) {
                currentPurchasedApps.add(app);
            } else {
                currentExpiredApps.add(app);
            }
        }
    }

    private void removeNotification() {
        notificationUtil.removeNotification(TARIFF_EXPIRED_NOTIFICATION_ID);
        appForCurrentNotification = Optional.absent();
    }

    @Override
    public void unbind() {
        // Because the previous list is reset, the first bind after an unbind cannot notify.
        removeNotification();
        previousPurchasedApps = Lists.newArrayList();
        currentExpiredApps = Lists.newArrayList();
        currentPurchasedApps = Lists.newArrayList();
    }

}

/*
 * Builds and posts Android notifications that open CentralActivity when tapped, and cancels them
 * by id. displayNotification turns its arguments into a NotificationCompat builder and picks the
 * icon and accent color by platform level. It then posts the notification. When an auto-hide
 * option is given, it also schedules a CancelNotificationRunnable on the handler, which later
 * calls removeNotification. Both public methods lock on this instance, so a delayed cancel and a
 * new display do not interleave.
 */
package biz.melvetia.aui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;

import com.google.common.base.Optional;

public class NotificationUtil {

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that
     * constructs this object, which must have one; delayed cancels run there.
     */
    Handler handler = new Handler();

    /**
     * Only the presence of the hide option is checked, so each auto-hide cancel fires this fixed
     * 3000 ms after posting.
     */
    private static final long SUSPEND_NOTIFICATION_AFTER_X_MS = 3000;

    @SuppressWarnings("FieldCanBeLocal")
    private final Context appContext;

    private final NotificationManager notificationManager;

    public NotificationUtil(Context appContext, NotificationManager notificationManager) {
        this.appContext = appContext;
        this.notificationManager = notificationManager;
    }

    public synchronized void displayNotification(
            int notificationId,
            Optional<Bundle> data,
            String title,
            String text,
            int preLollipopNotificationResource,
            int lollipopNotificationResource,
            int priority,
            Optional<long[]> vibratePatternOpt,
            Optional<Integer> hideNotificationInMsOpt,
            boolean isOnGoing,
            boolean autoCancel
    ) {

        // The PendingIntent to launch our activity if the user selects
        // this notification
        Intent i = new Intent(appContext, CentralActivity.class);
        // With FLAG_UPDATE_CURRENT, a later call for the same id replaces the extras in that id's
        // pending intent, and clears them when data is absent.
        if(data.isPresent()) {
            i.putExtras(data.get());
        }
        // One PendingIntent per notification id, so a newer notification does not replace the extras of another
        PendingIntent intent = PendingIntent.getActivity(appContext,
                notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(getNotificationIcon(preLollipopNotificationResource,
                        lollipopNotificationResource))
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                // automatically removes the notification when the user
                // clicks it in the panel
                .setAutoCancel(autoCancel)
                .setPriority(priority)
                .setContentIntent(intent);

        builder.setOngoing(isOnGoing);
        // A notification that is set to be cancelled automatically is never left ongoing.
        if(hideNotificationInMsOpt.isPresent()) {
            builder.setOngoing(false);
        }

        if (vibratePatternOpt.isPresent()) {
            builder.setVibrate(vibratePatternOpt.get());
        }

        // setColor needs API 21 or later; older platforms keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            builder.setColor(appContext.getResources().getColor(R.color.ad_notification_lollipop_bg));
        }

        notificationManager.notify(notificationId, builder.build());

        if(hideNotificationInMsOpt.isPresent()) {
            handler.postDelayed(new CancelNotificationRunnable(notificationId), SUSPEND_NOTIFICATION_AFTER_X_MS);
        }
    }

    public synchronized void removeNotification(int uniqueNotificationId) {
        notificationManager.cancel(uniqueNotificationId);
    }

    /**
     * e.g. API 21 and up returns the lollipop resource, API 19 the pre-lollipop one.
     */
    private int getNotificationIcon(int preLollipopNotifcationIcon, int lollipopNotificationIcon) {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? lollipopNotificationIcon : preLollipopNotifcationIcon;
    }

    /**
     * Inner class, so run goes through the owning instance's synchronized removeNotification.
     */
    private class CancelNotificationRunnable implements Runnable {

        private final int uniqueNotificationId;

        private CancelNotificationRunnable(int uniqueNotificationId) {
            this.uniqueNotificationId = uniqueNotificationId;
        }

        @Override
        public void run() {
            NotificationUtil.this.removeNotification(uniqueNotificationId);
        }
    }
}

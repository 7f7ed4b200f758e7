/*
 * Turns the newest campaign message from the message store into a single promotion notification
 * (id 3), and withdraws it when that campaign is invalidated. Each bind first checks for
 * invalidation. It then shows a campaign that has an app, differs from the one on screen and has
 * not been seen. A campaign counts as seen once its notification is removed or replaced, so this
 * instance never shows it again. The seen set lives only in memory.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import appdata.android.api.model.message.CampaignMessage;
import appdata.android.parent.R;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;

import java.util.Locale;
import java.util.Set;

public class PromotionNotificationActor implements Bindable<MessageStore.State> {

    private static final long[] VIBRATE_DEFAULT = new long[] { 0, 200, 300, 100 };

    public Optional<CampaignMessage> currentCampaignNotificationOpt = Optional.absent();

    private Set<String> seenPromotionNotifications = Sets.newHashSet();

    private static final int CAMPAIGN_NOTIFICATION_ID = 3;

    private final Context appContext;
    private final NotificationUtil notificationUtil;

    public PromotionNotificationActor(Context appContext, NotificationUtil notificationUtil) {
        this.appContext = appContext;
        this.notificationUtil = notificationUtil;
    }

    @Override
    public void bind(MessageStore.State newState) {
        removeNotificationIfCampaignWaInvalidated(newState);

        if (newState.newestMessage.isPresent()
                && newState.newestMessage.get().message instanceof CampaignMessage) {
            CampaignMessage campaign = (CampaignMessage) newState.newestMessage.get().message;
            // e.g. campaign B arriving while A is shown: A is removed and marked seen, then B is
            // shown; B arriving again is skipped by the id check.
            if (campaign.getApp().isPresent() &&
                    (!currentCampaignNotificationOpt.isPresent()
                            ||
                            !campaign.getId().equals(
                                    currentCampaignNotificationOpt.get().getId()
                            )) && !seenPromotionNotifications.contains(campaign.getId())) {
                triggerNotificationForCampaign(campaign);
            }
        }
    }

    private void removeNotificationIfCampaignWaInvalidated(MessageStore.State newState) {
        if(currentCampaignNotificationOpt.isPresent()) {
            if(newState.invalidMessages.contains(currentCampaignNotificationOpt.get().getId())) {
                removeNotification();
            }
        }
    }

    private void triggerNotificationForCampaign(CampaignMessage campaignMessage) {
        // Cancelling first marks the previous campaign as seen before the new one becomes current.
        removeNotification();

        Locale locale = appContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();

        currentCampaignNotificationOpt = Optional.of(campaignMessage);
        // Default priority, not ongoing and cancelled on tap; the actor still treats the campaign
        // as current until it removes it itself.
        notificationUtil.displayNotification(
                CAMPAIGN_NOTIFICATION_ID,
                Optional.of(getBundleForCampaign(campaignMessage)),
                makeNotificationTitleText(campaignMessage, language),
                makeNotificationText(campaignMessage, language),
                R.drawable.abapp_ic_notification_pre_lollipop,
                R.drawable.abapp_ic_notification_lollipop,
                NotificationCompat.PRIORITY_DEFAULT,
                Optional.of(VIBRATE_DEFAULT),
                Optional.<Integer>absent(),
                false,
                true);
    }

    /**
     * Uses the header for the device language and falls back to the en entry; e.g. language fr
     * with only en present gives the en header, and a map with neither yields null.
     */
    private String makeNotificationTitleText(CampaignMessage campaignMessage, String language) {
        return campaignMessage.getHeader().containsKey(language) ?
                campaignMessage.getHeader().get(language) : campaignMessage.getHeader().get("en");
    }

    private String makeNotificationText(CampaignMessage campaignMessage, String language) {
        return campaignMessage.getBody().containsKey(language) ?
                campaignMessage.getBody().get(language) : campaignMessage.getBody().get("en");
    }

    private Bundle getBundleForCampaign(CampaignMessage campaignMessage) {
        Bundle b = new Bundle();
        b.putString("message_id", campaignMessage.getId());
        // hint_id is put explicitly as null, so the key exists in the extras with no value.
        b.putString("hint_id", null);
        return b;
    }

    /**
     * Always cancels id 3, even when nothing is current; only a current campaign is added to the
     * seen set.
     */
    private void removeNotification() {
        notificationUtil.removeNotification(CAMPAIGN_NOTIFICATION_ID);
        if(currentCampaignNotificationOpt.isPresent()) {
            seenPromotionNotifications.add(currentCampaignNotificationOpt.get().getId());
            currentCampaignNotificationOpt = Optional.absent();
        }
    }

    @Override
    public void unbind() {
        removeNotification();
    }
}

/*
 * Keeps the stored list of valid campaign messages current on a TaskService worker thread.
 * onCreateThread injects dependencies, listens for hint-id store changes and bus events, then
 * queues a fetch or a revision; onTaskExecute dispatches both. A fetch pulls new JsonMessages from
 * the libgoat session and saves them to the JSON message store. It turns each into a
 * CampaignMessage linked to an App where one is found, drops campaigns whose end has passed, and
 * writes the sorted list under the common store key "messages". A revision rebuilds that list from
 * stored JSON alone.
 */
package appdata.android.lib.service.go;

import android.os.Message;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.api.model.message.CampaignMessage;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.service.go.model.JsonCampaign;
import appdata.android.lib.service.go.model.JsonMessage;
import appdata.android.lib.store.StoreEvents;
import appdata.android.lib.store.impl.HintIdStore;
import appdata.android.lib.thread.TaskService;
import appdata.android.lib.time.LibClock;
import appdata.android.lib.time.LibTime;

import biz.melvetia.libgoat.DefaultLibgoat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GoMessageService extends TaskService {
    /**
     * Epoch start in UTC, used as the since time on the first fetch so messages are requested from
     * the very beginning.
     */
    private static final DateTime YEAR_1970 = new DateTime("1970-01-01T00:00:00.0Z", DateTimeZone.UTC);
    /**
     * Static, so it is shared by all instances and outlives thread restarts. It is cleared only in
     * fetchMessages after a write. Until then each new thread starts with a full fetch instead of
     * a revision.
     */
    private static boolean FIRST_MESSAGE_FETCH = true;

    /**
     * Message what codes that onTaskExecute dispatches on.
     */
    private static class Tasks {
        private static final int FETCH_MESSAGES = 1;
        private static final int REVISE_MESSAGES = 2;
    }

    /**
     * Bus event carrying the time to fetch messages since; on(Last) ignores it when that time is
     * null.
     */
    public static class Last {
        public final DateTime last;

        public Last(DateTime last) {
            this.last = last;
        }
    }

    @Inject
    DefaultLibgoat libgoat;

    @Inject
    ObjectMapper mapper;

    /**
     * Messages are linked to an App through hint-id lookups, so any change to the hint-id store
     * queues a revision 500 ms later to redo those links.
     */
    private final StoreEvents.Put<String, App> hintIdsAdded = new StoreEvents.Put<String, App>() {
        @Override
        public void onPut(String key, App value) {
            go.runDelayedExclusively(Tasks.REVISE_MESSAGES, 500);
        }
    };

    private final StoreEvents.Remove<String, App> hintIdsRemoved = new StoreEvents.Remove<String, App>() {
        @Override
        public void onRemove(String key, App value) {
            go.runDelayedExclusively(Tasks.REVISE_MESSAGES, 500);
        }
    };

    private MessageFactory factory = new MessageFactory();

    @Override
    protected void onCreateThread() throws AblibException {
        // Must run before any task, since fetchMessages uses the injected libgoat.
        Ablib.dagger().inject(this);
        Ablib.store().hintIds().monitor().addPutListener(hintIdsAdded);
        Ablib.store().hintIds().monitor().addRemoveListener(hintIdsRemoved);
        Ablib.bus().register(this);

        // Only the first fetch in the process asks for everything since 1970; once a fetch has
        // written the list, later thread starts just rebuild from stored JSON.
        if (FIRST_MESSAGE_FETCH)
            go.runExclusively(Tasks.FETCH_MESSAGES, YEAR_1970);
        else
            go.runExclusively(Tasks.REVISE_MESSAGES);
    }

    @Override
    protected void onDestroyThread() throws AblibException {
        // Removes the same listener instances added in onCreateThread, which is why they are kept
        // in fields rather than created inline.
        Ablib.store().hintIds().monitor().removePutListener(hintIdsAdded);
        Ablib.store().hintIds().monitor().removeRemoveListener(hintIdsRemoved);
        Ablib.bus().unregister(this);
    }

    /**
     * Bus handler that queues a fetch since e.last; events with a null time are dropped.
     */
    @Subscribe
    public void on(Last e) {
        if (e.last != null)
            go.runExclusively(Tasks.FETCH_MESSAGES, e.last);
    }

    @Override
    protected void onTaskExecute(Message msg) throws AblibException {
        switch (msg.what) {
            case Tasks.FETCH_MESSAGES:
                // Any exception from fetchMessages is wrapped in AblibException, so the task loop
                // sees a single failure type.
                try {
                    fetchMessages((DateTime) msg.obj);
                } catch (Exception e) {
                    throw new AblibException(e);
                }
                break;
            case Tasks.REVISE_MESSAGES:
                reviseMessages();
                break;
            default:
                go.handleUnknownTask();
        }
    }

    /**
     * Re-links apps and drops expired campaigns without any network call, then stores the result
     * in Message's natural sort order.
     */
    private void reviseMessages() throws AblibException {
        Collection<JsonMessage> currentJsonMessages = Ablib.store().jsonMessageStore().getValues();
        List<appdata.android.api.model.message.Message> validMessages = getValidMessagesFromJsonMessages(currentJsonMessages, false);

        Collections.sort(validMessages);
        // Stores a fresh ArrayList built from the sorted local list.
        Ablib.store().common().put("messages", Lists.newArrayList(validMessages));
    }

    /**
     * Builds a CampaignMessage per JsonMessage and keeps those whose end is after now. With
     * putInStore true, each message is first saved in the JSON store under its id, so later
     * revisions see it. makeCampaign throws on a missing or non-campaign payload, which aborts the
     * loop; messages already saved stay in the store.
     */
    private List<appdata.android.api.model.message.Message> getValidMessagesFromJsonMessages(Collection<JsonMessage> jsonMessages, boolean
            putInStore) throws AblibException {
        List<appdata.android.api.model.message.Message> validMessages = Lists.newArrayList();
        for (JsonMessage jsonMessage : jsonMessages) {
            if (putInStore) {
                Ablib.store().jsonMessageStore().put(jsonMessage.id, jsonMessage);
            }

            Optional<App> appOpt = getAppForCampaignMessage(jsonMessage);
            CampaignMessage campaignMessage = factory.makeCampaign(jsonMessage, appOpt);
            if (isCampaignStillValid(campaignMessage))
                validMessages.add(campaignMessage);
        }
        return validMessages;
    }

    /**
     * Revalidates stored messages and compares only their count with the published list. The list
     * is rewritten when the session returned anything or the count differs: for example, 5
     * published but only 4 still valid. New valid messages are appended after the revalidated
     * ones, and the whole list is then sorted.
     */
    private void fetchMessages(DateTime since) throws Exception {
        List<JsonMessage> newJsonMessages = libgoat.getSession().getMessages(since);
        Collection<JsonMessage> currentJsonMessages = Ablib.store().jsonMessageStore().getValues();
        List<appdata.android.api.model.message.Message> revalidatedMessages = getValidMessagesFromJsonMessages(currentJsonMessages, false);

        // Falls back to an empty list when nothing is stored under "messages" yet.
        List<appdata.android.api.model.message.Message> currentMessages = (List<appdata.android.api.model.message.Message>) Ablib.store().common().getOr("messages", Lists.<appdata.android.api.model.message.Message> newArrayList());

        boolean validMessagesChanged = false;

        if (currentMessages.size() != revalidatedMessages.size()) {
            validMessagesChanged = true;
        }

         // With nothing new and an unchanged count, nothing is written and FIRST_MESSAGE_FETCH
         // stays set.
         if (!newJsonMessages.isEmpty() || validMessagesChanged) {
            List<appdata.android.api.model.message.Message> newValidMessages = getValidMessagesFromJsonMessages(newJsonMessages, true);
            revalidatedMessages.addAll(newValidMessages);

            Collections.sort(revalidatedMessages);
            Ablib.store().common().put("messages", Lists.newArrayList(revalidatedMessages));

             // Cleared only after a write, so a first fetch that returns nothing and changes
             // nothing is repeated as a full fetch on the next thread start.
             if (FIRST_MESSAGE_FETCH)
                 FIRST_MESSAGE_FETCH = false;
        }
    }

    /**
     * Checks only the end time; a campaign that has not started yet still counts as valid.
     */
    private boolean isCampaignStillValid(CampaignMessage campaignMessage) {
        return campaignMessage.getEnds().isAfter(LibClock.now());
    }

    /**
     * First tries the campaign's own hint id. Then it maps the package name to a Hint through the
     * application-id store and tries that hint's id. It returns absent for a null or non-campaign
     * message, or when neither lookup finds an App.
     */
    private Optional<App> getAppForCampaignMessage(JsonMessage jsonMessage) {
        Optional<App> appByHintId;

        if (jsonMessage != null
                && jsonMessage.payload != null
                && jsonMessage.payload instanceof JsonCampaign) {

            String hintId = ((JsonCampaign) jsonMessage.payload).hintId;
            appByHintId = getAppByHintId(Ablib.store().hintIds(), hintId);
            if (appByHintId.isPresent())
                return appByHintId;

            String packageName = ((JsonCampaign) jsonMessage.payload).packageName;

            if (Ablib.store().applicationIdStore().contains(packageName)) {
                Hint hint = Ablib.store().applicationIdStore().get(packageName);

                appByHintId = getAppByHintId(Ablib.store().hintIds(), hint.hintId);
                if (appByHintId.isPresent())
                    return appByHintId;
            }
        }

        appByHintId = Optional.absent();
        return appByHintId;
    }

    /**
     * Absent both when the id is not in the store and when the stored value is null.
     */
    private Optional<App> getAppByHintId(HintIdStore hintIdStore, String hintId) {
        return hintIdStore.contains(hintId) ? Optional
                .fromNullable(hintIdStore.get(hintId)) : Optional.<App>absent();
    }

    class MessageFactory {
        /**
         * Rejects a null Optional, but an absent one is accepted. A null or empty label or package
         * name becomes an empty string. The time is parsed by DateUtil, and starts and ends are
         * wrapped in LibTime.
         */
        public CampaignMessage makeCampaign(JsonMessage msg, Optional<App> app) throws AblibException {
            if (app == null)
                throw new AblibException(new InvalidParameterException("App can't be null"));
            if (msg.payload == null)
                throw new AblibException(new InvalidParameterException("JsonMessage doesn't have a payload"));
            if (!(msg.payload instanceof JsonCampaign))
                throw new AblibException(new InvalidParameterException("JsonMessage is not a campaign message"));

            JsonCampaign camp = ((JsonCampaign) msg.payload);

            String appLabel = "";
            if (camp.application_label != null && !camp.application_label.isEmpty()) {
                appLabel = camp.application_label;
            }

            String packageName = "";
            if (camp.packageName != null && !camp.packageName.isEmpty()) {
                packageName = camp.packageName;
            }

            return new CampaignMessage(
                    msg.id,
                    DateUtil.parseDate(msg.time),
                    camp.campaignId,
                    new LibTime(camp.starts),
                    new LibTime(camp.ends),
                    appLabel,
                    packageName,
                    app,
                    camp.label,
                    camp.header,
                    camp.body
            );
        }
    }
}

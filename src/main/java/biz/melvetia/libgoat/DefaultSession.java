/*
 * Adapts a Go library session to the typed Java Session interface. Requests are sent as JSON
 * bytes, and answers are parsed back with Jackson. Apps go through the AppFactory, messages become
 * JsonMessage objects, and the remote config and the user become small value objects. Failures
 * inside each try block are rethrown as LibgoatException. DefaultConnector.connect creates this
 * object and wraps it in a RealmSession before callers see it.
 */
package biz.melvetia.libgoat;

import appdata.android.api.model.App;
import appdata.android.api.model.AppFactory;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.service.go.model.JsonApp;
import appdata.android.lib.service.go.model.JsonApps;
import appdata.android.lib.service.go.model.JsonLogEvent;
import appdata.android.lib.service.go.model.JsonMessage;
import appdata.android.lib.service.go.model.JsonMessageReq;
import appdata.android.lib.time.LibClock;
import appdata.android.lib.time.LibTime;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import go.libgoatapi.Libgoatapi;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class DefaultSession implements TypedSession {

    private final Libgoatapi.Session session;
    private final ObjectMapper json;
    private final AppFactory appFactory;

    public DefaultSession(Libgoatapi.Session session, ObjectMapper json, AppFactory appFactory) {
        this.session = session;
        this.json = json;
        this.appFactory = appFactory;
    }

    @Override
    public void logEvents(@NotNull List<? extends LogEvent> events, @NotNull Object specialJson) throws LibgoatException {
        // Event conversion runs before the try block, so an exception here is not converted to
        // LibgoatException.
        List<JsonLogEvent> jsonLogEventsToSend = Converters.convertToJsonLogEvents(events);
        JsonLogEvent[] jsonLogEventsArr = jsonLogEventsToSend.toArray(new JsonLogEvent[jsonLogEventsToSend.size()]);

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Serialization uses the caller's mapper, not the session's own. An argument that is
            // not an ObjectMapper fails this cast, and the failure is rethrown as
            // LibgoatException.
            ObjectMapper json = (ObjectMapper) specialJson;
            json.writeValue(output, jsonLogEventsArr);
            session.LogEvents(output.toByteArray());
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void reassess(int uid) throws LibgoatException {
        try {
            session.Reassess(uid);
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    public void wakeUp() throws LibgoatException {
        try {
            session.WakeUp();
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public List<App> getApps() throws LibgoatException {
        try {
            JsonApps jsonApps = json.readValue(session.Apps(), JsonApps.class);
            List<App> apps = Lists.newArrayList();
            for (JsonApp jsonApp : jsonApps.apps) {
                // Each app gets its expiry as a LibTime, plus a fresh LibClock.now() reading taken
                // for that app.
                apps.add(appFactory.fromJson(jsonApp, new LibTime(jsonApp.expiresAt), LibClock.now()));
            }
            return apps;
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public List<JsonMessage> getMessages(@NotNull DateTime since) throws LibgoatException {
        try {
            JsonMessageReq jsonSince = new JsonMessageReq();
            // Joda's DateTime.toString gives ISO-8601 text that includes the zone offset.
            jsonSince.since = since.toString();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            json.writeValue(output, jsonSince);

            // The TypeReference keeps the List element type, so the JSON array becomes JsonMessage
            // objects rather than maps.
            return json.readValue(session.Messages(output.toByteArray()),
                    new TypeReference<List<JsonMessage>>() {
                    });
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public RemoteConfig getRemoteConfig() throws LibgoatException {
        try {
            byte[] jsonString = session.RemoteConfig();
            JsonNode root = JsonUtil.unmarshal(json, jsonString);
            // A missing log_level key makes get return null and the call fail, which surfaces as
            // LibgoatException. A non-numeric value becomes 0 through Jackson's asInt.
            return new RemoteConfig(root.get("log_level").asInt());
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }

    @Override
    @NotNull
    public User getUser() throws LibgoatException {
        try {
            byte[] jsonString = session.User();
            JsonNode root = JsonUtil.unmarshal(json, jsonString);
            // Reads only the msisdn field; a missing key likewise ends in LibgoatException.
            return new User(root.get("msisdn").asText());
        } catch (Exception e) {
            throw new LibgoatException(e);
        }
    }
}

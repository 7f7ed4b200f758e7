/*
 * Receives property change callbacks from the Go library, decodes each JSON payload and forwards a
 * typed value to the Java EventAgent.
 */
package biz.melvetia.libgoat;

import appdata.android.api.Reason;
import appdata.android.lib.service.go.DateUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import go.libgoatapi.Libgoatapi;

public class GoBridgeEventAgent implements Libgoatapi.EventAgent {

    private final EventAgent eventAgent;
    private final ObjectMapper json;

    public GoBridgeEventAgent(EventAgent eventAgent, ObjectMapper json) {
        this.eventAgent = eventAgent;
        this.json = json;
    }

    @Override
    public void PropertyChanged(String propertyName, byte[] payload) {
        try {
            // valueOf needs the exact enum constant name, including case, so "state" would not
            // match STATE.
            Property property = Property.valueOf(propertyName);
            callAgent(property, payload);
        } catch (Exception ignored) {
            // unknown properties and failed callbacks are ignored
        }
    }

    private void callAgent(Property property, byte[] payload) throws LibgoatException {
        // STATE passes the state text and APPS passes null. MESSAGES passes the parsed "last"
        // date, and ERROR passes the error text as a recoverable Reason. Any other constant does
        // nothing. A missing key makes get return null and the call fail.
        switch (property) {
            case STATE:
                JsonNode root = JsonUtil.unmarshal(json, payload);
                eventAgent.propertyChanged(property, root.get("state").asText());
                break;
            case APPS:
                eventAgent.propertyChanged(property, null);
                break;
            case MESSAGES:
                String last = JsonUtil.unmarshal(json, payload).get("last").asText();
                eventAgent.propertyChanged(property, DateUtil.parseDate(last));
                break;
            case ERROR:
                String error = JsonUtil.unmarshal(json, payload).get("error").asText();
                eventAgent.propertyChanged(property, Reason.recoverable(error));
                break;
        }
    }
}

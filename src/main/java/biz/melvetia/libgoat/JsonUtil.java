/*
 * Parses a byte blob into a Jackson tree with the given mapper, wrapping any IOException in a
 * LibgoatException.
 */
package biz.melvetia.libgoat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {
    static JsonNode unmarshal(ObjectMapper json, byte[] blob) throws LibgoatException {
        try {
            return json.readTree(blob);
        } catch (IOException e) {
            throw new LibgoatException(e);
        }
    }
}

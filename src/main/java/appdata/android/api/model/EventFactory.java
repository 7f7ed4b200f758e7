/*
 * Creates Event objects whose type string is the enum constant's name, paired with given content.
 */
package appdata.android.api.model;

public class EventFactory {
    public enum Type {
        PERSO_WRONG_CARRIER,
        PERSO_TRYING,
        PERSO_OK,
        PERSO_FAIL
    }

    public Event make(Type type, String content) {
        return new Event(type.toString(), content);
    }
}

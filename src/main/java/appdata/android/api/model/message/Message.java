/*
 * Base for messages that carry an id, a time and a Type. Sorting puts the newest first, and
 * equality rests on the id alone.
 */
package appdata.android.api.model.message;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public abstract class Message implements Comparable<Message> {
    private final String id;
    private final DateTime time;
    private final Type type;

    public Message(@NotNull String id, @NotNull DateTime time, @NotNull Type type) {
        this.id = id;
        this.time = time;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public DateTime getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    // The list holds newest message at position 0 and older at position x
    @Override
    public int compareTo(Message another) {
        // Compares the other message's time to this one's, which reverses the natural order: a at
        // 10:00 against b at 11:00 gives a positive result, so b sorts before a.
        return another.time.compareTo(time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so instances of two different subclasses are never equal
        // even with the same id; time and type are ignored.
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        return id.equals(message.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public static enum Type {
        CAMPAIGN,
        SYSTEM,
        OPERATOR
    }
}

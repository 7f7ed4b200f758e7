package appdata.android.api.model;

import com.google.common.base.Objects;

import java.util.UUID;

/**
 * A named event with a description. Each instance gets its own UUID, so two events built from the
 * same name and description still differ.
 */
public class Event {

    private final String uuid = UUID.randomUUID().toString();
    private final String name;
    private final String description;

    public Event(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Event that = (Event) o;
        return uuid.equals(that.uuid) && Objects.equal(name, that.name) && Objects.equal(description, that.description);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return name + ": " + description;
    }
}

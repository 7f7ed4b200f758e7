package appdata.android.api;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import javax.annotation.Nullable;

/**
 * Immutable value naming why something failed or stopped: type, error id, and an optional message
 * and cause. Equal fields give equal reasons.
 */
public class Reason {

    private static final ErrorMapper MAPPER = new ErrorMapper();

    private final Errors.Type type;
    private final Errors.Eid errorId;
    private final Optional<String> message;
    private final Optional<Throwable> throwable;

    public Reason(final Errors.Type type, final Errors.Eid errorId) {
        this(type, errorId, null, null);
    }

    public Reason(final Errors.Type type, final Errors.Eid errorId, @Nullable final String message, @Nullable final Throwable throwable) {
        this.type = type;
        this.errorId = errorId;
        this.message = Optional.fromNullable(message);
        this.throwable = Optional.fromNullable(throwable);
    }

    public Errors.Type getType() {
        return type;
    }

    public Errors.Eid getErrorId() {
        return errorId;
    }

    public Optional<String> getMessage() {
        return message;
    }

    public Optional<Throwable> getThrowable() {
        return throwable;
    }

    /**
     * The error id is derived from the throwable's message.
     */
    public static Reason recoverable(final Throwable t) {
        return new Reason(Errors.Type.RECOVERABLE, MAPPER.mapErrorId(t), t.getMessage(), t);
    }

    public static Reason recoverable(final String message) {
        return new Reason(Errors.Type.RECOVERABLE, MAPPER.mapErrorId(message), message, null);
    }

    public static Reason unrecoverable(final Throwable t) {
        return new Reason(Errors.Type.UNRECOVERABLE, MAPPER.mapErrorId(t), t.getMessage(), t);
    }

    /**
     * For deliberately skipped calls: recoverable, with the message as given.
     */
    public static Reason ignored(final String message) {
        return new Reason(Errors.Type.RECOVERABLE, Errors.Eid.NORMAL_OK, message, null);
    }

    /**
     * Same reason with the suffix appended to its message.
     */
    public static Reason fromReason(final Reason reason, final String suffix) {
        return new Reason(reason.type, reason.errorId, reason.message.or("") + suffix, reason.throwable.orNull());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Reason that = (Reason) o;
        return type == that.type && errorId == that.errorId && message.equals(that.message)
            && throwable.equals(that.throwable);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, errorId, message, throwable);
    }

    /**
     * E.g. "RECOVERABLE CONNECTIVITY_ROAMING: roaming". ErrorMapper reads this text back when a
     * reason travels as an exception message.
     */
    @Override
    public String toString() {
        return type + " " + errorId + (message.isPresent() ? ": " + message.get() : "");
    }
}

/*
 * Holds one immutable millisecond point on the elapsed-realtime clock. Comparisons return
 * booleans, and plus and minus arithmetic return new instances rather than changing this one.
 * equals and hashCode use only the millisecond value, so two readings with the same count are
 * interchangeable as map keys.
 */
package appdata.android.lib.time;

public class LibTime {

    private final long elapsedRealtimeMs;

    public LibTime(long elapsedRealtimeMs) {
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }

    public long getLibTime() {
        return elapsedRealtimeMs;
    }

    public boolean isAfter(LibTime toCompare) {
        // Decides by the sign of the difference: with this at 500 and toCompare at 200, 500 - 200
        // = 300 > 0, so the result is true.
        return getLibTime() - toCompare.getLibTime() > 0;
    }

    public boolean isBefore(LibTime toCompare) {
        return getLibTime() - toCompare.getLibTime() < 0;
    }

    public boolean isEqualNow(LibTime toCompare) {
        return getLibTime() == toCompare.getLibTime();
    }

    public LibTime plusMs(long ms) {
        return new LibTime(elapsedRealtimeMs + ms);
    }

    public LibTime minusMs(long ms) {
        return new LibTime(elapsedRealtimeMs - ms);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LibTime libTime = (LibTime) o;

        return elapsedRealtimeMs == libTime.elapsedRealtimeMs;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 before narrowing to int, the same mixing that
        // Long.hashCode uses.
        return (int) (elapsedRealtimeMs ^ (elapsedRealtimeMs >>> 32));
    }

}

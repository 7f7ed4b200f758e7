package appdata.android.app.persistence;

/**
 * Abstract interface to persist objects.
 *
 * @param <T> The value.
 */
public interface PersistenceLayer<T, P> {

    /**
     * P is the key the value is stored under; each implementation decides whether defaultVal is
     * used.
     */
    T read(P param, T defaultVal) throws Exception;
    void write(P param, T value) throws Exception;
}

package appdata.android.lib.io;

import com.google.common.base.Optional;

/**
 * Key/value storage; reads and writes happen between open and close.
 */
public interface Persister {

    void open();

    Optional<String> read(String key);

    void write(String key, String value);

    void close();
}

package appdata.android.lib.io.persister;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.io.Persister;

import com.google.common.base.Optional;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the values in a properties file under the storage path. A missing or unreadable file reads
 * as empty; close writes the file back when something was written.
 */
public class ExternalStoragePersister implements Persister {
    private static final String FILE_NAME = "ablib.properties";

    private final File file;
    private final Properties values = new Properties();
    private boolean dirty;

    public ExternalStoragePersister(String storagePath) {
        this.file = new File(storagePath, FILE_NAME);
    }

    @Override
    public synchronized void open() {
        values.clear();
        dirty = false;
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            Ablib.journal().lgChannel("persister").w("read.failed", file.getPath(), e.getMessage());
        }
    }

    @Override
    public synchronized Optional<String> read(String key) {
        return Optional.fromNullable(values.getProperty(key));
    }

    @Override
    public synchronized void write(String key, String value) {
        values.setProperty(key, value);
        dirty = true;
    }

    @Override
    public synchronized void close() {
        if (!dirty) {
            return;
        }
        dirty = false;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            Ablib.journal().lgChannel("persister").w("write.failed", file.getPath(), e.getMessage());
        }
    }
}

/*
 * Stores Boolean values as name=value lines in a text file named appdata_prefs.cfg. The file sits
 * in the storage directory taken from the SDK's CONDITIONS property. read scans for the first line
 * containing the name and parses the text after its last '=' as true or false. It falls back to
 * the caller's default when the file, the line or the parse is missing. write reads every line,
 * replaces those starting with the name or appends a new pair, then rewrites the whole file. Each
 * call resolves the path anew through getFile.
 */
package appdata.android.app.persistence;

import appdata.android.api.AppData;
import appdata.android.api.Properties;

import biz.melvetia.libnative.api.Conditions;

import com.google.common.base.Optional;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Persistence-layer that uses the filesystem to store values.
 */
public class FilesystemPersistenceLayer implements PersistenceLayer<Boolean, String> {
    public static final String FILENAME = "appdata_prefs.cfg";

    /**
     * Returns defaultValue when the file is missing, no line contains name, or the value is not
     * true or false in any case; e.g. the line "sound = TRUE" yields true.
     */
    @Override
    public Boolean read(String name, Boolean defaultValue) throws IOException {
        File file = getFile();
        if (file.exists() && file.isFile()) {
            BufferedReader br = new BufferedReader(new FileReader(file));

            boolean found = false;
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    if (line.contains(name)) {
                        found = true;
                        break;
                    }
                }
            } finally {
                br.close();
            }
            // The loop breaks right after a match, so line still holds the matched line here.
            if (found) {
                // The greedy pattern drops everything up to the last '=' on the line, so
                // "a=b=false" leaves "false".
                line = line.replaceAll(".*=", "").trim();
                Optional<Boolean> result = parseStringToBoolean(line);
                if (result.isPresent())
                    defaultValue = result.get();
            }
        }
        return defaultValue;
    }

    /**
     * Keeps the other lines in order, turns every line starting with name into name=value, and
     * appends the pair only if no line matched; value.toString() means a null value throws.
     */
    @Override
    public void write(String name, Boolean value) throws IOException {
        List<String> lines = new ArrayList<>();
        boolean found = false;

        File file = getFile();
        if (file.exists() && file.isFile()) {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                String line = in.readLine();
                while (line != null) {
                    if (line.startsWith(name)) {
                        found = true;
                        line = name + "=" + value.toString();
                    }
                    lines.add(line);
                    line = in.readLine();
                }
            } finally {
                in.close();
            }
        }

        if (!found) {
            lines.add(name + "=" + value.toString());
        }

        // PrintWriter creates or truncates the file, so the collected lines replace its entire
        // content.
        PrintWriter out = new PrintWriter(file);
        for (String l : lines) {
            out.println(l);
        }
        out.close();
    }

    /**
     * Accepts only "true" or "false" ignoring case; any other text gives absent, so read keeps its
     * default.
     */
    private Optional<Boolean> parseStringToBoolean(String str) {
        if(!str.equalsIgnoreCase("true") && !str.equalsIgnoreCase("false")) {
            return Optional.absent();
        } else {
            return Optional.of(Boolean.valueOf(str));
        }
    }

    /**
     * Looks up the CONDITIONS property on every call and builds storagePath/appdata_prefs.cfg; the
     * payload must be a Conditions instance or the cast throws.
     */
    private File getFile() {
        Conditions conditions = (Conditions) AppData.getProperty(Properties.CONDITIONS).payload;
        String pathToStorage = conditions.getStoragePath();
        return new File(pathToStorage, FILENAME);
    }
}

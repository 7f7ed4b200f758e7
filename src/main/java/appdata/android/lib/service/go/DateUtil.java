package appdata.android.lib.service.go;

import org.joda.time.DateTime;

/**
 * Dates from the engine are ISO-8601 / RFC 3339 strings.
 */
public class DateUtil {

    /**
     * Keeps the offset given in the text; throws IllegalArgumentException on a malformed date.
     */
    public static DateTime parseDate(String date) {
        return DateTime.parse(date);
    }
}

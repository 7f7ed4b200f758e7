/*
 * Helpers that turn loose arguments into named parameter pairs and put the configured tag prefix
 * in front of a value.
 */
package appdata.android.lib.core.journal.utils;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.config.Setting;

import org.javatuples.Pair;

public class EntryUtils {
    public static final Setting.String TAG_PREFIX   = new Setting.String("ablib.");
    public static final Setting.String PARAM_PREFIX = new Setting.String("p");

    /**
     * Pairs pass through unchanged; any other value is named prefix plus its 1-based position,
     * with Pairs counted too. E.g. with prefix "p", ("a", Pair("k", 2), 5) gives p1 = a, k = 2, p3
     * = 5; empty input gives an empty array.
     */
    public static Pair<?,?>[] parametrize(Object[] objects) {
        Pair<?,?>[] result = new Pair<?,?>[objects.length];
        int i = 1;
        for (Object o : objects) {
            if (o instanceof Pair) {
                result[i-1] = (Pair<?,?>)o;
            } else {
                // The prefix is read from config again for each value.
                result[i-1] = Pair.with(Ablib.config().get(PARAM_PREFIX) + i, o);
            }
            i++;
        }
        return result;
    }

    public static String prefix(Object o) {
        return Ablib.config().get(TAG_PREFIX) + o;
    }
}

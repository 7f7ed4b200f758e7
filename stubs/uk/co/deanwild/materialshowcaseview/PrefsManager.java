// Stand-in for MaterialShowcaseView (not served by any registry): remembers which sequence ids have fired.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static final String PREFS_NAME = "showcase_sequences";
    private final SharedPreferences mPrefs;
    private final String mKey;

    public PrefsManager(Context context, String sequenceId) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mKey = "fired_" + sequenceId;
    }

    public boolean hasFired() { return mPrefs.getBoolean(mKey, false); }

    public void setFired() { mPrefs.edit().putBoolean(mKey, true).apply(); }
}

/*
 * Adds nothing to MultiDexApplication, which lets app code span more than one dex file.
 */
package appdata.android.app;

import android.support.multidex.MultiDexApplication;

public class ApplicationWrapper extends MultiDexApplication {
}

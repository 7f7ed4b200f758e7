package appdata.android.api;

import android.content.Context;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.service.journal.LogcatFileDump;

import biz.melvetia.libgoat.GoConfigurator;

/**
 * Static utility methods with access to debug features
 */
@SuppressWarnings("unused")
public class AppDataDebug {

    /**
     * Invoke dumpAndShare from {@link LogcatFileDump}
     * This method silently catches errors
     * @see LogcatFileDump
     * @param context launching context
     */
    public static void shareLog(Context context) {
        // Every exception is swallowed, so the caller cannot tell whether sharing failed.
        try {
            LogcatFileDump.dumpAndShare(context);
        } catch (Exception ignored) {}
    }

    /**
     * Set new backend addresses in the configuration and post an off action so they get picked up
     * @param serverAddress Backend address
     * @param personalizeServerAddress Personalize backend address
     * @param publicApiServerAddress Public api address
     */
    public static void switchBackend(final String serverAddress, final String personalizeServerAddress, final String publicApiServerAddress){
        // All three addresses are written before Off is posted, so whatever restarts after the Off
        // action reads the new values.
        Ablib.config().put(GoConfigurator.SERVER_ADDRESS, serverAddress);
        Ablib.config().put(GoConfigurator.PERSONALIZE_ADDRESS, personalizeServerAddress);
        Ablib.config().put(GoConfigurator.PUBLIC_ADDRESS, publicApiServerAddress);
        Ablib.bus().post(new StatusActions.Off(Errors.FORCE_CLOSE));
    }
}

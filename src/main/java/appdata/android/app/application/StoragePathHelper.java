/*
 * Resolves a directory path on device storage from a Storage choice, using Android Context and
 * Environment directories. INTERNAL prefers the app's external files directory, falls back to its
 * private files directory, and throws AblibException when neither yields a path. EXTERNAL returns
 * the shared external storage root.
 */
package appdata.android.app.application;

import android.content.Context;
import android.os.Environment;

import appdata.android.lib.core.AblibException;

import com.google.common.base.Optional;

import java.io.File;

public class StoragePathHelper {

    public static String getStoragePath(Context appContext,final Storage storage) throws AblibException {
        // A null storage makes this switch throw NullPointerException. The default branch runs
        // only for a Storage constant other than the two listed.
        switch (storage) {
            case INTERNAL:
                Optional<String> internalStoragePath = getInternalStorage(appContext, true);
                if (!internalStoragePath.isPresent()) {
                    internalStoragePath = getInternalStorage(appContext, false);
                }
                if (!internalStoragePath.isPresent()) {
                    throw new AblibException("No available storage path");
                }
                return internalStoragePath.get();
            case EXTERNAL:
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            default:
                return appContext.getExternalFilesDir(null).getAbsolutePath();
        }
    }


    /**
     * Returns absent when the chosen directory is null or when looking it up throws, so the caller
     * can move on to the next option. True picks getExternalFilesDir(null) and false picks
     * getFilesDir().
     */
    private static Optional<String> getInternalStorage(Context appContext,boolean defaultStorage) {
        try {
            File internalStorage;
            if (defaultStorage) {
                internalStorage = appContext.getExternalFilesDir(null);
            } else {
                internalStorage = appContext.getFilesDir();
            }
            if (isNotNull(internalStorage)) {
                return Optional.fromNullable(internalStorage.getAbsolutePath());
            }
        } catch (Exception e) {
            return Optional.absent();
        }
        return Optional.absent();
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public enum Storage {
        INTERNAL, EXTERNAL
    }

}

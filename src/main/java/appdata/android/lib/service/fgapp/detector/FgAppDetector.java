package appdata.android.lib.service.fgapp.detector;

import com.google.common.base.Optional;

/**
 * Tells which package is in the foreground.
 */
public interface FgAppDetector {

    /**
     * The package in the foreground now; absent when it cannot be told.
     */
    Optional<String> detect();
}

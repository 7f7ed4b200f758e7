package appdata.android.lib.service.fgapp.reporter;

/**
 * Receives the package a detector found in the foreground.
 */
public interface FgAppReporter {

    void report(String packageName);
}

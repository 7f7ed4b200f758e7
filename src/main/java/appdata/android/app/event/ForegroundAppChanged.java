package appdata.android.app.event;

/**
 * Notifies a listener that the current foreground app has changed.
 */
public class ForegroundAppChanged {}

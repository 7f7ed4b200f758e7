package appdata.android.app.event;

/**
 * Notifies a listener that the host-apps have changed.
 * This event contains no data.
 */
public class AppsChanged {}

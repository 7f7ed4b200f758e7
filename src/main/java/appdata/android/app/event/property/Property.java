package appdata.android.app.event.property;

/**
 * Marker interface for property events.
 */
public interface Property {}

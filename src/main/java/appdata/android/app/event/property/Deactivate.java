package appdata.android.app.event.property;

/**
 * Deactivates the SDK.
 */
public class Deactivate implements Property {}

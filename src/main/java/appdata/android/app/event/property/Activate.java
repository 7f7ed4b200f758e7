package appdata.android.app.event.property;

/**
 * Activates the AppData SDK.
 */
public class Activate implements Property {}

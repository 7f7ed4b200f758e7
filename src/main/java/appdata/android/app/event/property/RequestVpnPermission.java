package appdata.android.app.event.property;

/**
 * Requests the VPN permission from the user.
 */
public class RequestVpnPermission implements Property {}

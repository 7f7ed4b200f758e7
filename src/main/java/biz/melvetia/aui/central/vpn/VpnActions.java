/*
 * Action types for the VPN screens; Retry and BugOccur carry no data.
 */
package biz.melvetia.aui.central.vpn;

public class VpnActions {
    public static class Retry {
    }

    public static class BugOccur {
    }
}

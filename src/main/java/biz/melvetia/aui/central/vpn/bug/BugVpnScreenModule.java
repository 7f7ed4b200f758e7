package biz.melvetia.aui.central.vpn.bug;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class BugVpnScreenModule {
}

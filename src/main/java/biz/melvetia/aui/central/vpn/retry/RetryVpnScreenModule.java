package biz.melvetia.aui.central.vpn.retry;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class RetryVpnScreenModule {
}

package biz.melvetia.aui.central.vpn.description;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class VpnDescriptionScreenModule {
}

package biz.melvetia.aui.central.detail;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class DetailScreenModule {
}

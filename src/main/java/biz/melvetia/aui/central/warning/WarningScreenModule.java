package biz.melvetia.aui.central.warning;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class WarningScreenModule {
}

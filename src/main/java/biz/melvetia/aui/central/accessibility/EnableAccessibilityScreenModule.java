package biz.melvetia.aui.central.accessibility;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class EnableAccessibilityScreenModule {
}

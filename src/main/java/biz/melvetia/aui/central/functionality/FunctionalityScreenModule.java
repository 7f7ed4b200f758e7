package biz.melvetia.aui.central.functionality;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class FunctionalityScreenModule {
}

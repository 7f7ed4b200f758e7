package biz.melvetia.aui.central.faq;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class FaqScreenModule {
}

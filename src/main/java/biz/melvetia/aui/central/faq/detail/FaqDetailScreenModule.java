package biz.melvetia.aui.central.faq.detail;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class FaqDetailScreenModule {
}

package biz.melvetia.aui.central.toc;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class TocScreenModule {
}

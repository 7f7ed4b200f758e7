package biz.melvetia.aui.central.help;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class HelpScreenModule {
}

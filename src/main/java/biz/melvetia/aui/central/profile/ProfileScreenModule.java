package biz.melvetia.aui.central.profile;

/**
 * Declares no bindings. Everything comes from CentralComponent.
 */
@dagger.Module
public class ProfileScreenModule {
}

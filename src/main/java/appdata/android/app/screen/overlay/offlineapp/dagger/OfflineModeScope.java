package appdata.android.app.screen.overlay.offlineapp.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * RUNTIME retention keeps the annotation visible through reflection.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface OfflineModeScope {
}

/*
 * Dagger component for activity-scoped objects, built on ApplicationComponent; its one method
 * injects into a View.
 */
package appdata.android.app.activity;

import android.view.View;

import appdata.android.app.application.dagger.ApplicationComponent;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent {
    void inject(View view);
}

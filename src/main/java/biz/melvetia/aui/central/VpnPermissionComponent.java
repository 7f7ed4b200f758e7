/*
 * Activity-scoped injection component built on the application component; it injects
 * VpnPermissionActivity and exposes the Dispatcher.
 */
package biz.melvetia.aui.central;

import appdata.android.app.activity.ActivityComponent;
import appdata.android.app.activity.ActivityScope;
import appdata.android.app.application.dagger.ApplicationComponent;

import biz.melvetia.aui.Dispatcher;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = {}
)
public interface VpnPermissionComponent extends ActivityComponent {
    void injectActivity(VpnPermissionActivity vpnPermActivity);

    Dispatcher dispatcher();
}

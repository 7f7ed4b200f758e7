/*
 * Activity-scoped graph for CentralActivity, built on ApplicationComponent plus CentralModule. It
 * injects the activity and exposes both dispatchers, the log event factory and the app icon
 * resolver to graphs built on top of it.
 */
package biz.melvetia.aui.central;

import android.graphics.drawable.Drawable;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.activity.ActivityComponent;
import appdata.android.app.activity.ActivityScope;
import appdata.android.app.application.dagger.ApplicationComponent;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.Resolver;

import com.google.common.base.Optional;

import dagger.Component;

import javax.inject.Named;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = CentralModule.class)
public interface CentralComponent extends ActivityComponent {
    void injectActivity(CentralActivity activity);

    /**
     * Resolves to the module's named dispatcher, the same one CentralActivity.inAppDispatcher
     * receives through its matching literal.
     */
    @Named(CentralModule.CENTRAL_DISPATCHER)
    Dispatcher inAppDispatcher();

    LogEventFactory logEventFactory();

    Dispatcher dispatcher();

    Resolver<String,Optional<Drawable>> appIconResolver();
}

/*
 * Provides the activity-scoped objects. These are a separate in-app Dispatcher, the Facebook share
 * actor, and an app icon resolver built from the Context that the graph supplies.
 */
package biz.melvetia.aui.central;

import android.content.Context;
import android.graphics.drawable.Drawable;

import appdata.android.app.activity.ActivityScope;

import biz.melvetia.aui.AppIconResolver;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookShareActor;
import biz.melvetia.aui.Resolver;

import com.google.common.base.Optional;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CentralModule {
    public static final String CENTRAL_DISPATCHER = "inapp-dispatcher";

    @Provides
    @ActivityScope
    @Named(CENTRAL_DISPATCHER)
    Dispatcher dispatcher() {
        return new Dispatcher();
    }

    @Provides
    @ActivityScope
    FacebookShareActor facebookShareActor() {
        return new FacebookShareActor();
    }

    @Provides
    @ActivityScope
    public Resolver<String, Optional<Drawable>> appIconResolver(Context context) {
        return new AppIconResolver(context);
    }
}

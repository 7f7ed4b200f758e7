/*
 * Supplies the three activity-scoped bindings of the overlay component: a messaging service, a
 * user-response factory and the activity given to the constructor. Under @ActivityScope each
 * result is reused for the lifetime of one component.
 */
package appdata.android.app.activity.overlay.dagger;

import android.app.Activity;

import appdata.android.app.activity.ActivityScope;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.activity.overlay.userresponse.OverlayActivityUserResponseFactory;
import appdata.android.app.service.overlay.messaging.TalkToOverlayService;
import appdata.android.app.service.overlay.messaging.TalkToService;

import dagger.Provides;

@dagger.Module public class OverlayActivityModule {

  private final OverlayActivity activity;

  public OverlayActivityModule(OverlayActivity activity) {
    this.activity = activity;
  }

  @ActivityScope
  @Provides
  public TalkToService provideTalkToOverlayService() {
    // A new TalkToOverlayService is returned as its TalkToService interface, so consumers see only
    // the interface.
    return new TalkToOverlayService();
  }

  @ActivityScope
  @Provides
  public OverlayActivityUserResponseFactory provideOverlayActivityUserResponseFactory() {
    return new OverlayActivityUserResponseFactory();
  }

  @ActivityScope
  @Provides
  public Activity provideActivity() {
    return activity;
  }
}

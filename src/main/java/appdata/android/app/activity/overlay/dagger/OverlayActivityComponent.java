/*
 * Declares the activity-scoped graph for the overlay activity: it injects an OverlayActivity and
 * exposes six objects, drawn from OverlayActivityModule and from the ApplicationComponent it
 * depends on.
 */
package appdata.android.app.activity.overlay.dagger;

import android.app.Activity;
import android.content.Context;

import appdata.android.app.UiBus;
import appdata.android.app.activity.ActivityComponent;
import appdata.android.app.activity.ActivityScope;
import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.persistence.PersistenceLayer;

import biz.melvetia.aui.Dispatcher;

import dagger.Component;

import javax.inject.Named;

@ActivityScope
@Component(modules = { OverlayActivityModule.class }, dependencies = { ApplicationComponent.class })
public interface OverlayActivityComponent extends ActivityComponent {

  void injectActivity(OverlayActivity overlayActivity);

  Context applicationContext();
  UiBus bus();
  Dispatcher dispatcher();
  // The @Named qualifiers pick which String and PersistenceLayer bindings are meant, so only
  // bindings carrying the same names satisfy them.
  @Named("Currency_Symbol") String currencySymbol();
  @Named("Persistence_Filesystem") PersistenceLayer<Boolean, String> persistenceLayer();
  Activity activity();
}

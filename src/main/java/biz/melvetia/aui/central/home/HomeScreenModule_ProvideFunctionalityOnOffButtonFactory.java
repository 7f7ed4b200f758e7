package biz.melvetia.aui.central.home;

import android.content.Context;

import appdata.android.app.widget.Button;

import biz.melvetia.aui.central.home.applist.HomeAppsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the module's on/off button lookup into a Provider. It holds the module and providers for
 * the context and the active-plans view. Each get() reads both and asks the module for the button.
 * Arguments are checked only by assertions.
 */
public final class HomeScreenModule_ProvideFunctionalityOnOffButtonFactory
    implements Factory<Button> {
  private final HomeScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HomeAppsView> activePlansProvider;

  public HomeScreenModule_ProvideFunctionalityOnOffButtonFactory(
      HomeScreenModule module,
      Provider<Context> contextProvider,
      Provider<HomeAppsView> activePlansProvider) {
    // With assertions disabled, a null argument is stored and fails only when get() uses it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activePlansProvider != null;
    this.activePlansProvider = activePlansProvider;
  }

  @Override
  public Button get() {
    // If the view lacks the button id, the null lookup result is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFunctionalityOnOffButton(contextProvider.get(), activePlansProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Button> create(
      HomeScreenModule module,
      Provider<Context> contextProvider,
      Provider<HomeAppsView> activePlansProvider) {
    return new HomeScreenModule_ProvideFunctionalityOnOffButtonFactory(
        module, contextProvider, activePlansProvider);
  }
}

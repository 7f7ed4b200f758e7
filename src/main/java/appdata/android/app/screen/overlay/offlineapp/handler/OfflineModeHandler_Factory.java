/*
 * Dagger factory that builds an OfflineModeHandler from five providers, one for each constructor
 * argument. create wraps the providers in a new factory. Each get call takes a value from every
 * provider, in constructor order, and builds a new handler. Whether handlers share a window
 * manager or layout therefore depends on how those providers are scoped.
 */
package appdata.android.app.screen.overlay.offlineapp.handler;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineModeHandler_Factory implements Factory<OfflineModeHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<WindowManager> wmProvider;
  private final Provider<LayoutParams> offlineModeLayoutParamsProvider;
  private final Provider<ViewGroup> offlineModeLayoutProvider;
  private final Provider<OfflineModeUserResponseFactory> userResponseFactoryProvider;

  public OfflineModeHandler_Factory(
      Provider<Context> contextProvider,
      Provider<WindowManager> wmProvider,
      Provider<LayoutParams> offlineModeLayoutParamsProvider,
      Provider<ViewGroup> offlineModeLayoutProvider,
      Provider<OfflineModeUserResponseFactory> userResponseFactoryProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert wmProvider != null;
    this.wmProvider = wmProvider;
    assert offlineModeLayoutParamsProvider != null;
    this.offlineModeLayoutParamsProvider = offlineModeLayoutParamsProvider;
    assert offlineModeLayoutProvider != null;
    this.offlineModeLayoutProvider = offlineModeLayoutProvider;
    assert userResponseFactoryProvider != null;
    this.userResponseFactoryProvider = userResponseFactoryProvider;
  }

  @Override
  public OfflineModeHandler get() {
    return new OfflineModeHandler(
        contextProvider.get(),
        wmProvider.get(),
        offlineModeLayoutParamsProvider.get(),
        offlineModeLayoutProvider.get(),
        userResponseFactoryProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor and adds no checks of its own.
   */
  public static Factory<OfflineModeHandler> create(
      Provider<Context> contextProvider,
      Provider<WindowManager> wmProvider,
      Provider<LayoutParams> offlineModeLayoutParamsProvider,
      Provider<ViewGroup> offlineModeLayoutProvider,
      Provider<OfflineModeUserResponseFactory> userResponseFactoryProvider) {
    return new OfflineModeHandler_Factory(
        contextProvider,
        wmProvider,
        offlineModeLayoutParamsProvider,
        offlineModeLayoutProvider,
        userResponseFactoryProvider);
  }
}

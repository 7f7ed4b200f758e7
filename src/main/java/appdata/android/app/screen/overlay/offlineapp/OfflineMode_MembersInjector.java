/*
 * Fills the four @Inject fields of an OfflineMode from four providers, calling each provider once
 * per injection. Those fields have default access, so assigning them directly works only because
 * this class sits in the same package. A full injection goes through injectMembers. The static
 * inject methods each set one field from a provider passed in by the caller, without a null check
 * on the instance.
 */
package appdata.android.app.screen.overlay.offlineapp;

import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.screen.overlay.offlineapp.handler.OfflineModeHandler;
import appdata.android.app.screen.overlay.offlineapp.state.OfflineModeState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineMode_MembersInjector implements MembersInjector<OfflineMode> {
  /**
   * Supplies the ViewGroup that showOfflineMode and hideOfflineMode toggle between VISIBLE and
   * GONE.
   */
  private final Provider<ViewGroup> offlineModeLayoutProvider;
  private final Provider<WindowManager.LayoutParams> offlineModeLayoutParamsProvider;
  /**
   * Supplies the initial state; changeStateTo later replaces the field, and a later injection
   * resets it to whatever this provider returns.
   */
  private final Provider<OfflineModeState> stateProvider;
  private final Provider<OfflineModeHandler> offlineModeHandlerProvider;

  public OfflineMode_MembersInjector(
      Provider<ViewGroup> offlineModeLayoutProvider,
      Provider<WindowManager.LayoutParams> offlineModeLayoutParamsProvider,
      Provider<OfflineModeState> stateProvider,
      Provider<OfflineModeHandler> offlineModeHandlerProvider) {  
    // Null providers are caught here only when assertions are enabled; otherwise the failure
    // surfaces at the first get call.
    assert offlineModeLayoutProvider != null;
    this.offlineModeLayoutProvider = offlineModeLayoutProvider;
    assert offlineModeLayoutParamsProvider != null;
    this.offlineModeLayoutParamsProvider = offlineModeLayoutParamsProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert offlineModeHandlerProvider != null;
    this.offlineModeHandlerProvider = offlineModeHandlerProvider;
  }

  public static MembersInjector<OfflineMode> create(
      Provider<ViewGroup> offlineModeLayoutProvider,
      Provider<WindowManager.LayoutParams> offlineModeLayoutParamsProvider,
      Provider<OfflineModeState> stateProvider,
      Provider<OfflineModeHandler> offlineModeHandlerProvider) {  
    return new OfflineMode_MembersInjector(
        offlineModeLayoutProvider,
        offlineModeLayoutParamsProvider,
        stateProvider,
        offlineModeHandlerProvider);
  }

  @Override
  public void injectMembers(OfflineMode instance) {  
    // Rejects null explicitly, so the caller gets a clear message rather than a failure on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and each provider is called exactly once per
    // injectMembers call.
    instance.offlineModeLayout = offlineModeLayoutProvider.get();
    instance.offlineModeLayoutParams = offlineModeLayoutParamsProvider.get();
    instance.state = stateProvider.get();
    // Replaces the handler the constructor prepared and may have given a click listener, so that
    // setup is lost unless the new handler is prepared again.
    instance.offlineModeHandler = offlineModeHandlerProvider.get();
  }

  /**
   * Single-field setters: a null instance fails on the field write with a NullPointerException,
   * and each provider is called once.
   */
  public static void injectOfflineModeLayout(
      OfflineMode instance, Provider<ViewGroup> offlineModeLayoutProvider) {
    instance.offlineModeLayout = offlineModeLayoutProvider.get();
  }

  public static void injectOfflineModeLayoutParams(
      OfflineMode instance, Provider<WindowManager.LayoutParams> offlineModeLayoutParamsProvider) {
    instance.offlineModeLayoutParams = offlineModeLayoutParamsProvider.get();
  }

  public static void injectState(
      OfflineMode instance, Provider<OfflineModeState> stateProvider) {
    instance.state = stateProvider.get();
  }

  public static void injectOfflineModeHandler(
      OfflineMode instance, Provider<OfflineModeHandler> offlineModeHandlerProvider) {
    instance.offlineModeHandler = offlineModeHandlerProvider.get();
  }
}

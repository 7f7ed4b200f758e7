/*
 * Implements OfflineScreenComponent with Dagger by sending both Dispatcher requests on to the
 * CentralComponent given to the Builder. build() refuses to run until centralComponent(...) has
 * been called. The constructor then wraps that component in two providers. Nothing is cached: each
 * call to centralDispatcher() or dispatcher() asks CentralComponent again and checks the answer
 * for null.
 */
package biz.melvetia.aui.central.offline;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineScreenComponent implements OfflineScreenComponent {
  private Provider<Dispatcher> inAppDispatcherProvider;
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerOfflineScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          // Captures the builder's component when the provider is created, so setting the builder
          // again after build() does not change this component.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // A null from CentralComponent becomes a NullPointerException with this message rather
            // than being handed to callers.
            return Preconditions.checkNotNull(
                centralComponent.inAppDispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Dispatcher centralDispatcher() {
    // The @Named("inapp-dispatcher") method is answered by CentralComponent.inAppDispatcher(), not
    // by its dispatcher().
    return inAppDispatcherProvider.get();
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public OfflineScreenComponent build() {
      // Without a CentralComponent the providers would have nothing to delegate to, so build fails
      // here with IllegalStateException.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder offlineScreenModule(OfflineScreenModule offlineScreenModule) {
      // The module is only checked for null and is never stored.
      Preconditions.checkNotNull(offlineScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      // Rejects null at once, so build() can only fail when this was never called.
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

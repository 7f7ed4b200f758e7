/*
 * Implements WelcomeScreenComponent by forwarding both Dispatcher accessors to a CentralComponent
 * supplied through the Builder. build() refuses to run until centralComponent(...) has been
 * called. The constructor then wraps each CentralComponent method in a Factory whose get()
 * delegates on every call and throws if the upstream method returns null. Nothing is cached, so
 * each call to dispatcher() or centralDispatcher() goes back to the CentralComponent.
 */
package biz.melvetia.aui.central.welcome;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWelcomeScreenComponent implements WelcomeScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerWelcomeScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Copies the builder's CentralComponent when the factory is created, so this factory
          // keeps that instance even if the builder is changed afterwards.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // centralDispatcher() is served by CentralComponent.inAppDispatcher(), not dispatcher(), so
    // the two accessors reach different upstream methods.
    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.inAppDispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public Dispatcher centralDispatcher() {
    return inAppDispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public WelcomeScreenComponent build() {
      // Calling build() before centralComponent(...) throws IllegalStateException here.
      if (centralComponent == null) {
        throw new IllegalStateException(
            CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWelcomeScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder welcomeScreenModule(WelcomeScreenModule welcomeScreenModule) {
      // Only null-checks the argument; the module is neither stored nor used.
      Preconditions.checkNotNull(welcomeScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      // A null argument fails at once here rather than later in build().
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

/*
 * Builds the home-screen component on top of a central component. The Builder must receive a
 * CentralComponent before build(), which otherwise throws. The constructor then wires a provider
 * that forwards each centralDispatcher() call to the central component's inAppDispatcher(), with
 * nothing cached between calls. The module setter only null-checks its argument.
 */
package biz.melvetia.aui.central.home;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeScreenComponent implements HomeScreenComponent {
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerHomeScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          // Copies the builder's reference once, when initialize runs, so later changes to the
          // builder do not reach this component.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // A null dispatcher from the central component fails here with a NullPointerException
            // instead of reaching callers.
            return Preconditions.checkNotNull(
                centralComponent.inAppDispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Dispatcher centralDispatcher() {
    return inAppDispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public HomeScreenComponent build() {
      // centralComponent(...) is the only required setter, so a builder built without it stops
      // here.
      if (centralComponent == null) {
        throw new IllegalStateException(
            CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder homeScreenModule(HomeScreenModule homeScreenModule) {
      // The module is checked for null but never stored, so passing one changes nothing in the
      // built component.
      Preconditions.checkNotNull(homeScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

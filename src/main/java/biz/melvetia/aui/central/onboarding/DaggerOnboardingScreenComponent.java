/*
 * Implements OnboardingScreenComponent with Dagger by sending both Dispatcher requests on to the
 * CentralComponent given to the Builder. build() refuses to run until centralComponent(...) has
 * been called. The constructor then wraps that component in two providers. No instance is cached:
 * each call to dispatcher() or centralDispatcher() asks CentralComponent again and checks the
 * result for null.
 */
package biz.melvetia.aui.central.onboarding;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnboardingScreenComponent implements OnboardingScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerOnboardingScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Captures the builder's component when the provider is created, so setting the builder
          // again after build() has no effect here.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // A null from CentralComponent becomes a NullPointerException with this message
            // instead of reaching callers.
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.inAppDispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public Dispatcher centralDispatcher() {
    // centralDispatcher() is served by CentralComponent.inAppDispatcher(), not by its
    // dispatcher().
    return inAppDispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public OnboardingScreenComponent build() {
      // With no CentralComponent the providers would have nothing to delegate to, so build throws
      // IllegalStateException.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnboardingScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder onboardingScreenModule(OnboardingScreenModule onboardingScreenModule) {
      // The module is only null-checked and never stored.
      Preconditions.checkNotNull(onboardingScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      // Null is rejected at once, so build() can only fail when this was never called.
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

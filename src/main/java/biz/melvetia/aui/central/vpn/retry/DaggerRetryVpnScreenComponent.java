/*
 * Builds the injection component for the retry-VPN screen on top of a CentralComponent. The
 * Builder takes the parent, build() checks that it is present, and the single provider answers
 * each dispatcher() call by asking the parent's dispatcher() again.
 */
package biz.melvetia.aui.central.vpn.retry;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRetryVpnScreenComponent implements RetryVpnScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerRetryVpnScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captures the parent at construction; a null dispatcher from the parent fails here with a
    // NullPointerException rather than later at the caller.
    this.dispatcherProvider = new Factory<Dispatcher>() {
      private final CentralComponent centralComponent = builder.centralComponent;

      @Override
      public Dispatcher get() {
        return Preconditions.checkNotNull(
            centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public RetryVpnScreenComponent build() {
      // A missing parent is reported as IllegalStateException when build() runs, not when
      // dispatcher() is first used.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRetryVpnScreenComponent(this);
    }

    @Deprecated
    public Builder retryVpnScreenModule(RetryVpnScreenModule retryVpnScreenModule) {
      // The module is checked for null and then discarded, so the component's bindings come only
      // from centralComponent.
      Preconditions.checkNotNull(retryVpnScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

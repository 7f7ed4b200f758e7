/*
 * Builds the warning-screen component over a CentralComponent and exposes two dispatchers from it.
 * The Builder requires the parent, and initialize creates one provider per dispatcher, each asking
 * the parent on every call. dispatcher() maps to the parent's dispatcher(), while
 * centralDispatcher() maps to the parent's inAppDispatcher().
 */
package biz.melvetia.aui.central.warning;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWarningScreenComponent implements WarningScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  /**
   * Backs centralDispatcher(); the names differ, so match them by the get() bodies below, not by
   * name.
   */
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerWarningScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dispatcherProvider = new Factory<Dispatcher>() {
      private final CentralComponent centralComponent = builder.centralComponent;

      @Override
      public Dispatcher get() {
        return Preconditions.checkNotNull(
            centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both factories copy the same parent reference, so the two dispatchers differ only in which
    // parent method they call.
    this.inAppDispatcherProvider = new Factory<Dispatcher>() {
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

    public WarningScreenComponent build() {
      // build() throws IllegalStateException when centralComponent(...) was never called.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWarningScreenComponent(this);
    }

    @Deprecated
    public Builder warningScreenModule(WarningScreenModule warningScreenModule) {
      // The module is only checked for null; nothing from it is kept.
      Preconditions.checkNotNull(warningScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

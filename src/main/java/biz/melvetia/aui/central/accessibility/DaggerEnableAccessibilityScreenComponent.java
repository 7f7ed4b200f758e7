/*
 * Implements the accessibility-screen component by forwarding dispatcher() to a CentralComponent.
 * The builder requires that CentralComponent before build(), throwing IllegalStateException
 * otherwise. Its module setter only null-checks its argument. The dispatcher is not cached: each
 * dispatcher() call asks the central component again and throws if it returns null.
 */
package biz.melvetia.aui.central.accessibility;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEnableAccessibilityScreenComponent implements EnableAccessibilityScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerEnableAccessibilityScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider = new Factory<Dispatcher>() {
      // Captures the builder's central component once, so later builder changes do not affect this
      // instance.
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

    public EnableAccessibilityScreenComponent build() {
      // The central component is the one required input; build() refuses to run without it.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEnableAccessibilityScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder enableAccessibilityScreenModule(EnableAccessibilityScreenModule enableAccessibilityScreenModule) {
      Preconditions.checkNotNull(enableAccessibilityScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

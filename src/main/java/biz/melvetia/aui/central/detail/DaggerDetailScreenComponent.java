/*
 * Implements the detail screen's component by forwarding both of its dispatcher accessors to a
 * CentralComponent supplied through the nested builder. The builder must receive that
 * CentralComponent before build(), which refuses to create the component otherwise. initialize
 * then wraps it in two providers, one per accessor. No dispatcher is created or cached here: every
 * accessor call reaches the CentralComponent again.
 */
package biz.melvetia.aui.central.detail;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailScreenComponent implements DetailScreenComponent {
  /**
   * Backs centralDispatcher(); despite the differing names, it reads
   * CentralComponent.inAppDispatcher().
   */
  private Provider<Dispatcher> inAppDispatcherProvider;
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerDetailScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          // Reads the builder's value once, when the provider is created.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // Fails with a NullPointerException carrying this message if the CentralComponent
            // returns null.
            return Preconditions.checkNotNull(
                centralComponent.inAppDispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };
  }

  @Override
  public Dispatcher centralDispatcher() {
    return inAppDispatcherProvider.get();
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public DetailScreenComponent build() {
      // Guards the only required input; a null argument is already rejected by
      // centralComponent(...).
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder detailScreenModule(DetailScreenModule detailScreenModule) {
      Preconditions.checkNotNull(detailScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

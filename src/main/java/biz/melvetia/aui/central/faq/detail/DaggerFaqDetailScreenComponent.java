/*
 * Creates the FAQ detail screen's component by forwarding its dispatcher accessors to a
 * CentralComponent handed to the builder. The builder's build() rejects a missing
 * CentralComponent, and the private constructor's initialize wraps that dependency in one Factory
 * per accessor. Those factories hold no instances of their own, so each accessor call fetches
 * again from the CentralComponent.
 */
package biz.melvetia.aui.central.faq.detail;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFaqDetailScreenComponent implements FaqDetailScreenComponent {
  /**
   * Backs dispatcher(), reading CentralComponent.dispatcher().
   */
  private Provider<Dispatcher> dispatcherProvider;
  /**
   * Backs centralDispatcher(), reading CentralComponent.inAppDispatcher() rather than a method of
   * the same name.
   */
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerFaqDetailScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.inAppDispatcherProvider =
        new Factory<Dispatcher>() {
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // Throws NullPointerException with this message when the CentralComponent hands back
            // null.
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

    public FaqDetailScreenComponent build() {
      // Reached only when centralComponent(...) was never called, since that setter itself rejects
      // null.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaqDetailScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder faqDetailScreenModule(FaqDetailScreenModule faqDetailScreenModule) {
      // The argument is checked for null and otherwise ignored.
      Preconditions.checkNotNull(faqDetailScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

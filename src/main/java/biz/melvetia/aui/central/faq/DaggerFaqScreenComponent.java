/*
 * Builds the FAQ screen's component, whose two dispatcher methods each delegate to a
 * CentralComponent set on the nested builder. build() throws IllegalStateException until
 * centralComponent(...) has been given a non-null value; the constructor then creates one provider
 * per method. Every call to dispatcher() or centralDispatcher() goes back to the CentralComponent,
 * so whether the same instance comes back depends on it.
 */
package biz.melvetia.aui.central.faq;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFaqScreenComponent implements FaqScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;
  /**
   * Serves centralDispatcher() by calling CentralComponent.inAppDispatcher().
   */
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerFaqScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Reads the builder's value once, when the provider is created.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            // A null from the CentralComponent becomes a NullPointerException with this message
            // instead of reaching the caller.
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    public FaqScreenComponent build() {
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaqScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder faqScreenModule(FaqScreenModule faqScreenModule) {
      // Only rejects null; the module instance is dropped and the builder is returned unchanged.
      Preconditions.checkNotNull(faqScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

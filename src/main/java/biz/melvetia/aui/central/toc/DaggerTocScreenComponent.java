/*
 * Builds a TocScreenComponent whose two Dispatcher accessors forward to a CentralComponent, which
 * the Builder must receive before build(). initialize wraps that parent in two providers: one
 * calls dispatcher() and the other calls inAppDispatcher(). Each accessor call goes through its
 * provider to the parent at call time. Nothing is cached here, so every call asks the parent
 * again, and a null reply raises a NullPointerException instead of being returned.
 */
package biz.melvetia.aui.central.toc;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTocScreenComponent implements TocScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<Dispatcher> inAppDispatcherProvider;

  private DaggerTocScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Read from the builder once, when initialize creates this provider, so later changes to
          // the builder's field do not reach it.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Backs centralDispatcher(), which the interface marks with the inapp-dispatcher name, by
    // calling the parent's inAppDispatcher() rather than its dispatcher().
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
    return inAppDispatcherProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {}

    public TocScreenComponent build() {
      // Fails fast, naming the parent type, when centralComponent(...) was never called, because
      // both providers would otherwise capture null.
      if (centralComponent == null) {
        throw new IllegalStateException(
            CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTocScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. TIP:
     *     replace with {@code new }{@link TocScreenModule}{@code (argument, they are ignored)} or
     *     remove the reference, as this instance is never needed.
     */
    @Deprecated
    public Builder tocScreenModule(TocScreenModule tocScreenModule) {
      Preconditions.checkNotNull(tocScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

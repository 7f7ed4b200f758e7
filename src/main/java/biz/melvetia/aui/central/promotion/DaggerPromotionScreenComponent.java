package biz.melvetia.aui.central.promotion;

import android.graphics.drawable.Drawable;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.Resolver;
import biz.melvetia.aui.central.CentralComponent;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Promotion screen component. Every binding is read straight from the parent CentralComponent.
 */
public final class DaggerPromotionScreenComponent implements PromotionScreenComponent {
  private Provider<Dispatcher> inAppDispatcherProvider;
  private Provider<Dispatcher> dispatcherProvider;
  private Provider<Resolver<String, Optional<Drawable>>> appIconResolverProvider;

  private DaggerPromotionScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get asks the parent again, so nothing is cached here. A null from the parent fails at
    // once instead of spreading.
    this.inAppDispatcherProvider = new Factory<Dispatcher>() {
      // Captured when initialize runs, so later changes to the builder don't reach this component.
      private final CentralComponent centralComponent = builder.centralComponent;
      @Override
      public Dispatcher get() {
        return Preconditions.checkNotNull(
            centralComponent.inAppDispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.dispatcherProvider = new Factory<Dispatcher>() {
      private final CentralComponent centralComponent = builder.centralComponent;
      @Override
      public Dispatcher get() {
        return Preconditions.checkNotNull(
            centralComponent.dispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.appIconResolverProvider = new Factory<Resolver<String, Optional<Drawable>>>() {
      private final CentralComponent centralComponent = builder.centralComponent;
      @Override
      public Resolver<String, Optional<Drawable>> get() {
        return Preconditions.checkNotNull(
            centralComponent.appIconResolver(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  /**
   * centralDispatcher is served by the parent's inAppDispatcher, not by its dispatcher.
   */
  @Override
  public Dispatcher centralDispatcher() {
    return inAppDispatcherProvider.get();
  }

  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  @Override
  public Resolver<String, Optional<Drawable>> appIconResolver() {
    return appIconResolverProvider.get();
  }

  public static final class Builder {
    private CentralComponent centralComponent;

    private Builder() {
    }

    public PromotionScreenComponent build() {
      // centralComponent is the only dependency, so build refuses to run without it.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromotionScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder promotionScreenModule(PromotionScreenModule promotionScreenModule) {
      // null is rejected even though the module itself is ignored.
      Preconditions.checkNotNull(promotionScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      // A null parent is rejected here, at once, rather than later at build.
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

/*
 * Builds the profile-screen component, whose only binding is a Dispatcher borrowed from a
 * CentralComponent. The Builder must be given a CentralComponent before build(), or build() throws
 * IllegalStateException. The component then wraps that CentralComponent in a Factory, created once
 * in initialize. Each dispatcher() call goes through that Factory back to
 * centralComponent.dispatcher(), so no Dispatcher is cached here, and a null result fails with
 * NullPointerException.
 */
package biz.melvetia.aui.central.profile;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileScreenComponent implements ProfileScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerProfileScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Captured when initialize runs, so later changes to the Builder do not reach this
          // Factory.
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

    public ProfileScreenComponent build() {
      if (centralComponent == null) {
        throw new IllegalStateException(
            CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileScreenComponent(this);
    }

    /**
     * @deprecated This method only checks its argument for null and is otherwise a no-op.
     */
    @Deprecated
    public Builder profileScreenModule(ProfileScreenModule profileScreenModule) {
      Preconditions.checkNotNull(profileScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

/*
 * Dagger component that supplies the Dispatcher for the functionality screen by delegating to a
 * CentralComponent given to its builder. The builder requires that dependency before build.
 * initialize wraps it in a provider that calls centralComponent.dispatcher() on every request and
 * rejects a null result, so no Dispatcher is cached here.
 */
package biz.melvetia.aui.central.functionality;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFunctionalityScreenComponent implements FunctionalityScreenComponent {

  private Provider<Dispatcher> dispatcherProvider;

  private DaggerFunctionalityScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Captured once from the builder, so later builder changes do not affect this component.
          private final CentralComponent centralComponent = builder.centralComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                centralComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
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

    public FunctionalityScreenComponent build() {
      // Building without centralComponent throws IllegalStateException naming the missing type.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFunctionalityScreenComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder functionalityScreenModule(FunctionalityScreenModule functionalityScreenModule) {
      // The module argument is only null-checked and then dropped.
      Preconditions.checkNotNull(functionalityScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

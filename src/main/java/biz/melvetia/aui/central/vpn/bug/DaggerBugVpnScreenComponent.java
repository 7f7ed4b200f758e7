/*
 * Builds a BugVpnScreenComponent whose only accessor, dispatcher(), forwards to the
 * CentralComponent given to the Builder. build() rejects a missing parent. Each dispatcher() call
 * asks the parent again through the provider and throws a NullPointerException if it returns null.
 */
package biz.melvetia.aui.central.vpn.bug;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBugVpnScreenComponent implements BugVpnScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerBugVpnScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          // Read from the builder once, when initialize creates this provider.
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

    public BugVpnScreenComponent build() {
      // Without this check the provider would hold null and fail only on the first dispatcher()
      // call.
      if (centralComponent == null) {
        throw new IllegalStateException(
            CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBugVpnScreenComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. TIP:
     *     replace with {@code new }{@link BugVpnScreenModule}{@code (argument, they are ignored)}
     *     or remove the reference, as this instance is never needed.
     */
    @Deprecated
    public Builder bugVpnScreenModule(BugVpnScreenModule bugVpnScreenModule) {
      Preconditions.checkNotNull(bugVpnScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

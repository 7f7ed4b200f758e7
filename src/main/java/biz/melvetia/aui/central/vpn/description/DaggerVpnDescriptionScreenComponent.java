/*
 * Builds the injection component for the VPN description screen by delegating to a
 * CentralComponent. The Builder collects that parent, build() refuses to continue without it, and
 * initialize wires a provider that forwards each dispatcher() call to the parent's dispatcher().
 * Nothing is cached here, so every call asks the parent again.
 */
package biz.melvetia.aui.central.vpn.description;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVpnDescriptionScreenComponent implements VpnDescriptionScreenComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private DaggerVpnDescriptionScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The anonymous factory copies builder.centralComponent once, so later calls on the builder do
    // not change this component. A null from the parent fails with Dagger's NullPointerException
    // carrying the message below.
    this.dispatcherProvider = new Factory<Dispatcher>() {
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

    public VpnDescriptionScreenComponent build() {
      // Calling build() before centralComponent(...) throws IllegalStateException naming the
      // missing type.
      if (centralComponent == null) {
        throw new IllegalStateException(CentralComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVpnDescriptionScreenComponent(this);
    }

    @Deprecated
    public Builder vpnDescriptionScreenModule(VpnDescriptionScreenModule vpnDescriptionScreenModule) {
      Preconditions.checkNotNull(vpnDescriptionScreenModule);
      return this;
    }

    public Builder centralComponent(CentralComponent centralComponent) {
      this.centralComponent = Preconditions.checkNotNull(centralComponent);
      return this;
    }
  }
}

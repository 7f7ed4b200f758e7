/*
 * Implements VpnPermissionComponent with two providers, both reading from the application
 * component on every get() and failing on a null result. They feed the activity members injector
 * and the dispatcher() accessor. There is no module or scoped state, and build() requires an
 * application component.
 */
package biz.melvetia.aui.central;

import android.view.View;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.application.dagger.ApplicationComponent;

import biz.melvetia.aui.Dispatcher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVpnPermissionComponent implements VpnPermissionComponent {
  private Provider<Dispatcher> dispatcherProvider;

  private Provider<LogEventFactory> logEventFactoryProvider;

  private MembersInjector<VpnPermissionActivity> vpnPermissionActivityMembersInjector;

  private DaggerVpnPermissionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The application component is captured from the builder when initialize() runs; later builder
    // changes are not seen.
    this.dispatcherProvider =
        new Factory<Dispatcher>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Dispatcher get() {
            return Preconditions.checkNotNull(
                applicationComponent.dispatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.logEventFactoryProvider =
        new Factory<LogEventFactory>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LogEventFactory get() {
            return Preconditions.checkNotNull(
                applicationComponent.logEventFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.vpnPermissionActivityMembersInjector =
        VpnPermissionActivity_MembersInjector.create(dispatcherProvider, logEventFactoryProvider);
  }

  @Override
  public void inject(View view) {
    // View injection is a no-op.
    MembersInjectors.<View>noOp().injectMembers(view);
  }

  @Override
  public void injectActivity(VpnPermissionActivity activity) {
    vpnPermissionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public Dispatcher dispatcher() {
    // Each call asks the application component again, so this component holds no dispatcher
    // instance of its own.
    return dispatcherProvider.get();
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public VpnPermissionComponent build() {
      // Fails with IllegalStateException naming ApplicationComponent when none was set.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVpnPermissionComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once and returns the builder for chaining.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}

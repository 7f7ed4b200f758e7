/*
 * Keeps one mutable State for the debug dialog and republishes it. The constructor sets the fixed
 * build fields once; refresh reads the addresses from the library config and the state, conditions
 * and halt reason from AppData properties, writing them only when something differs. Environment
 * changes from the primary dispatcher trigger a refresh, and button clicks from the secondary
 * dispatcher act directly or post to either bus. emitState bumps the revision and posts the same
 * State object, and bind refreshes before registering so the produced State is filled.
 */
package biz.melvetia.aui.central.header.debug;

import appdata.android.api.AppData;
import appdata.android.api.AppDataDebug;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.api.Reason;
import appdata.android.lib.core.Ablib;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.libgoat.GoConfigurator;
import biz.melvetia.libnative.api.Conditions;

import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class DebugStore implements SecondaryStore<DebugStore.State>
{
    // -------------------------------------------------------------------------
    // Variables

    private final State state;

    /**
     * Primary dispatcher.
     */
    private final Dispatcher primDispatcher;

    /**
     * Secondary dispatcher.
     */
    private final Dispatcher secDispatcher;


    // -------------------------------------------------------------------------
    // Constructor
    public DebugStore(final Dispatcher primDispatcher, final Dispatcher secDispatcher)
    {
        this.state = new State();
        this.primDispatcher = primDispatcher;
        this.secDispatcher = secDispatcher;
        initStatic();
    }


    // -------------------------------------------------------------------------
    // Methods PRIVATE

    /** Initializes not changing constants for this screen. */
    private void initStatic()
    {
        state.appVersion = "2.6.9-demo";
        state.flavor = "appdata";
        state.buildType = "demorelease";
    }

    /** Refresh data and return {@code true} if the data has changed. */
    private boolean refresh()
    {
        final String backendAddress = getBackendAddress();
        final String personalizeAddress = getPersonalizeAddress();
        final AppDataState appDataState = getState();
        final Conditions c = (Conditions) AppData.getProperty(Properties.CONDITIONS).payload;
        final String libVersion = c.getVersion();
        final String certificateId = c.getCertificateId();
        final String msisdn = getMsisdn(c);
        final Optional<Reason> haltReason = getHaltReason();

        // Before the first refresh every stored field is null, so the first refresh never reports
        // the data as unchanged.
        if (backendAddress.equals(state.backendAddress) && personalizeAddress.equals(state.personalizeAddress) &&
            appDataState.equals(state.appDataState) && libVersion.equals(state.libVersion) && certificateId.equals(state
                                                                                                                       .certificateId) && msisdn
                    .equals(state.msisdn) && haltReason.equals(state.haltReason))
        {
            return false;
        }

        state.backendAddress = backendAddress;
        state.personalizeAddress = personalizeAddress;
        state.appDataState = appDataState;
        state.libVersion = libVersion;
        state.certificateId = certificateId;
        state.msisdn = msisdn;
        state.haltReason = haltReason;
        return true;
    }

    private String getBackendAddress()
    {
        String value = "";
        try
        {
            value = Ablib.config().get(GoConfigurator.OVERRIDE_SERVER_ADDRESS);
            // When the override equals the third preset host, the base server address is shown
            // instead; other overrides are shown as they are.
            if (value.equals("gamma.backend.example"))
            {
                value = Ablib.config().get(GoConfigurator.SERVER_ADDRESS);
            }
        }
        catch (Exception e)
        {
            // No library core running: mocked or unregistered
            value = "mocked";
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private Optional<Reason> getHaltReason()
    {
        // The payload is cast to an Optional of Reason and rebuilt, so an absent payload value
        // gives Optional.absent(), which refresh compares with equals.
        return Optional.fromNullable(((Optional<Reason>) AppData.getProperty(Properties.HALT_REASON).payload).orNull());
    }

    private AppDataState getState()
    {
        return (AppDataState) AppData.getProperty(Properties.APPDATA_STATE).payload;
    }

    private String getPersonalizeAddress()
    {
        String value = "";
        try
        {
            value = Ablib.config().get(GoConfigurator.OVERRIDE_PERSONALIZE_ADDRESS);
            // Same rule as the backend address, using the third preset personalize host and the
            // base personalize address.
            if (value.equals("gamma-he.backend.example"))
            {
                value = Ablib.config().get(GoConfigurator.PERSONALIZE_ADDRESS);
            }
        }
        catch (Exception e)
        {
            value = "mocked";
        }
        return value;
    }

    private String getMsisdn(final Conditions c)
    {
        // Either the real MSISDN or "Fake (<value>)".
        return c.getMsisdn().isReal() ? c.getMsisdn().getValue() : String.format("Fake (%s)", c.getMsisdn().getValue());
    }


    // -------------------------------------------------------------------------
    // Methods IN

    /** Inbound from primary. */
    @Subscribe
    public void onPrimary(final EnvironmentStore.State n)
    {
        // Only a change of the environment's previous state, or an error differing from the stored
        // halt reason, leads to a refresh; the emit then follows only if refresh found a
        // difference, and clears the user flag so DebugActor starts no new cooldown.
        if (n.previousState != state.appDataState || !n.error.equals(state.haltReason))
        {
            final boolean changed = refresh();
            if (changed)
            {
                state.appdataStateChangedByUser = false;
                emitState();
            }
        }
    }

    /** Inbound from secondary. */
    @Subscribe
    public void onSecondary(final DebugActions.ButtonClick e)
    {
        switch (e.button)
        {
            case REPORT_BUG:
                AppData.bugReport();
                break;

            case ENABLE:
                // result is the requested new on/off value: true when AppData is not ACTIVE, so
                // the click turns it on, and false when it is. The State is emitted with the user
                // flag set before TurnOnAppData is posted, so DebugActor starts the button
                // cooldown without any refresh.
                boolean result = state.appDataState != AppDataState.ACTIVE;
                state.appdataStateChangedByUser = true;
                emitState();
                primDispatcher.post(new EnvironmentStoreActions.TurnOnAppData(result));
                break;

            case APP_INFO:
                // On button app info clicked.
                primDispatcher.post(new CentralActivity.Close());
                break;

            case SWITCH_BACKEND:
                // On button switch backend clicked.
                secDispatcher.post(new DebugActions.ShowSwitchBackendDialog());
                break;
        }
    }

    /** Inbound from secondary. */
    @Subscribe
    public void onSecondary(final DebugActions.SwitchBackend n)
    {
        // Switch AppData Backend address.
        AppDataDebug.switchBackend(n.adcHost, n.personalizeHost, n.publicHost);
    }

    private void emitState()
    {
        // DebugActor redraws only when revision changes, because the same State instance is posted
        // every time; a post without this increment would be ignored there.
        state.revision++;
        secDispatcher.post(state);
    }


    // -------------------------------------------------------------------------
    // Methods OUT

    /** {@inheritDoc} */
    @Override
    @Produce
    public State produceState()
    {
        return state;
    }

    /** {@inheritDoc} */
    @Override
    public void bind()
    {
        // refresh runs before registering so the State returned by produceState already holds
        // current values; its result goes unused because nothing is posted here.
        refresh();
        primDispatcher.register(this);
        secDispatcher.register(this);
    }

    /** {@inheritDoc} */
    @Override
    public void unbind()
    {
        primDispatcher.unregister(this);
        secDispatcher.unregister(this);
    }


    /**
     * State.
     */
    public static class State
    {
        /**
         * Starts at 1, above DebugActor's initial 0, so the first render is never skipped.
         */
        public int revision = 1;

        public String backendAddress;

        public String personalizeAddress;

        public AppDataState appDataState;

        public String libVersion;

        public String certificateId;

        public String msisdn;

        public String appVersion;

        public String flavor;

        public String buildType;

        public Optional<Reason> haltReason = Optional.absent();

        /**
         * True only for the emit right after an ENABLE click; onPrimary resets it before emitting
         * a refreshed state.
         */
        public boolean appdataStateChangedByUser;


        /**
         * Private, so only DebugStore creates the single instance, and every post and produceState
         * hands out that same object.
         */
        private State()
        {
        }
    }
}

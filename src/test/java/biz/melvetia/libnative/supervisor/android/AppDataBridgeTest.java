/*
 * Runs the SDK through AppHost with the service on and changes the network in two ways: by setting
 * the ConnectivityManager shadow and broadcasting, or by changing the TelephonyManager service
 * state. It checks that the APPDATA_STATE and HALT_REASON properties follow: ACTIVE while online
 * and HALT with NO_NETWORK while offline. While still offline the halt holds after a retry, and
 * deactivate and activate move the state to DORMANT and back. The static helpers are shared with
 * VpnTunnelServiceTest, and the SDK is reset after each test.
 */
package biz.melvetia.libnative.supervisor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Errors;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;

import com.google.common.base.Optional;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppDataBridgeTest {

    /** The host's network changes and its connectivity broadcast; null is no network. */
    static void network(NetworkInfo active) {
        // Setting the active network alone notifies nothing, so the CONNECTIVITY_ACTION broadcast
        // is what makes receivers scan the network again.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static NetworkInfo mobile() {
        // The arguments give a connected, available mobile network with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    static boolean state(AppDataState s, Optional<?> reason) throws Exception {
        // Simulated time passes for up to 20 s until both properties match. HALT_REASON holds an
        // Optional compared with equals, so ACTIVE is expected with Optional.of(NORMAL), not an
        // absent value.
        return AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == s
                && AppData.getProperty(Properties.HALT_REASON).payload.equals(reason), 20000);
    }

    @After
    public void resetSdk() throws Exception {
        // The SDK keeps its state between tests, so it is reset after each one.
        AppHost.resetSdk();
    }

    @Test
    public void supervisorClimbsToActiveHaltsWithoutNetworkAndTurnsOffAndOn() throws Exception {
        AppHost.startWithServiceOn();
        assertTrue(state(AppDataState.ACTIVE, Optional.of(Errors.NORMAL)));

        network(null);
        assertTrue(state(AppDataState.HALT, Optional.of(Errors.NO_NETWORK)));
        // the retry (after the delay the app shows) re-checks the network and halts again
        long retry = AppData.getProperty(Properties.NEXT_RETRY_IN_MS).payload;
        assertTrue(retry > 0);
        // This waits for the advertised delay plus a 3 s margin, so at least one retry has run and
        // found the network still missing.
        AppHost.pass(retry + 3000);
        assertEquals(Optional.of(Errors.NO_NETWORK), AppData.getProperty(Properties.HALT_REASON).payload);
        assertEquals(AppDataState.HALT, AppData.getProperty(Properties.APPDATA_STATE).payload);
        network(mobile());
        assertTrue(state(AppDataState.ACTIVE, Optional.of(Errors.NORMAL)));
        // the telephony listener: a service-state change rescans the network, with no connectivity broadcast
        Application app = RuntimeEnvironment.getApplication();
        // No broadcast is sent here, so the halt can only come from the telephony listener
        // reacting to the service-state change.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app.getSystemService(TelephonyManager.class)).setServiceState(new ServiceState());
        assertTrue(state(AppDataState.HALT, Optional.of(Errors.NO_NETWORK)));
        network(mobile());
        assertTrue(state(AppDataState.ACTIVE, Optional.of(Errors.NORMAL)));

        AppData.deactivate();
        assertTrue(state(AppDataState.DORMANT, Optional.of(Errors.NORMAL)));
        AppData.activate();
        assertTrue(state(AppDataState.ACTIVE, Optional.of(Errors.NORMAL)));
    }
}

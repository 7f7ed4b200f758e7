/*
 * Binds to VpnTunnelService, takes the network away and brings it back, and then checks that the
 * engine's new config has reached the tunnel. It does this by reading the service's private
 * currentConfig field until its MTU is 1400, then checking the DNS list and the MTU.
 */
package biz.melvetia.libnative.supervisor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appdata.android.api.AppDataState;
import appdata.android.api.Errors;
import appdata.android.app.AppHost;
import biz.melvetia.libgoat.VpnConfig;

import com.google.common.base.Optional;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpnTunnelServiceTest {

    @After
    public void resetSdk() throws Exception {
        AppHost.resetSdk();
    }

    @Test
    public void engineConfigReachesTheTunnel() throws Exception {
        AppHost.startWithServiceOn();
        // Binds to the service through its binder action so that the tunnel is connected before
        // the network changes.
        AppHost.connectBound(VpnTunnelService.class, VpnTunnelService.Statics.getBINDER_ACTION());
        // the engine connects again once the network is back and reconfigures the tunnel
        AppDataBridgeTest.network(null);
        assertTrue(AppDataBridgeTest.state(AppDataState.HALT, Optional.of(Errors.NO_NETWORK)));
        AppDataBridgeTest.network(AppDataBridgeTest.mobile());
        assertTrue(AppDataBridgeTest.state(AppDataState.ACTIVE, Optional.of(Errors.NORMAL)));
        // The field is read by reflection under the name currentConfig, so renaming that field
        // breaks this test.
        Field current = VpnTunnelService.class.getDeclaredField("currentConfig");
        current.setAccessible(true);
        Object service = AppHost.runServices().get(VpnTunnelService.class);
        // the tunnel takes the engine's config on its own thread
        for (int i = 0; i < 50 && ((VpnConfig) current.get(service)).getMtu() != 1400; i++) AppHost.pass(100);
        VpnConfig config = (VpnConfig) current.get(service);
        assertArrayEquals(new String[] {"10.64.0.53"}, config.getDns());
        assertEquals(1400, config.getMtu());
    }
}

/*
 * Brings an onboarded activity to ACTIVE, then makes VpnService.prepare return a consent intent,
 * as it does when another VPN has taken the consent. It then calls onRevoke on the running tunnel
 * service and declines the consent dialog. It then walks the in-app overlay: the bar text opens
 * the retry screen, its second button opens the bug screen, and the bug screen's one button
 * empties the overlay. Back on the retry screen, its first button asks for consent again, and
 * accepting returns the SDK to ACTIVE and empties the overlay. Each check reads the overlay's
 * first child as the screen on show.
 */
package biz.melvetia.aui.central.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.api.AppData;
import appdata.android.api.AppDataState;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.app.ShadowVpnServiceBuilder;
import appdata.android.parent.R;

import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.vpn.bug.BugVpnScreenView;
import biz.melvetia.aui.central.vpn.retry.RetryVpnScreenView;
import biz.melvetia.libnative.supervisor.android.VpnTunnelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Runs with the host's ShadowVpnServiceBuilder in place of the VPN service builder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class RetryVpnScreenTest {

    /**
     * Another VPN took the consent: a tap on the bar opens the retry screen; its bug button opens the
     * bug screen, which closes; try again asks for the consent, and once given the service runs.
     */
    @Test
    public void revokedConsentRetryAndBug() throws Exception {
        CentralActivity activity = AppHost.startOnboarded("");
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.ACTIVE, 15000));
        // This is set before onRevoke so that every later prepare call reports that consent is
        // missing and shows the dialog.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.CONSENT"));
        ((VpnTunnelService) AppHost.runServices().get(VpnTunnelService.class)).onRevoke();
        // Declining leaves the SDK without VPN consent, which is what makes the bar text appear.
        assertTrue(AppHost.answerVpnDialog(false));

        View text = activity.findViewById(R.id.aui_text);
        ViewGroup over = (ViewGroup) activity.findViewById(R.id.aui_inapp_over);
        // The bar appears only after the state change has gone through, so this waits up to 10 s
        // for it.
        assertTrue(AppHost.passUntil(() -> text.isShown(), 10000));
        text.performClick();
        AppHost.idle();
        assertTrue(over.getChildAt(0) instanceof RetryVpnScreenView);

        activity.findViewById(R.id.ad_two_btns_btn_two).performClick();
        AppHost.idle();
        assertTrue(over.getChildAt(0) instanceof BugVpnScreenView);
        activity.findViewById(R.id.ad_one_btn).performClick();
        AppHost.idle();
        // Closing the bug screen empties the overlay instead of going back to the retry screen, so
        // the bar is clicked again to reopen it.
        assertEquals(0, over.getChildCount());
        text.performClick();
        AppHost.idle();
        assertTrue(over.getChildAt(0) instanceof RetryVpnScreenView);

        activity.findViewById(R.id.ad_two_btns_btn_one).performClick();
        // Answering true grants the consent that the retry asked for; no idle is needed between
        // the click and the answer.
        assertTrue(AppHost.answerVpnDialog(true));
        assertTrue(AppHost.passUntil(() -> AppData.getProperty(Properties.APPDATA_STATE).payload == AppDataState.ACTIVE, 15000));
        AppHost.idle();
        // Once the state is ACTIVE again, the retry screen must be gone, which leaves the overlay
        // with no children.
        assertEquals(0, over.getChildCount());
    }
}

/*
 * Robolectric tests of the SDK's public API. One test starts the central activity and services,
 * then drives activation, deactivation and event logging. The other tests check error-id mapping,
 * reason mapping and status formatting without starting anything.
 */
package appdata.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.AppHost;
import appdata.android.lib.core.Ablib;

import biz.melvetia.aui.central.CentralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's public calls from the running app, and the rules behind their results. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void publicCallsOfTheStartedSdk() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        // setup takes the activity through its lifecycle to resumed before the services are run.
        Robolectric.buildActivity(CentralActivity.class).setup();
        AppHost.runServices();

        assertTrue(AppData.getProperty(Properties.CONDITIONS).status.isOk());
        // activate only begins the switch, so its result is in progress rather than OK.
        assertTrue(AppData.activate().isInProgress());
        // Polls until the state leaves DORMANT or the 8000 limit passes; await's result is what
        // gets asserted.
        assertTrue(AppHost.await(() -> AppData.getProperty(Properties.APPDATA_STATE).payload != AppDataState.DORMANT, 8000));
        assertTrue(AppData.deactivate().isInProgress());

        assertTrue(AppData.logEvent(new LogEventFactory().makeAdOpen(AppData.now())).isOk());
        // The logged event must reach the user-event queue with type ad_open.
        assertTrue(Ablib.queues().userEvent().drain().stream().anyMatch(e -> "ad_open".equals(e.getType())));
    }

    @Test
    public void errorMapping() {
        ErrorMapper mapper = new ErrorMapper();
        assertEquals(Errors.Eid.CONNECTIVITY_UNKNOWN, mapper.mapErrorId("Request Timed Out"));
        // A null Throwable maps to INTERNAL_UNKNOWN instead of throwing.
        assertEquals(Errors.Eid.INTERNAL_UNKNOWN, mapper.mapErrorId((Throwable) null));
        assertEquals(Errors.Type.UNRECOVERABLE, mapper.mapToReason("device_rejected").getType());
        assertEquals(Errors.Type.RECOVERABLE, mapper.mapToReason("try_later").getType());
        // Exception text containing re_personalize selects the hard repersonalize id, even when
        // the reason is built as recoverable.
        assertEquals(Errors.Eid.BUSINESS_REPERSONALIZE_HARD, Reason.recoverable(new Exception("x re_personalize")).getErrorId());
        Reason r = Reason.fromReason(Errors.WIFI, " (signup)");
        assertEquals(Errors.WIFI.getErrorId(), r.getErrorId());
        // fromReason keeps the base id and appends the suffix to the base message, treating an
        // absent message as empty.
        assertEquals(Errors.WIFI.getMessage().or("") + " (signup)", r.getMessage().get());
    }

    @Test
    public void statusKinds() {
        Status error = Status.error("no tariffs within your balance");
        assertTrue(error.isError());
        assertFalse(error.isOk());
        assertEquals(Errors.Eid.BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE, error.getReason().getErrorId());
        // toString gives the kind, then the reason's type, id and message in parentheses.
        assertEquals("VOID (RECOVERABLE NORMAL_OK: halt)", Status.ignored("halt").toString());
        assertEquals("IN_PROGRESS", Status.inProgress().toString());
        // Reasons built from the same message compare equal, so Reason has value equality.
        assertEquals(Status.error("a").getReason(), Status.error("a").getReason());
    }
}

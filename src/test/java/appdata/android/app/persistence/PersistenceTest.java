/*
 * Checks that values written through the app's persistence layers and the SDK's persister are read
 * back by new instances, as after a restart. The start method runs before each test: it starts the
 * app the way AppStart does and takes the SDK's storage directory from the CONDITIONS property.
 * Each test then writes through one object and reads through a fresh one, so a pass shows the
 * value went to storage rather than staying in memory.
 */
package appdata.android.app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appdata.android.api.AppData;
import appdata.android.api.Properties;
import appdata.android.app.AppHost;
import appdata.android.lib.core.config.PersisterConfig;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.io.persister.ExternalStoragePersister;
import appdata.android.lib.persistence.RealmApp;
import appdata.android.lib.persistence.RealmHelper;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.libnative.api.Conditions;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values the app stores are read back by new instances, as after a restart. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private CentralActivity activity;
    /**
     * Directory that the external-storage persister is given, and where flagsFileRules expects the
     * flags file named FilesystemPersistenceLayer.FILENAME.
     */
    private String storage;

    @Before
    public void start() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        storage = ((Conditions) AppData.getProperty(Properties.CONDITIONS).payload).getStoragePath();
    }

    @Test
    public void flagsFileAndSdkConfigSurviveARestart() throws Exception {
        // Tapping continue on the welcome page must persist the enabled flag, because the store
        // built next reads only the file.
        activity.findViewById(R.id.aui_onboarding_continue).performClick();
        AppHost.idle();
        // A store with its own new dispatcher and persistence layer shares no memory with the
        // running app, so the enabled state it produces can only come from the flags file.
        EnvironmentStore restarted = new EnvironmentStore(Locale.US, new Dispatcher(), new FilesystemPersistenceLayer());
        assertTrue(restarted.produceState().functionalityEnabled);

        ExternalStoragePersister persister = new ExternalStoragePersister(storage);
        persister.open();
        // The SDK's start wrote skipNetworkCheck as the string "1"; read returns an Optional, so a
        // missing key yields absent instead of throwing.
        assertEquals("1", persister.read("skipNetworkCheck").get());
        assertFalse(persister.read("missing").isPresent());
    }

    @Test
    public void persistedIntSettingLoadsAsAnInt() {
        // The default is 5 and 7 is written, so a 7 after load shows the persisted value was used;
        // the int cast would throw if load had kept the text as a String.
        Setting.Int interval = new Setting.Int(5);
        ImmutableMap<Setting.Any<?>, String> keys = ImmutableMap.<Setting.Any<?>, String>of(interval, "interval");
        new PersisterConfig(new ExternalStoragePersister(storage), keys).put(interval, 7);
        PersisterConfig restarted = new PersisterConfig(new ExternalStoragePersister(storage), keys);
        restarted.load();
        assertEquals(7, (int) restarted.get(interval));
    }

    @Test
    public void flagsFileRules() throws Exception {
        File file = new File(storage, FilesystemPersistenceLayer.FILENAME);
        // The file starts with a=true and b=yes; writing a rewrites its line in place, the b line
        // keeps its non-boolean value, and c is appended, so line order is kept.
        Files.write(file.toPath(), "a=true\nb=yes\n".getBytes());
        FilesystemPersistenceLayer layer = new FilesystemPersistenceLayer();
        layer.write("a", false);
        layer.write("c", true);
        assertEquals("a=false\nb=yes\nc=true\n", new String(Files.readAllBytes(file.toPath())));
        assertTrue(layer.read("b", true));
        // A key with no line gives back the default passed in.
        assertFalse(layer.read("d", false));
    }

    @Test
    public void activeAndroidTables() throws Exception {
        // The same key is written twice with true and then once with false; a new instance reads
        // true, and the later write overwrites it.
        OfflineAppsPersistenceLayer offline = new OfflineAppsPersistenceLayer();
        offline.write("hint-a", true);
        offline.write("hint-a", true);
        assertTrue(new OfflineAppsPersistenceLayer().read("hint-a", false));
        offline.write("hint-a", false);
        assertFalse(offline.read("hint-a", true));

        LastTariffPersistenceLayer last = new LastTariffPersistenceLayer();
        last.write("hint-a", 3600);
        last.write("hint-a", 86400);
        // The later write wins (86400 over 3600), and a key never written returns the given
        // default of 7.
        assertEquals(86400, (int) new LastTariffPersistenceLayer().read("hint-a", 0));
        assertEquals(7, (int) last.read("hint-b", 7));

        new ReadMessagesPersistenceLayer().write("m1", true);
        new InvalidMessagesPersistenceLayer().write("m2", true);
        assertTrue(new ReadMessagesPersistenceLayer().read("m1", false));
        // m2 went only to the invalid-messages layer, so the read-messages layer gives its
        // default, showing the two keep separate records.
        assertFalse(new ReadMessagesPersistenceLayer().read("m2", false));
        assertTrue(new InvalidMessagesPersistenceLayer().read("m2", false));
    }

    @Test
    public void perAppStoreKeepsAbsentFlags() {
        RealmHelper helper = new RealmHelper(RuntimeEnvironment.getApplication());
        // Each call sets one flag and passes absent for the other; both read true after a reopen
        // only if absent leaves the stored flag unchanged.
        helper.createOrUpdateRealmApp("hint-a", Optional.of(true), Optional.<Boolean>absent());
        helper.createOrUpdateRealmApp("hint-a", Optional.<Boolean>absent(), Optional.of(true));
        // The session is closed before a new helper reads, so the read sees what was committed.
        helper.closeSession();
        RealmApp app = new RealmHelper(RuntimeEnvironment.getApplication()).getRealmAppByHintId("hint-a").get();
        assertTrue(app.isActive());
        assertTrue(app.isPurchased());
    }
}

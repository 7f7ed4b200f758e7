package appdata.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The host's part that Android does on a device and Robolectric leaves to the caller: services
 * that the app starts are created and given their start commands, the main looper is idled, and
 * the screen is saved as a PNG.
 */
public final class AppHost {

    private static final Map<Class<?>, Service> services = new LinkedHashMap<>();

    private AppHost() {
    }

    /**
     * The device's installed apps: every package of the engine stand-in's catalogue, with uids
     * from 10000 on in catalogue order and a signature, as a device would report them.
     */
    public static void installCatalogueApps() throws IOException {
        JsonNode apps = new ObjectMapper().readTree(new File("stubs/engine/catalogue.json")).get("apps");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        int uid = 10000;
        for (JsonNode app : apps) {
            List<String> names = new ArrayList<>();
            for (JsonNode pkg : app.get("packages")) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg.get("name").asText();
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = info.packageName;
                info.applicationInfo.uid = uid;
                info.applicationInfo.nonLocalizedLabel = pkg.get("label").asText();
                info.signatures = new Signature[] {new Signature(info.packageName.getBytes())};
                pm.installPackage(info);
                names.add(info.packageName);
            }
            pm.setPackagesForUid(uid++, names.toArray(new String[0]));
        }
    }

    /** This host has no Google Play services: binding to them fails, as on such a device. */
    public static void withoutPlayServices() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Creates and starts every service that the app asked to start, until none is pending. */
    @SuppressWarnings("unchecked")
    public static Map<Class<?>, Service> runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        idle();
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = services.get(cls);
            if (service == null) {
                ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
                service = controller.get();
                services.put(cls, service);
            }
            service.onStartCommand(intent, 0, 1);
            idle();
        }
        return services;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds: the SDK's supervisor and the engine work on
     * threads of their own. Returns whether it held within the time.
     */
    public static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

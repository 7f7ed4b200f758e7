package appdata.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part that Android does on a device and Robolectric leaves to the caller: services
 * that the app starts are created and given their start commands, the main looper is idled, and
 * the screen is saved as a PNG.
 */
public final class AppHost {

    private static final Map<Class<?>, Service> services = new LinkedHashMap<>();

    private AppHost() {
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

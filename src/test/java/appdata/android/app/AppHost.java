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
    private static Application servicesApp;
    /** The activity that startWithServiceOn or startOnboarded started. */
    public static org.robolectric.android.controller.ActivityController<biz.melvetia.aui.central.CentralActivity> started;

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

    /**
     * Creates and starts every service that the app asked to start, until none is pending; destroys
     * those it asked to stop, starting the pending ones first when a stop is for a service not yet
     * created, as Android does (a test's application has its own services).
     */
    public static Map<Class<?>, Service> runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesApp) {
            services.clear();
            servicesApp = app;
        }
        Intent intent;
        idle();
        while (true) {
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                while (!services.containsKey(cls) && shadowOf(app).peekNextStartedService() != null) {
                    start(shadowOf(app).getNextStartedService());
                }
                Service stopped = services.remove(cls);
                if (stopped != null) {
                    stopped.onDestroy();
                }
                idle();
            }
            if ((intent = shadowOf(app).getNextStartedService()) == null) {
                break;
            }
            start(intent);
        }
        return services;
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) throws ClassNotFoundException {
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

    /**
     * Hands a running service's binder to the app's connections bound to it (same top packages), as
     * the system does once a service bound without BIND_AUTO_CREATE is created; Robolectric answered
     * those binds at once, with no binder.
     */
    public static void connectBound(Class<? extends Service> cls, String action) {
        Application app = RuntimeEnvironment.getApplication();
        android.os.IBinder binder = services.get(cls).onBind(new Intent(app, cls).setAction(action));
        String owner = cls.getName().substring(0, cls.getName().indexOf('.', cls.getName().indexOf('.') + 1) + 1);
        for (android.content.ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            if (c.getClass().getName().startsWith(owner)) {
                c.onServiceConnected(new android.content.ComponentName(app, cls), binder);
            }
        }
    }

    /**
     * Forgets the SDK's registries: Robolectric keeps statics from test to test in one sandbox, and a
     * next test's application would find the SDK already initialized, Injekt's first singletons
     * (it keeps a value once made) and the last test's tunnel
     * (released at an uptime that restarts with each test). Call it after each test.
     */
    public static void resetSdk() throws ReflectiveOperationException {
        java.lang.reflect.Field f = appdata.android.lib.core.Ablib.class.getDeclaredField("refs");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        uy.kohesive.injekt.InjektKt.setInjekt(new uy.kohesive.injekt.api.InjektScope((uy.kohesive.injekt.api.InjektRegistrar)
                Class.forName("uy.kohesive.injekt.registry.default.DefaultRegistrar").getConstructor().newInstance()));
        for (Object[] v : new Object[][] {{"lastReleased", 0L}, {"tunFd", -1}, {"tunDescriptor", null}}) {
            f = biz.melvetia.libnative.supervisor.android.VpnTunnelService.class.getDeclaredField((String) v[0]);
            f.setAccessible(true);
            f.set(null, v[1]);
        }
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

    /**
     * Lets ms of the main looper's time pass in 100 ms steps, creating and starting services as the
     * app asks for them; the real sleep lets the supervisor's and engine's threads run.
     */
    public static void pass(long ms) throws Exception {
        passUntil(() -> false, ms);
    }

    /** As pass, until the condition holds; returns whether it held within ms. */
    public static boolean passUntil(BooleanSupplier condition, long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            runServices();
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return condition.getAsBoolean();
    }

    /**
     * Starts the app as AppStart does, the VPN consent given earlier; the onboarding is closed
     * through its own Close, the service turned on from profile → service on/off, and the test
     * waits until it is ACTIVE (the onboarding, shown again then, is closed again).
     */
    public static biz.melvetia.aui.central.CentralActivity startWithServiceOn() throws Exception {
        installCatalogueApps();
        withoutPlayServices();
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        started = Robolectric.buildActivity(biz.melvetia.aui.central.CentralActivity.class).setup();
        biz.melvetia.aui.central.CentralActivity activity = started.get();
        runServices();
        biz.melvetia.aui.Dispatcher inApp = activity.getComponent().inAppDispatcher();
        inApp.post(new biz.melvetia.aui.central.onboarding.OnboardingKeeper.Close(true));
        activity.findViewById(appdata.android.parent.R.id.aui_notification_icon).performClick();
        idle();
        activity.findViewById(appdata.android.parent.R.id.profile_appdata_functionality_layout).performClick();
        idle();
        activity.findViewById(appdata.android.parent.R.id.functionality_on_off).performClick();
        final boolean[] active = {false};
        activity.getComponent().dispatcher().register(new Object() {
            @com.squareup.otto.Subscribe
            public void on(biz.melvetia.aui.EnvironmentStore.State s) {
                active[0] = s.active;
            }
        });
        if (!passUntil(() -> active[0], 20000)) {
            throw new AssertionError("service not active");
        }
        pass(500);
        inApp.post(new biz.melvetia.aui.central.onboarding.OnboardingKeeper.Close(true));
        idle();
        return activity;
    }

    /** The user turned the app's accessibility service on in the settings: the system connects it. */
    public static void enableAccessibilityService() throws Exception {
        Service acc = Robolectric.buildService(biz.melvetia.libnative.android.AccService.class).create().get();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(acc, "onServiceConnected");
        pass(500);
    }

    /**
     * The system's VPN consent dialog: runs the VpnPermissionActivity that the app started, gives it
     * the user's answer, and destroys it once it finished. Returns false if none was started.
     */
    public static boolean answerVpnDialog(boolean grant) throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (!passUntil(() -> app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() != null
                && app.peekNextStartedActivity().getComponent().getClassName().endsWith(".VpnPermissionActivity"), 15000)) {
            return false;
        }
        Intent intent = app.getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<biz.melvetia.aui.central.VpnPermissionActivity> c =
                Robolectric.buildActivity(biz.melvetia.aui.central.VpnPermissionActivity.class, intent).setup();
        Intent dialog = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        if (grant) {
            org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        }
        shadowOf(c.get()).receiveResult(dialog, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        c.pause().stop().destroy();
        pass(500);
        return true;
    }

    private static View page(Activity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(appdata.android.parent.R.id.aui_onboarding_pager);
        return pager == null ? null : pager.getChildAt(pager.getCurrentItem());
    }

    /** The layout of the onboarding page on screen (the pager's page titles are layout ids), 0 if none. */
    public static int onboardingPage(Activity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(appdata.android.parent.R.id.aui_onboarding_pager);
        return pager == null || pager.getAdapter() == null ? 0
                : Integer.parseInt(pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    /** Taps the continue button of the onboarding page on screen; waits (up to 3 s) for the next page. */
    public static void onboardingContinue(Activity activity) throws Exception {
        passUntil(() -> page(activity) != null, 3000);
        View before = page(activity);
        View button = before == null ? null : before.findViewById(appdata.android.parent.R.id.aui_onboarding_continue);
        if (button == null) {
            pass(500);
            return;
        }
        button.performClick();
        passUntil(() -> page(activity) != before, 3000);
    }

    /**
     * Goes through the first-run onboarding as a user does: welcome, the accessibility service, the
     * VPN consent, the slides up to the end; needs ShadowVpnServiceBuilder for the tunnel.
     */
    public static void completeOnboarding(Activity activity) throws Exception {
        onboardingContinue(activity);
        View acc = page(activity);
        onboardingContinue(activity);
        enableAccessibilityService();
        answerVpnDialog(true);
        passUntil(() -> page(activity) != acc, 5000);
        for (int i = 0; i < 10 && activity.findViewById(appdata.android.parent.R.id.aui_onboarding_pager) != null; i++) {
            onboardingContinue(activity);
        }
    }

    /**
     * Starts the app as AppStart does for a user who finished the onboarding earlier (its step flag
     * is in the app's flags file, the VPN consent given) and turned the service off, optionally with
     * the SDK's configurable error ("error" in its persisted config); then turns the service on from
     * the service screen that the start shows.
     */
    public static biz.melvetia.aui.central.CentralActivity startOnboarded(String error) throws Exception {
        installCatalogueApps();
        withoutPlayServices();
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        appdata.android.lib.core.Ablib.config().put(appdata.android.lib.core.AblibInit.CONFIGURABLE_ERROR, error);
        appdata.android.app.persistence.FilesystemPersistenceLayer flags = new appdata.android.app.persistence.FilesystemPersistenceLayer();
        flags.write("onboarding_completed", true);
        flags.write("app_based_payment", false);
        started = Robolectric.buildActivity(biz.melvetia.aui.central.CentralActivity.class).setup();
        biz.melvetia.aui.central.CentralActivity activity = started.get();
        runServices();
        activity.findViewById(appdata.android.parent.R.id.functionality_on_off).performClick();
        pass(2500);
        return activity;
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

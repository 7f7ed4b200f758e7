package appdata.android.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import biz.melvetia.aui.central.CentralActivity;

/**
 * The app's start under Robolectric, its host here (README: "Start"). Not a test: it asserts
 * nothing. Robolectric creates the Application from the manifest, the launcher activity is
 * started, the services that the app starts are created, and the screen goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.installCatalogueApps();
        AppHost.withoutPlayServices();
        CentralActivity activity = Robolectric.buildActivity(CentralActivity.class).setup().get();
        AppHost.runServices();
        System.out.println("started: " + AppHost.runServices().keySet());
        System.out.println("screen: " + AppHost.screenshot(activity, "target/start.png"));
    }
}

package appdata.android.parent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "appdata.android.app.demo";
  public static final String BUILD_TYPE = "demorelease";
  public static final String FLAVOR = "appdata";
  public static final int VERSION_CODE = 2060999;
  public static final String VERSION_NAME = "2.6.9-demo";
  public static final boolean FACEBOOK_SDK_DEBUG_ENABLED = false;
  public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
}

/*
 * Chooses an app's status badge by priority: granted now first, then offline mode, then purchased;
 * anything else gets the no-plan icon.
 */
package biz.melvetia.aui.central.home.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.parent.R;

public class AppStateIconUtil {

  public static Drawable getAppStateIcon( Context context, App app ) {
    // Kept when no check below matches, e.g. an app that is not granted, not in offline mode and
    // not purchased.
    int drawableId = R.drawable.abapp_ic_app_no_plan;
    if( app.isGranted( AppData.now() ) ) {
      drawableId = R.drawable.abapp_ic_app_active;
    } else if( app.isInOfflineMode() ) {
      drawableId = R.drawable.abapp_ic_app_offline;
    } else if( app.isPurchased() ) {
      drawableId = R.drawable.abapp_ic_app_expired;
    }
    return ContextCompat.getDrawable( context, drawableId );
  }
}

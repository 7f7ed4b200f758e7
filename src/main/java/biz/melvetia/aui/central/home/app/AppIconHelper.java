/*
 * Picks an app's icon drawable. It returns the not-installed placeholder both when no App is given
 * and when the App's own icon is absent.
 */
package biz.melvetia.aui.central.home.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import appdata.android.api.model.App;
import appdata.android.parent.R;

import com.google.common.base.Optional;

public class AppIconHelper {

  public static Drawable makeAppIcon( final Context context, final Optional<App> app ) {

    if( app.isPresent() ) {
      // getIcon yields an Optional, so a present App can still end up with the placeholder.
      Optional<Drawable> drawable = app.get().getIcon();
      if( drawable.isPresent() ) {
        return drawable.get();
      } else {
        return ContextCompat.getDrawable( context, R.drawable.abapp_ic_not_installed_app );
      }
    }
    return ContextCompat.getDrawable( context, R.drawable.abapp_ic_not_installed_app );
  }
}

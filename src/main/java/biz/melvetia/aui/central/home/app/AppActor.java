/*
 * Fills one app row from an AppWrapper. It tags the root view with the App so that the click
 * listener can read it back, then sets the background, app icon and state icon. It writes the
 * display name and an access line, and finally turns the row's click listener on or off. actOff
 * does nothing, so the row keeps its content until the next actOn.
 */
package biz.melvetia.aui.central.home.app;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.header.TimeUtil;

import com.google.common.base.Optional;

public class AppActor implements ViewActor<AppKeeper.AppWrapper, AppKeeper> {

  @Override
  public void actOn( AppKeeper k, AppKeeper.AppWrapper v ) {
    k.rootView.setTag( v.app );
    k.bg.setBackgroundResource( R.color.ad_primary_bg );

    k.appIcon.setImageDrawable(
        AppIconHelper.makeAppIcon( k.getView().getContext(), Optional.of( v.app ) ) );

    k.stateIcon.setImageDrawable(
        AppStateIconUtil.getAppStateIcon( k.getView().getContext(), v.app ) );

    // Two lines in all: the display name in textView and the access line alone in textView2.
    actRelease( k, v.app );

    k.setClickable( v.clickable );
  }

  @Override
  public void actOff( AppKeeper k ) {

  }

  private void actDebug( AppKeeper k, App app ) {
    k.textView.setText( app.getDisplayName() + " (" + app.getUid() + ")" );
    setText( k, makeAccessLine( k, app ), app.getApplications() );
  }

  private void actRelease( AppKeeper k, App app ) {
    k.textView.setText( app.getDisplayName() );
    setText( k, makeAccessLine( k, app ) );
  }

  /**
   * An app counts as inactive only when it is neither purchased nor active. In that case a fixed
   * string is shown; otherwise the time left is computed against the current AppData clock.
   */
  private String makeAccessLine( AppKeeper k, App app ) {
    boolean isInactive = !(app.isPurchased() || app.isActive());

    if( isInactive ) {
      return k.getView().getResources().getString( R.string.aui_home_inactive );
    } else {
      return TimeUtil.makeTimeLeftForApp( k.getView().getResources(), app, AppData.now(), true );
    }
  }

  private void setText( AppKeeper k, String... lines ) {
    // lines must hold at least one entry. The lines are joined with newlines and nothing follows
    // the last one, so ("a", "b") becomes "a\nb".
    StringBuilder sb = new StringBuilder( lines[0] );

    for( int i = 1; i < lines.length; i++ ) {
      sb.append( '\n' );
      sb.append( lines[i] );
    }

    k.textView2.setText( sb.toString() );
  }
}

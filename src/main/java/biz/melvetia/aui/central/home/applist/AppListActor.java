/*
 * Fills the active and offline pages of the home app list from the central store state, choosing
 * one of three cases from the environment. If the environment is active, granted apps go to the
 * active page and other eligible apps to the offline page, and all rows are clickable. If it is
 * not active but its error counts as Wi-Fi, only granted apps are listed, rows are not clickable
 * and both pages get transparent overlays. Otherwise both pages show only their footers. Each page
 * is rebuilt in a fixed order: clear, add apps, add footer, trigger the update.
 */
package biz.melvetia.aui.central.home.applist;

import appdata.android.api.AppData;
import appdata.android.api.model.App;

import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.header.ReasonUtil;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.home.footer.FooterHelper;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

public class AppListActor implements ViewActor<CentralStore.State, AppListKeeper> {

  @Override
  public void actOn( AppListKeeper keeper, CentralStore.State s ) {
    // An absent environment state is neither active nor on Wi-Fi, so it falls into the empty-list
    // case.
    boolean includeInactiveApps = inActiveState( s.env );
    boolean showOfflineApps = onWifi( s.env );


    if( includeInactiveApps ) {
      setTransparentOverlays( false, keeper.active, keeper.offline );
      setApps( keeper, s, s.apps, true, false );

    } else {
      if( showOfflineApps ) {
        setTransparentOverlays( true, keeper.active, keeper.offline );
        setApps( keeper, s, s.apps, false, true );

      } else {
        setTransparentOverlays( false, keeper.active, keeper.offline );
        // The empty list still goes through setApps, so both pages are cleared and still receive
        // their footers.
        setApps( keeper, s, Lists.<App>newArrayList(), false, false );
      }
    }
  }

  private boolean inActiveState( Optional<EnvironmentStore.State> envState ) {
    return envState.isPresent() && envState.get().active;
  }

  private boolean onWifi( Optional<EnvironmentStore.State> envState ) {
    return envState.isPresent() && ReasonUtil.isWifi( envState.get().error );
  }

  private void setApps( AppListKeeper k, CentralStore.State s, List<App> apps, boolean allowInActive, boolean showOfflineApps ) {
    // Hint-based offline placement applies only when showOfflineApps is false and the store lists
    // at least one offline hint id. This check also guarantees that offlineAppState is present
    // before containsOfflineApp calls get().
    boolean showMobileAccess = !showOfflineApps && s.offlineAppState.isPresent() &&
        !s.offlineAppState.get().offlineAppHintIds.isEmpty();

    List<App> availableApps = Lists.newLinkedList();
    List<App> offlineLockApps = Lists.newLinkedList();

    for( App app : apps ) {
      if( app.isGranted( AppData.now() ) ) {
        availableApps.add( app );

      } else if( showMobileAccess && containsOfflineApp( s, app.getHint().hintId ) ) {
        // This changes the App object itself; AppStateIconUtil reads the flag later to choose the
        // offline badge.
        app.setInOfflineMode( true );
        offlineLockApps.add( app );

      } else if( !showOfflineApps ) {
        // Reached only when showOfflineApps is false. The flag is reset, so an app that is no
        // longer in the hint set loses its offline badge. It is then listed on the offline page
        // only if it is active or purchased and not a candidate; e.g. a purchased, non-candidate,
        // ungranted app lands there without the flag.
        app.setInOfflineMode( false );

        if( (app.isActive() || app.isPurchased()) && !app.isCandidate() ) {
          offlineLockApps.add( app );
        }
      }
    }

    // Both pages get the same clickable flag, which is true only in the active-environment case.
    update( k.active, availableApps, s, NavigationStore.Tab.ACTIVE, allowInActive );
    update( k.offline, offlineLockApps, s, NavigationStore.Tab.OFFLINE, allowInActive );
  }

  private void update( HomeAppsView v, List<App> apps, CentralStore.State s, NavigationStore.Tab tab, boolean clickable ) {
    v.clearList();
    v.addAppsToList( apps, clickable );
    v.addFooterToList( new FooterHelper.StateWrapper( tab, s.env ) );
    v.triggerListUpdate();
  }

  private void setTransparentOverlays( boolean hasOfflineAppAccess, HomeAppsView... Views ) {
    for( HomeAppsView v : Views ) {
      v.setTransparentOverlay( hasOfflineAppAccess );
    }
  }

  /**
   * Precondition: offlineAppState must be present, because get() is called unchecked; setApps
   * calls this only after showMobileAccess has confirmed it.
   */
  public boolean containsOfflineApp( CentralStore.State s, String hintId ) {
    return s.offlineAppState.get().offlineAppHintIds.contains( hintId );
  }

  @Override
  public void actOff( AppListKeeper keeper ) {

  }
}

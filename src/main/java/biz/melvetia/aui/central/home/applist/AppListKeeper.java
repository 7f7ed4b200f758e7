/*
 * Hosts the two-tab home app list: a pager holding an active and an offline HomeAppsView, a tab
 * strip above it, and two handlers for delayed work. bind renders the state through AppListActor,
 * registers with the dispatcher, moves to the store's home tab on first bind, and schedules a
 * re-render one minute later. A page change recolors the tab indicator and posts TabChanged after
 * half a second without further changes. unbind posts the current tab at once and unregisters.
 * Pager positions double as NavigationStore.Tab ordinals, so page order must match the enum order.
 */
package biz.melvetia.aui.central.home.applist;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import org.javatuples.Pair;

public class AppListKeeper extends ViewKeeper<CentralStore.State> {
  /**
   * True while the pager is being dragged or is settling, false once it is idle.
   */
  private boolean isAnimating;
  @Bind( R.id.ad_tabs ) PagerSlidingTabStrip tabsView;
  @Bind( R.id.ad_viewpager ) ViewPager viewPager;
  final HomeAppsView active;
  final HomeAppsView offline;
  /**
   * Indicator colors, read once from resources in the constructor.
   */
  int tabActiveColor;
  int tabOfflineColor;
  private final Dispatcher dispatcher;
  /**
   * Stays -1 until the first onPageSelected. While it is -1, bind moves the pager to the store's
   * home tab and unbind posts no TabChanged.
   */
  private int currentTab = -1;

  // ===================================================================================
  // Variables
  // ===================================================================================
  private final Handler refresh = new Handler( new Handler.Callback() {

    @Override
    public boolean handleMessage( final Message msg ) {
      // Re-renders and queues the next run, so while a state is held the list refreshes every
      // minute; with a null state the chain stops.
      if( state != null ) {
        bind( state );
        queueRefresh();
      }
      return true;
    }
  } );
  private final Handler notifyCurrentTab = new Handler( new Handler.Callback() {

    @Override
    public boolean handleMessage( final Message msg ) {
      // currentTab is read when the message fires, not when it was queued, so quick swipes report
      // only the last page.
      dispatcher.post( new AppListActions.TabChanged( NavigationStore.Tab.values()[currentTab] ) );
      return true;
    }
  } );
  private ViewPager.OnPageChangeListener onPageChanged = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled( final int position, final float positionOffset,
        final int positionOffsetPixels ) {
    }

    @Override
    public void onPageSelected( final int position ) {
      // Selecting the page that is already current changes neither the color nor the pending
      // notification.
      if( currentTab != position ) {
        // Page 1 is the offline tab set up in setupTabs. Position 0 gives tabActiveColor, 1 gives
        // tabOfflineColor.
        tabsView.setIndicatorColor( tabActiveColor );
        if( position == 1 ) {
          tabsView.setIndicatorColor( tabOfflineColor );
        }

        currentTab = position;
        // Replacing any pending message means TabChanged goes out only 500 ms after the last page
        // change.
        notifyCurrentTab.removeMessages( 0 );
        notifyCurrentTab.sendEmptyMessageDelayed( 0, 500l );
      }
    }

    @Override
    public void onPageScrollStateChanged( final int state ) {
      isAnimating = state != ViewPager.SCROLL_STATE_IDLE;
    }
  };


  // ===================================================================================
  // Constructors
  // ===================================================================================
  public AppListKeeper( Dispatcher dispatcher, final View view ) {
    super( view, new AppListActor() );
    ButterKnife.bind( this, view );

    this.dispatcher = dispatcher;
    // Both pages must exist before setupTabs, which hands them to the adapter.
    this.active = new HomeAppsView( dispatcher, view.getContext(), HomeAppsView.Mode.ACTIVE );
    this.offline = new HomeAppsView( dispatcher, view.getContext(), HomeAppsView.Mode.OFFLINE );

    this.tabActiveColor = view.getResources().getColor( R.color.ad_tab_active );
    this.tabOfflineColor = view.getResources().getColor( R.color.ad_tab_offline );
    setupTabs( view );
  }

  // ===================================================================================
  // Public Methods
  // ===================================================================================
  private void setupTabs( View v ) {
    Resources r = v.getResources();
    // Each tab title is padded with one space on each side.
    String space = " ";
    // Active comes first and offline second, which matches position 1 meaning offline in
    // onPageSelected.
    PagerAdapter adapter = new ViewPagerAdapter( v.getContext(),
        Pair.with( space + r.getString( R.string.inapp_scr_home_content_apps_tab_active ) + space, active ),
        Pair.with( space + r.getString( R.string.inapp_scr_home_content_apps_tab_offline ) + space, offline ) );

    viewPager.setAdapter( adapter );
    // A limit of 2 keeps both pages' views alive when they are off screen.
    viewPager.setOffscreenPageLimit( 2 );
    tabsView.setShouldExpand( true );
    // The strip relays the pager's page changes to the listener that bind sets on it.
    tabsView.setViewPager( viewPager );
  }

  @Override
  public void bind( final CentralStore.State s ) {
    super.bind( s );

    // Drops any TabChanged still queued from before this bind.
    notifyCurrentTab.removeMessages( 0 );
    dispatcher.register( this );
    tabsView.setOnPageChangeListener( onPageChanged );
    // Only on first bind; later binds and refreshes keep the tab the user picked.
    if( currentTab == -1 ) {
      viewPager.setCurrentItem( s.homeTab.ordinal() );
    }

    // Restarts the one-minute timer from this bind.
    cancelPendingRefresh();
    queueRefresh();
  }

  @Override
  public void unbind() {
    // Detaching first keeps page callbacks during teardown from queuing new notifications.
    tabsView.setOnPageChangeListener( null );

    dispatcher.unregister( this );
    notifyCurrentTab.removeMessages( 0 );
    // Posts the current tab at once in place of the debounced message cancelled just above.
    if( currentTab != -1 ) {
      dispatcher.post( new AppListActions.TabChanged( NavigationStore.Tab.values()[currentTab] ) );
    }
    super.unbind();
  }

  // ===================================================================================
  // Private Methods
  // ===================================================================================
  private void queueRefresh() {
    // 20 × 1000 × 3 = 60 000 ms, one minute between refreshes.
    refresh.sendEmptyMessageDelayed( 0, 20l * 1000l * 3l );
  }

  private void cancelPendingRefresh() {
    refresh.removeMessages( 0 );
  }
}

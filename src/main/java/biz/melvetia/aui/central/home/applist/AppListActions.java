/*
 * Event carrying the home list's selected tab. AppListKeeper posts it half a second after the page
 * changes, or at once on unbind, and picks the tab by using the pager position as an index into
 * NavigationStore.Tab.values().
 */
package biz.melvetia.aui.central.home.applist;

import biz.melvetia.aui.NavigationStore;

public class AppListActions {
  // ===================================================================================
  // Inner Classes
  // ===================================================================================
  public static class TabChanged {
    public final NavigationStore.Tab tab;
    // ===================================================================================
    // Constructors
    // ===================================================================================
    public TabChanged( final NavigationStore.Tab tab ) {
      this.tab = tab;
    }
  }
}

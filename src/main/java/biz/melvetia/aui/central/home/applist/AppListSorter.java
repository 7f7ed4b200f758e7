/*
 * Builds a list of apps incrementally in two blocks: special apps first, then the rest. In ACTIVE
 * mode apps with an operator hint are special; otherwise purchased ones are. Each block is ordered
 * by display name, ignoring case. sort places each new app and replaces an equal one in place,
 * then returns the live list. clear starts over.
 */
package biz.melvetia.aui.central.home.applist;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;

import com.google.common.collect.Lists;

import java.util.List;

public class AppListSorter {

  /**
   * sort and getSortedApps return this list itself. clear swaps in a new list rather than emptying
   * this one, so lists handed out earlier keep their contents.
   */
  private List<App> sortedApps = Lists.newArrayList();
  /**
   * Index where the non-special block starts; reset to amountOfSpecialApps after every insert.
   */
  private int startPos = 0;
  private int amountOfSpecialApps = 0;
  private final Mode mode;


  public AppListSorter( Mode mode ) {
    this.mode = mode;
  }

  public void clear() {
    sortedApps = Lists.newArrayList();
    startPos = 0;
    amountOfSpecialApps = 0;
  }

  public List<App> sort( List<App> apps ) {
    for( App app : apps ) {
      processApp( app );
    }
    return sortedApps;
  }

  public List<App> getSortedApps() {
    return sortedApps;
  }

  private void processApp( App app ) {
    // Uses App.equals, so an equal App takes the stored one's slot without being re-sorted.
    if( sortedApps.contains( app ) ) {
      updateApp( app );
    } else {
      addNewApp( app );
    }
  }

  private void addNewApp( App app ) {
    final boolean isSpecialApp = isSpecialApp( app );

    // Skips every name <= the new one, so ties go after existing equals; e.g. with [Alpha, Beta]
    // and new "beta", the new app goes after Beta.
    while( sortedApps.size() > startPos && compare( sortedApps.get( startPos ), app ) <= 0 ) {
      if( isSpecialApp ) {
        break;
      }
      startPos++;
    }

    if( isSpecialApp ) {
      int specialAppsPos = 0;
      // Same scan within indices 0..amountOfSpecialApps-1; inserting there shifts the non-special
      // block right by one.
      while( amountOfSpecialApps > specialAppsPos && compare( sortedApps.get( specialAppsPos ), app ) <= 0 ) {
        specialAppsPos++;
      }
      sortedApps.add( specialAppsPos, app );
      amountOfSpecialApps++;

    } else {
      sortedApps.add( startPos, app );
    }

    startPos = amountOfSpecialApps;
  }

  private boolean isSpecialApp( App app ) {
    return mode.equals( Mode.ACTIVE ) ? isOperatorApp( app ) : isPurchasedApp( app );
  }

  private boolean isOperatorApp( App app ) {
    return Hint.AppType.OPERATOR.equals( app.getHint().getAppType() );
  }

  private boolean isPurchasedApp( App app ) {
    return app.isPurchased();
  }

  private int compare( App lhs, App rhs ) {
    return lhs.getDisplayName().compareToIgnoreCase( rhs.getDisplayName() );
  }

  private void updateApp( App app ) {
    int pos = sortedApps.indexOf( app );
    sortedApps.set( pos, app );
  }

  public enum Mode {
    INACTIVE, ACTIVE
  }

}

/*
 * Store of ConnectionApp sets keyed by string. The three constants name the new, active and
 * removed sets.
 */
package appdata.android.lib.store.impl;

import appdata.android.lib.service.connection.ConnectionApp;
import appdata.android.lib.store.Store;

import java.util.Set;

public class ConnectionAppStore extends Store<String, Set<ConnectionApp>>
{
  public static final String NEW = "new";
  public static final String ACTIVE = "active";
  public static final String REMOVED = "removed";
}

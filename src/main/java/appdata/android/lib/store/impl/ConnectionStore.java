/*
 * Store of Connection sets keyed by string. The three constants name the new, active and removed
 * sets.
 */
package appdata.android.lib.store.impl;

import appdata.android.lib.service.connection.Connection;
import appdata.android.lib.store.Store;

import java.util.Set;

public class ConnectionStore extends Store<String, Set<Connection>>
{
  public static final String NEW = "new";
  public static final String ACTIVE = "active";
  public static final String REMOVED = "removed";
}

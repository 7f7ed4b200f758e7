/*
 * General-purpose store with untyped keys and values. The string constants are the shared keys
 * callers use to put and look up values, so writer and reader must use the same constant.
 */
package appdata.android.lib.store.impl;

import appdata.android.lib.store.Store;

public class CommonStore extends Store<Object, Object>
{
  public final static String LOG_LEVEL = "logLevel";
  public final static String STATE = "state";
  public final static String MESSAGES = "messages";
  public final static String APPS = "apps";
  public final static String PERMISSIONS = "permissions";
  public final static String CONDITIONS = "conditions";
  public final static String EVENTS = "events";
  public final static String FOREGROUND_APP = "foreground.app";
  public final static String NEXT_RETRY_IN_MS = "nextRetryInMs";
  public static final String LIBGOAT_SESSION = "libgoatSession";
  public static final String LIBGOAT_CONNECTOR = "libgoatConnector";
  public static final String LIBGOAT_NEWAPI = "libgoatNewApi";
  /**
   * The key string differs from the constant's name, so lookups must go through the constant.
   */
  public static final String LAST_HALT_REASON = "lastStateSwitchReason";
  public static final String LAST_LOG_FILE = "lastLogFile";

}

/*
 * Store mapping Integer keys to Hint values; adds no behavior.
 */
package appdata.android.lib.store.impl;

import appdata.android.api.model.Hint;
import appdata.android.lib.store.Store;

public class UidStore extends Store<Integer, Hint>
{
}

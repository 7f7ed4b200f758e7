/*
 * Store mapping Hint keys to App values; adds no behavior.
 */
package appdata.android.lib.store.impl;

import appdata.android.api.model.App;
import appdata.android.api.model.Hint;
import appdata.android.lib.store.Store;

public class AppStore extends Store<Hint, App>
{
}

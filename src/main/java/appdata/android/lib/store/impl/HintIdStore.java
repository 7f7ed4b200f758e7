/*
 * Store mapping string ids to App values; adds no behavior.
 */
package appdata.android.lib.store.impl;

import appdata.android.api.model.App;
import appdata.android.lib.store.Store;

public class HintIdStore extends Store<String,App>
{
}

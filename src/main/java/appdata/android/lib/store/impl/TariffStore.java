/*
 * Store mapping Hint keys to lists of Tariff; adds no behavior.
 */
package appdata.android.lib.store.impl;

import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.lib.store.Store;

import java.util.List;

public class TariffStore extends Store<Hint, List<Tariff>>
{
}

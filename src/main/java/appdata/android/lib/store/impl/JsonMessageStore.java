/*
 * Store mapping string keys to JsonMessage values; adds no behavior.
 */
package appdata.android.lib.store.impl;

import appdata.android.lib.service.go.model.JsonMessage;
import appdata.android.lib.store.Store;

public class JsonMessageStore extends Store<String,JsonMessage>
{
}

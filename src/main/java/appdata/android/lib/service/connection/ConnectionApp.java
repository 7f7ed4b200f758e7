/*
 * Pairs a Connection with a Hint; both fields are fixed at construction.
 */
package appdata.android.lib.service.connection;

import appdata.android.api.model.Hint;

public class ConnectionApp {
	public final Connection c;
	public final Hint a;

	public ConnectionApp(Connection c, Hint a) {
		this.c = c;
		this.a = a;
	}
}

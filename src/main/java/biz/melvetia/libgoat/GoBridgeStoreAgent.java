/*
 * Passes store callbacks from the native library, which arrive as bare token ids, on to the app's
 * StoreAgent as typed Token objects. Updated refreshes an in-progress tariff token through NewApi
 * before passing it on. Deleted passes on an error-status token without any lookup.
 */
package biz.melvetia.libgoat;

import appdata.android.api.Status;
import appdata.android.api.model.Tariff;
import appdata.android.lib.core.Ablib;

import go.libgoatapi.Libgoatapi;

import java.util.List;

public class GoBridgeStoreAgent implements Libgoatapi.StoreAgent {
    private final biz.melvetia.libgoat.StoreAgent storeAgent;
    private NewApi newApi;


    public GoBridgeStoreAgent(biz.melvetia.libgoat.StoreAgent storeAgent) {
        this.storeAgent = storeAgent;
    }

    @Override
    public void Updated(long tokenId) {
        Token<List<Tariff>> newToken = new Token<>(tokenId, TokenType.GET_TARIFFS, Status.inProgress());
        newToken = getApi().getTokenStatus(newToken);
        storeAgent.updated(newToken);
    }

    @Override
    public void Deleted(long tokenId) {
        Token<List<Tariff>> oldToken =
                new Token<>(tokenId, TokenType.ACTIVATE, Status.error("deleted"));
        storeAgent.deleted(oldToken);
    }

    /**
     * NewApi is fetched from the shared Ablib store on first use and then cached. A null result is
     * not cached, so the lookup repeats on the next call.
     */
    private NewApi getApi() {
        return newApi != null ? newApi : (newApi = (NewApi)Ablib.store().common()
                .get("libgoatNewApi"));
    }
}

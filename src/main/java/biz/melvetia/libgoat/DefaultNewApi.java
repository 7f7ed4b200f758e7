/*
 * Exposes the Go library's token-based calls. A request, such as fetching tariffs or activating
 * one, returns a numeric token id at once; the caller polls that token for its status and later
 * asks for the result. Each request checks the token's status once before returning it. Results
 * arrive as JSON and are converted with Converters.
 */
package biz.melvetia.libgoat;

import appdata.android.api.Reason;
import appdata.android.api.Status;
import appdata.android.api.model.Hint;
import appdata.android.api.model.Tariff;
import appdata.android.lib.service.go.model.JsonTariff;
import appdata.android.lib.service.go.model.JsonTariffs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;

import go.libgoatapi.Libgoatapi;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultNewApi implements NewApi {

    /**
     * Lists which token types have a result type; getState returns null for any type missing here.
     */
    private Map<TokenType, Class<?>> jsonTokenTypeMap = ImmutableMap.<TokenType, Class<?>>of(
            TokenType.GET_TARIFFS, JsonTariff.class,
            TokenType.ACTIVATE, Status.class
    );

    private final Libgoatapi.ApiAdapter newApi;
    private final ObjectMapper json;

    public DefaultNewApi(Libgoatapi.ApiAdapter newApi, ObjectMapper json) {
        this.newApi = newApi;
        this.json = json;
    }

    @Override
    @NotNull
    public Token<List<Tariff>> getTariffs(@NotNull Hint hint) {
        // The hint's id selects which tariffs the Go side fetches.
        long tokenId = newApi.Tariffs(hint.hintId);
        Token<List<Tariff>> token = new Token<>(tokenId, TokenType.GET_TARIFFS, Status.inProgress());
        return getTokenStatus(token);
    }

    @Override
    @Nullable
    public <T> T getState(@NotNull Token<T> token) {
        // Only GET_TARIFFS has a case below, so other types end in a null result, as does any read
        // or parse failure.
        Class<?> jsonType = jsonTokenTypeMap.get(token.getType());
        if (jsonType != null) {
            try {
                switch (token.getType()) {
                    case GET_TARIFFS:
                        JsonTariffs jsonTariffs = json.readValue(newApi.State(token.getId()), JsonTariffs.class);
                        // The token id is stamped onto each tariff so that activation can refer
                        // back to this request.
                        List<Tariff> list = Converters.convertTariffs(token.getId(), jsonTariffs);
                        return (T) list;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    @NotNull
    public <T> Token<T> getTokenStatus(@NotNull Token<T> token) {
        byte[] bs = newApi.TokenStatus(token.getId());
        // Only the second byte carries the status code, and a null answer is treated as code 3.
        // Code 0 means in progress, 2 means error with the Go side's reason, 3 means expired, and
        // any other value, such as 1, means ok.
        byte b = bs == null ? 3 : bs[1];
        Status status = b == 0 ? Status.inProgress() : Status.ok();
        status = b == 2 ? Status.error(getTokenReason(token).toString()) : status;
        status = b == 3 ? Status.error("expired") : status;
        token.setStatus(status);
        return token;
    }

    @Override
    @NotNull
    public <T> Reason getTokenReason(@NotNull Token<T> token) {
        return Reason.recoverable(newApi.TokenReason(token.getId()));
    }

    @Override
    @NotNull
    public Token<Status> activateTariff(@NotNull Tariff tariff) {
        // Passes the id of the token that fetched this tariff, together with the tariff and hint
        // ids.
        long tokenId = newApi.Activate(tariff.getTokenId(), tariff.id, tariff.hintId);
        Token<Status> token = new Token<>(tokenId, TokenType.ACTIVATE, Status.inProgress());
        return getTokenStatus(token);
    }
}

/*
 * Tariff lookup and activation return a Token handle; the other methods take that token back to
 * read its status, its Reason, or its result, which may be null.
 */
package biz.melvetia.libgoat

import appdata.android.api.Reason
import appdata.android.api.Status
import appdata.android.api.model.Hint
import appdata.android.api.model.Tariff

interface NewApi {
    fun getTariffs(hint: Hint): Token<List<Tariff>>
    fun activateTariff(tariff: Tariff): Token<Status>
    fun<T> getTokenStatus(token: Token<T>): Token<T>
    fun<T> getTokenReason(token: Token<T>): Reason
    fun<T> getState(token: Token<T>): T?
}

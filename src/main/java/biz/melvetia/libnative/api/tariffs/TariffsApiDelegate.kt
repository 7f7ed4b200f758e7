/*
 * Serves the tariff list and tariff status fields through the libgoat API, with the API and
 * mapping store resolved lazily from Injekt on first use. Fetching tariffs for an app and
 * activating a tariff both store the returned token in the mapping store, and the status lookup
 * reads a token for the tariff back from that store.
 */
package biz.melvetia.libnative.api.tariffs

import appdata.android.api.Field
import appdata.android.api.Properties
import appdata.android.api.Property
import appdata.android.api.Status
import appdata.android.api.model.App
import appdata.android.api.model.Tariff

import biz.melvetia.libgoat.TypedLibgoat
import biz.melvetia.libgoat.android.MappingStoreAgent
import biz.melvetia.libnative.api.ApiDelegate

import uy.kohesive.injekt.injectLazy

class TariffsApiDelegate : ApiDelegate {
    val libgoat: TypedLibgoat by injectLazy()
    val store: MappingStoreAgent by injectLazy()

    override fun <T, I> canServe(property: Field<T, I>): Boolean {
        return listOf<Field<*, *>>(
                Properties.TARIFFS,
                Properties.TARIFF_STATUS)
                .contains(property)
    }

    /**
     * Neither served field is primary, so every call throws.
     */
    override fun <T> getProperty(property: Field.Primary<T>): Property<T> {
        throw UnsupportedOperationException("unsupported property")
    }

    override fun <T, I> getProperty(property: Field.Secondary<T, I>, input: I): Property<T> {
        return when (property) {
            // The unchecked casts expect an App input for TARIFFS and a Tariff input for
            // TARIFF_STATUS.
            Properties.TARIFFS -> getTariffs(input as App) as Property<T>
            Properties.TARIFF_STATUS -> getTariffStatus(input as Tariff) as Property<T>
            else -> throw UnsupportedOperationException("unsupported property")
        }
    }

    private fun getTariffs(app: App): Property<List<Tariff>> {
        val authToken = libgoat.newApi.getTariffs(app.hint)
        // The token is stored whatever its status.
        store.addMapping(app, authToken)

        return if (authToken.status.isOk) {
            // An OK token whose state is null still gives an error with an empty list.
            val tariffs = libgoat.newApi.getState(authToken) ?: return Property(Status.error("missing state"), listOf())
            Property(authToken.status, tariffs)
        } else Property(authToken.status, listOf())
    }

    private fun getTariffStatus(tariff: Tariff): Property<Status> {
        // With no stored token, the status and the value are the same error.
        val authToken = store.getActivation(tariff) ?: return Property(
                Status.error("missing token"),
                Status.error("missing token"))
        return authToken
                .let { libgoat.newApi.getTokenStatus(it) }
                .let { Property(it.status, it.status) }
    }

    fun activateTariff(tariff: Tariff): Status {
        val authToken = libgoat.newApi.activateTariff(tariff)
        store.addMapping(tariff, authToken)
        return authToken.status
    }
}

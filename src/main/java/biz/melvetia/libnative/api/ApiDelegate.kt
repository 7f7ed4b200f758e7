/*
 * Contract for a property source: canServe says whether a field is handled, and the matching
 * getProperty overload fetches a primary field or a secondary field for a given input.
 */
package biz.melvetia.libnative.api

import appdata.android.api.Field
import appdata.android.api.Property

interface ApiDelegate {

    fun <T, I> canServe(property: Field<T, I>): Boolean

    fun <T> getProperty(property: Field.Primary<T>): Property<T>

    fun <T, I> getProperty(property: Field.Secondary<T, I>, input: I): Property<T>

}

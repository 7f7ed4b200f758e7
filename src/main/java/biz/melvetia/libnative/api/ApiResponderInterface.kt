/*
 * Callback reporting that a field's value changed, optionally for one input.
 */
package biz.melvetia.libnative.api

import appdata.android.api.Field

interface ApiResponderInterface {

    fun <T, I> notifyPropertyChanged(name: Field<T, I>, input: I?)

}

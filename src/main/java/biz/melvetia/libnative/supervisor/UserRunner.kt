/*
 * On entry, copies the current session user's msisdn into the "conditions" entry of the common
 * store, replacing the stored Conditions with a new one built from the old.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.lib.core.Ablib
import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libgoat.LibgoatException
import biz.melvetia.libnative.api.Conditions
import biz.melvetia.libnative.api.Msisdn

internal class UserRunner(val libgoat: Libgoat<*, *, *, *, *, *>) : SimpleRunner() {

    @Throws(LibgoatException::class)
    override fun run() {
        // Throws IllegalStateException when no session exists, so enter() emits no state.
        val session = libgoat.session ?: throw IllegalStateException("session not available")
        val msisdn = Msisdn(session.getUser().msisdn, true)

        // The cast throws if the entry is absent or holds something other than Conditions.
        val old = Ablib.store().common().get("conditions") as Conditions
        val nc = Conditions.new(old, null, null, msisdn, null)
        Ablib.store().common().put("conditions", nc)
    }
}

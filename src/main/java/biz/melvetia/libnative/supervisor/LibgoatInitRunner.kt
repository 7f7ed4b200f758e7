/*
 * Initializes libgoat once and writes its device id into the stored conditions entry, which must
 * already exist.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.lib.core.Ablib
import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libnative.api.Conditions

internal class LibgoatInitRunner(val libgoat: Libgoat<*, *, *, *, *, *>) : SimpleRunner() {
    private var inited = false

    override fun run() {
        if (!inited) {
            libgoat.init()
            libgoat.connector?.deviceId?.id?.let {
                val old = Ablib.store().common().get("conditions") as Conditions
                Ablib.store().common().put("conditions", Conditions.Factory.new(
                        old, null, null, null, it))
                // Set only when a device id was available, so init repeats on later runs until one
                // is.
                inited = true
            }
        }
    }
}

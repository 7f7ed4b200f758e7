/*
 * Runner that, while entered, listens on the bus for screen changes and asks the current session
 * to wake up whenever the screen turns on. Screen-off events and a missing session are ignored.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.lib.event.Bus
import appdata.android.lib.receiver.screen.ScreenEvents
import biz.melvetia.libgoat.Libgoat
import com.squareup.otto.Subscribe

internal class WakeUpActor(val bus: Bus, val libgoat: Libgoat<*, *, *, *, *, *>) : SimpleRunner() {

    override fun run() {
        bus.register(this)
    }

    override fun exit() {
        bus.unregister(this)
        super.exit()
    }

    @Subscribe
    fun on(e: ScreenEvents.ScreenChanged) {
        if (e.on) libgoat.session?.wakeUp()
    }
}

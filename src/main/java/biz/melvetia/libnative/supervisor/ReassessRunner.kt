/*
 * While running, listens on the bus for app-scanner updates and asks the libgoat session to
 * reassess the changed app's uid. run fails if no session exists. exit unregisters and clears the
 * session, so an event arriving late is ignored.
 */
package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libgoat.LibgoatException
import biz.melvetia.libgoat.Session
import biz.melvetia.libnative.appscanner.AppScanner
import biz.melvetia.libnative.core.Bus
import com.squareup.otto.Subscribe

class ReassessRunner(val vbus: Bus, val libgoat: Libgoat<*, *, *, *, *, *>) : SimpleRunner() {
    private var session: Session<*, *, *, *, *>? = null

    override fun run() {
        session = libgoat.session ?: throw IllegalStateException("session not available")
        vbus.register(this@ReassessRunner)
    }

    override fun exit() {
        vbus.unregister(this@ReassessRunner)
        session = null
        super.exit()
    }

    @Subscribe
    @Throws(LibgoatException::class)
    fun on(e: AppScanner.UpdateOut) {
        session?.reassess(e.changedApp.uid)
    }
}

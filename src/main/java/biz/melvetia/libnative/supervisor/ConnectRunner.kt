package biz.melvetia.libnative.supervisor

import biz.melvetia.libgoat.Libgoat
import biz.melvetia.libgoat.LibgoatException

/**
 * Opens the session (over the alternative path while signing up on Wi-Fi) and keeps it in
 * libgoat; exit disconnects and clears it.
 */
class ConnectRunner<A, H, T, M, L>(val state: PersonalizeState,
                                   val libgoat: Libgoat<A, H, T, M, L, *>) : SimpleRunner() {

    @Throws(LibgoatException::class)
    override fun run() {
        val connector = libgoat.connector ?: throw IllegalStateException("connector not available")
        libgoat.setSession(connector.connect(state.alternative))
    }

    override fun exit() {
        try {
            libgoat.connector?.disconnect()
        } catch (e: LibgoatException) {
        }
        libgoat.clearSession()
        super.exit()
    }
}

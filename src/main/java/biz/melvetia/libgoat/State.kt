/*
 * Wraps a state string; isConnected is a case-sensitive match on exactly "connected".
 */
package biz.melvetia.libgoat

data class State (
        val state: String
) {
    fun isConnected (): Boolean {
        return "connected" == state
    }
}

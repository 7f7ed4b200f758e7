/*
 * Publish-subscribe contract implemented by DefaultBus: register and unregister subscribers, then
 * post events.
 */
package biz.melvetia.libnative.core

interface Bus {
    fun register(subscriber: Any)
    fun unregister(subscriber: Any)
    fun post(event: Any)
}

/*
 * Adapts one named Otto bus to the Bus interface.
 */
package biz.melvetia.libnative.core

import com.squareup.otto.Bus as EventBus
import com.squareup.otto.ThreadEnforcer.ANY

class DefaultBus(val name: String): Bus {
    /**
     * ThreadEnforcer.ANY lets register, unregister and post be called from any thread.
     */
    private val bus = EventBus(ANY, name)

    override fun register(subscriber: Any) {
        bus.register(subscriber)
    }
    override fun unregister(subscriber: Any) {
        // ignore subscribers that are not registered
        try {
            bus.unregister(subscriber)
        } catch (e: IllegalArgumentException) {}
    }
    override fun post(event: Any) {
        bus.post(event)
    }
}

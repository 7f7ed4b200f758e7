/*
 * Supplies one Bus per name through Injekt's per-key factory. busFactory creates a DefaultBus on
 * the first request for a name and caches it in busses, so later requests for that name return the
 * same instance.
 */
package biz.melvetia.libnative.core

import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addPerKeyFactory

/**
 * Dependency injection config module for Otto event buses.
 *
 *  ``injekt.get<Bus>("local").post(SomeEvent())``
 */
object BusModule : InjektModule {
    private var busses: Map<String, Bus> = mapOf()

    override fun InjektRegistrar.registerInjectables() {
        addPerKeyFactory { name: String ->
            busFactory(name)
        }
    }

    fun busFactory(name: String): Bus {
        return busses[name] ?: run {
            DefaultBus(name).also {
                busses += name to it
            }
        }

    }
}

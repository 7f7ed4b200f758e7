@file:JvmName("InjektAlias")
package uy.kohesive.injekt

import uy.kohesive.injekt.api.InjektScope

/**
 * Lower-case name for the global scope, as the libnative code imports it.
 */
val injekt: InjektScope get() = Injekt

/*
 * Value wrapping the tethering type that TetheringObservable reports on each scan.
 */
package biz.melvetia.libnative.supervisor

internal data class TetheringStatus(internal val type: TetheringType)

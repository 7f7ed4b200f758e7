/*
 * Kinds of tethering a status can carry, with OFF when no tethering is detected.
 */
package biz.melvetia.libnative.supervisor

internal enum class TetheringType {
    BLUETOOTH,
    WIFI,
    USB,
    OFF
}

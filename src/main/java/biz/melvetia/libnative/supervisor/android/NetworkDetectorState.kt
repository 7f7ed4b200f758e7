/*
 * Mutable holder for what a network detector gathered; every field defaults to null or false, so
 * it can be filled piecemeal.
 */
package biz.melvetia.libnative.supervisor.android

import android.net.NetworkInfo

data class NetworkDetectorState(
        var networkOperator: String? = null,
        var simOperator: String? = null,
        var active: NetworkInfo? = null,
        var networks: Array<NetworkInfo?>? = null,
        var data: Any? = null,
        var tetheringWifi: Boolean = false,
        var tetheringUsb: Boolean = false
)

package biz.melvetia.libnative.supervisor

import biz.melvetia.api.NetworkOperator

internal interface NetworkDetector {
    val operator: NetworkOperator?

    val isOffline: Boolean

    val isRoaming: Boolean

    val isWifi: Boolean

    fun isOperatorsEqual(): Boolean

    val isTetheringWifi: Boolean

    val isTetheringUsb: Boolean

    /**
     * NetworkObservable calls this with null before reading any property.
     */
    fun scan(data: Any?)
}

package biz.melvetia.libnative.supervisor

/**
 * mcc and mnc are known only for a roaming operator.
 */
data class NetworkStatus(val type: NetworkType,
                         val homeNetwork: Boolean,
                         val mcc: String? = null,
                         val mnc: String? = null)

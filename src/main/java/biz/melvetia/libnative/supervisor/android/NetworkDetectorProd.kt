/*
 * Collects telephony, tethering and connectivity facts into one NetworkDetectorState on each scan,
 * and answers the query methods from that stored state. scan and read are synchronized on the
 * instance, but the query methods read lastScan without locking. read returns the same object that
 * later scans overwrite. The tethering checks use an "activeArray" list from the data passed to
 * scan when one is present, and otherwise probe the device directly.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.telephony.TelephonyManager
import appdata.android.lib.util.ShellProperty
import biz.melvetia.api.NetworkOperator
import biz.melvetia.libnative.supervisor.NetworkDetector

/**
 * Device networking data detector that acts as a proxy to Android connectivity BC
 */
class NetworkDetectorProd(private val c: Context) : NetworkDetector, NetworkDetectorStateSource {

    private val lastScan = NetworkDetectorState()

    @Synchronized override fun scan(data: Any?) {
        // Stored first because isTetheringWifi and isTetheringUsb, called below, read it back from
        // lastScan.data.
        lastScan.data = data

        val tm = c.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Null operator codes become empty strings, which getOperator then treats as having no
        // operator.
        lastScan.networkOperator = tm.networkOperator ?: ""
        lastScan.simOperator = tm.simOperator ?: ""

        lastScan.tetheringWifi = isTetheringWifi()
        lastScan.tetheringUsb = isTetheringUsb()

        val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active; the queries below treat that as offline, not wifi and
        // not roaming.
        lastScan.active = cm.activeNetworkInfo
        lastScan.networks = cm.allNetworkInfo
    }

    @Synchronized override fun read(): NetworkDetectorState {
        return lastScan
    }

    override fun isOffline(): Boolean {
        // Compared with true, so a null active network counts as offline.
        return lastScan.active?.isConnected != true
    }

    override fun isWifi(): Boolean {
        return lastScan.active?.type == ConnectivityManager.TYPE_WIFI
                && lastScan.active?.isConnected == true
    }

    override fun isTetheringWifi(): Boolean {
        // The bundle path is used only when data is a Bundle whose activeArray is present and
        // non-empty; otherwise the device is probed.
        if (doesBundleContainTetheringData(lastScan.data as? Bundle)) {
            return isTetheringWifiDefault(lastScan.data as Bundle)
        }
        return isTetheringWifiFallback()
    }

    private fun isTetheringWifiDefault(bundle: Bundle) =
            doesTetheringStateBundleContain(bundle, "wlan")

    private fun isTetheringWifiFallback(): Boolean {
        var result = false
        val wm = c.getSystemService(Context.WIFI_SERVICE) as WifiManager
        try {
            // Calls isWifiApEnabled by reflection. A null result counts as false, and any
            // exception, including a missing method, falls through to the AP state check.
            val m = wm.javaClass.getMethod("isWifiApEnabled")
            m.isAccessible = true
            result = m.invoke(wm) as Boolean? ?: false
        }
        catch (e: Exception) {
            // Fallback on checking if the AP state = WIFI_AP_STATE_ENABLED
            result = isTetheringWifiStateEnabled(wm)
        }
        return result
    }

    private fun isTetheringWifiStateEnabled(wm: WifiManager): Boolean {
        var result = false
        try {
            val m = wm.javaClass.getMethod("getWifiApState")
            m.isAccessible = true
            // 13 is the hidden WifiManager.WIFI_AP_STATE_ENABLED
            result = (m.invoke(wm) as Int) == 13

        } catch (e: Exception) {
        }
        // Any reflection failure or non-Int result leaves this false.
        return result
    }

    private fun doesBundleContainTetheringData(bundle: Bundle?): Boolean
            = (bundle?.getStringArrayList("activeArray")?.isNotEmpty()) ?: false

    /**
     * Matches case-insensitively against the list's string form; for example, ["WLAN0"] becomes
     * "[WLAN0]", which contains "wlan".
     */
    private fun doesTetheringStateBundleContain(bundle: Bundle, content: String)
            = bundle.getStringArrayList("activeArray").toString().contains(content, true)

    override fun isTetheringUsb(): Boolean {
        if (doesBundleContainTetheringData(lastScan.data as? Bundle)) {
            return isTetheringUsbDefault(lastScan.data as Bundle)
        }
        return isTetheringUsbFallback()
    }

    private fun isTetheringUsbDefault(bundle: Bundle) =
            doesTetheringStateBundleContain(bundle, "rndis")

    private fun isTetheringUsbFallback(): Boolean {
        val usbConfig: String = ShellProperty.get(c, "sys.usb.config", "")
        val usbTetheringEnabled: String = ShellProperty.get(c, "sys.usb.tethering", "")

        // When sys.usb.tethering is set, it must contain "true" and the config must contain rndis.
        // When it is empty, the config decides alone; for example, config "rndis,adb" with
        // tethering "" gives true.
        if (usbTetheringEnabled.length > 0) {
            return (usbConfig.contains("rndis")
                    && usbTetheringEnabled.contains("true"))
        }
        return usbConfig.contains("rndis")
    }

    override fun getOperator(): NetworkOperator? {
        val networkString = lastScan.networkOperator ?: ""

        if (networkString.isEmpty()) return null

        // The first three characters form the first part and the rest form the second; for
        // example, "12345" gives "123" and "45", while "123456" gives "123" and "456". Any other
        // length returns null.
        return when {
            networkString.length == 5 ->
                NetworkOperator(networkString.substring(0, 3), networkString.substring(3, 5))
            networkString.length == 6 ->
                NetworkOperator(networkString.substring(0, 3), networkString.substring(3, 6))
            else -> null
        }
    }

    /**
     * No active network counts as not roaming.
     */
    override fun isRoaming() = lastScan.active?.isRoaming ?: false

    override fun isOperatorsEqual(): Boolean {
        // After scan both values are non-null, so this is plain equality; two empty strings
        // compare equal and return true.
        return ((lastScan.networkOperator != null) && (lastScan.simOperator != null)
                && (lastScan.networkOperator == lastScan.simOperator))
    }
}

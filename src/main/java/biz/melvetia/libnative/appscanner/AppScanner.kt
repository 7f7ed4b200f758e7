package biz.melvetia.libnative.appscanner

import biz.melvetia.libnative.core.Bus
import com.squareup.otto.Subscribe
import uy.kohesive.injekt.api.get
import uy.kohesive.injekt.injekt

/**
 * Get info on all of the apps on the device
 *
 */
class AppScanner(
    private val bus: Bus = injekt.get("AppScanner"),
    private val scan: ScanLogic = injekt.get()
) {

    /**
     * @property packages is a list of all packages associated with this uid
     */
    data class AppInfo(
        val uid: Int,
        val packages: List<Package>
    )

    /**
     * @property fingerprints encoded signature fingerprints of the package
     */
    data class Package(
        val name: String,
        val fingerprints: Array<String>,
        val versionCode: Int,
        val versionName: String,
        val label: String
    )

    /**
     * [changedApp] the app that changed
     */
    data class UpdateOut(
        val changedApp: AppInfo
    )

    /**
     * [uid] Which UID we need to rescan
     */
    data class RescanIn(
        val uid: Int
    )

    interface ScanLogic {
        fun initScan(): Map<Int, AppInfo>

        fun rescan(uid: Int): AppInfo
    }


    // replaced as a whole on every change, never modified in place
    private var apps: Map<Int, AppInfo> = hashMapOf()


    /**
     * After registering, RescanIn events posted on this bus reach onAppChanged.
     */
    fun start() {
        // listen for updates
        bus.register(this)
    }

    @Subscribe
    fun onAppChanged(e: RescanIn) {
        // Every RescanIn refreshes the cached entry and posts an UpdateOut, even for a uid not yet
        // cached.
        updateApp(e.uid)
    }

    fun stop() {
        bus.unregister(this)
    }

    /**
     * if the app was in the map, return it
     * otherwise in a synchronized way, scan it, add it to the map, and return it
     */
    @Synchronized
    fun get(uid: Int): AppInfo {
        // With the map starting empty, each uid's first lookup goes through rescan and caches the
        // result.
        return apps[uid] ?: rescan(uid)
    }

    /**
     * Return a UID that has an app matching [app] signatures
     *
     * Return the first match
     * Return -1 if there is no matching app
     */
    @Synchronized
    fun reverse(app: AppInfo): Int {
        // loop over all of the apps
        return apps.filter {
            // if any of the packages from our it match
            it.value.packages.any { a ->
                // then check them all for a match
                app.packages.any { b ->
                    // compare names and every fingerprint
                    a.name == b.name &&
                            a.fingerprints.size == b.fingerprints.size &&
                            a.fingerprints.all { key -> b.fingerprints.contains(key) }
                }
            }
        }.keys.firstOrNull() ?: -1
    }

    // util

    @Synchronized
    private fun rescan(uid: Int): AppInfo {
        val app = scan.rescan(uid)

        // put the new data into the map
        apps = hashMapOf<Int, AppInfo>().apply {
            // Copy into a fresh map and swap the reference, so a map another caller already holds
            // is never changed under it.
            putAll(apps)
            remove(uid)
            put(uid, app)
        }

        return app
    }

    @Synchronized
    private fun initMap() {
        apps = scan.initScan()
    }

    private fun updateApp(uid: Int) {
        // The post follows the map swap, so a subscriber calling get for this uid sees the new
        // data.
        bus.post(UpdateOut(rescan(uid)))
    }
}

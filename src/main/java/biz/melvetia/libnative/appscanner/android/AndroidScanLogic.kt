/*
 * Collects installed Android packages that carry signing data and groups them by Linux uid into
 * AppInfo records. initScan builds the map for many uids and rescan rebuilds a single uid; both
 * hand each group to parse. parse asks the package manager again for the uid's packages, keeps
 * those with a name and signatures, and turns each signature into a fingerprint. Each fingerprint
 * is the injected MessageDigest's hash of the signature bytes, turned into text by the
 * FingerprintSerializer.
 */
package biz.melvetia.libnative.appscanner.android

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.GET_SIGNATURES
import android.content.pm.Signature

import biz.melvetia.libnative.appscanner.AppScanner
import biz.melvetia.libnative.appscanner.AppScanner.AppInfo
import biz.melvetia.libnative.appscanner.AppScanner.Package

import java.security.MessageDigest

import uy.kohesive.injekt.injekt
import uy.kohesive.injekt.api.get

class AndroidScanLogic(
        private val pm: PackageManager = injekt.get<PackageManager>(),
        private val md: MessageDigest = injekt.get<MessageDigest>(),
        private val ser: FingerprintSerializer = injekt.get<FingerprintSerializer>()
): AppScanner.ScanLogic {
    /**
     * Turns raw digest bytes into the string stored in Package.fingerprints.
     */
    interface FingerprintSerializer {
        fun serialize(b: ByteArray): String
    }

    override fun initScan(): Map<Int, AppInfo> {
        var count = 0
        // only the first 150 uids are scanned
        return pm.getInstalledPackages(GET_SIGNATURES)
                .filter{ it.applicationInfo != null }
                .groupBy { it.applicationInfo!!.uid }
                .filter { count++ < 150 }
                .mapValues {
                    parse(it.key, it.value)
                }
    }

    /**
     * When no installed package matches, parse still receives the uid with an empty list, so it
     * can fill the record from getPackagesForUid.
     */
    override fun rescan(uid: Int) : AppInfo = pm.getInstalledPackages(GET_SIGNATURES)
            .filter { it.applicationInfo?.uid == uid }
            .groupBy { it.applicationInfo!!.uid }
            .mapValues { parse(it.key, it.value) }[uid]
            ?: parse(uid, emptyList())

    fun parse(uid: Int, packageInfos: List<PackageInfo>): AppInfo {
        var packageInfos = packageInfos
        try {
            // This result replaces the passed list. An unknown uid, or a null array that makes !!
            // throw, leaves the passed list in place.
            packageInfos = pm.getPackagesForUid(uid)!!.map { pm.getPackageInfo(it, GET_SIGNATURES) }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NullPointerException) {
        }
        val packages = packageInfos
            .filter { it.signatures != null && it.packageName != null }
            .map {
                Package(
                        name = it.packageName,
                        fingerprints = parseCertFingerprints(it.signatures!!),
                        versionCode = it.versionCode,
                        versionName = it.versionName ?: "",
                        label = try {
                            // A null applicationInfo or any lookup failure yields an empty label
                            // instead of aborting the scan.
                            pm.getApplicationLabel(it.applicationInfo!!)?.toString() ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                )
            }
        return AppInfo(uid, packages.toList())
    }


    private fun parseCertFingerprints(signatures: Array<Signature>): Array<String> = signatures
            .map { makeFingerprint(it.toByteArray()) }
            .toTypedArray()

    /**
     * digest resets md after each call, so one shared instance can hash signatures one after
     * another.
     */
    private fun makeFingerprint(b: ByteArray): String = ser.serialize(md.digest(b))

}

/*
 * Registers the scanner's dependencies as singletons, then builds and starts an AppScanner that
 * looks up its ScanLogic from this registry.
 */
package biz.melvetia.libnative.appscanner

import biz.melvetia.libnative.appscanner.android.AndroidScanLogic
import com.google.common.io.BaseEncoding
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton
import java.security.MessageDigest

object AppScannerModule : InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        addSingleton(MessageDigest.getInstance("sha-256"))
        addSingleton(object : AndroidScanLogic.FingerprintSerializer {
            override fun serialize(b: ByteArray): String = BaseEncoding.base64().encode(b)
        } as AndroidScanLogic.FingerprintSerializer)

        // The cast registers this under the ScanLogic type that AppScanner's default argument
        // requests, so it must come before the AppScanner below.
        addSingleton(AndroidScanLogic() as AppScanner.ScanLogic)

        addSingleton(AppScanner().apply { start() })
    }
}

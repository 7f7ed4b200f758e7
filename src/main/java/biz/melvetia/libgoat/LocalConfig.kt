/*
 * Per-device settings kept as plain strings: server hosts, SMS number and skip setting, storage
 * path, device and build details, locale and the app package name.
 */
package biz.melvetia.libgoat

data class LocalConfig(
        val adcHost: String,
        val personalizeHost: String,
        val publicHost: String,
        val skipSms: String,
        val smsNumber: String,
        val storagePath: String,
        val libnativeVersion: String,
        val locale: String,
        val deviceModel: String,
        val processorInfo: String,
        val androidVersion: String,
        val basebandVersion: String,
        val kernelVersion: String,
        val serialNumber: String,
        val appPackageName: String)

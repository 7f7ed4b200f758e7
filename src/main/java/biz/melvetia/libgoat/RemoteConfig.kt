/*
 * Config returned by Session.getRemoteConfig, holding only an integer log level.
 */
package biz.melvetia.libgoat

data class RemoteConfig (
        val logLevel: Int
)

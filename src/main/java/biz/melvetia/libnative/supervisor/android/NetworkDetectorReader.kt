/*
 * Wraps a network detector that also exposes its state, so the pair can feed a bug report.
 * Construction registers the wrapper with the reporter. Detector queries pass straight through to
 * the delegate. Read writes the delegate's state between start and end markers, and scan and read
 * share the instance lock so a report never runs during a scan.
 */
package biz.melvetia.libnative.supervisor.android

import biz.melvetia.api.NetworkOperator
import biz.melvetia.libnative.supervisor.NetworkDetector

import io.torvirex.api.BugReporter
import io.torvirex.core.Reader

class NetworkDetectorReader<out N>(val reporter: BugReporter<StringBuilder>, val delegate: N) : NetworkDetector, Reader<StringBuilder> where N : NetworkDetector , N : NetworkDetectorStateSource {

    init {
        reporter.register(this)
    }

    @Synchronized
    override fun scan(data: Any?) {
        delegate.scan(data)
    }

    @Synchronized
    override fun read(to: StringBuilder): Boolean {
        // Fetched once, so every line below reads from the same state object.
        val state = delegate.read()

        to.apply {
            appendln("### start NetworkDetectorReader ###")
            append(state.networkOperator ?: "null").append('/').append(state.simOperator ?: "null").appendln()
            append("tetheringWifi/Usb:").append(state.tetheringWifi).append('/').append(state.tetheringUsb).appendln()
            appendln(state.active ?: "null")
            // A null array writes no lines, while null entries print as "null".
            state.networks?.forEach {
                appendln(it ?: "null")
            }
            appendln("### end NetworkDetectorReader ###")
        }

        return true
    }


    override fun getOperator(): NetworkOperator?  = delegate.operator
    override fun isOffline(): Boolean = delegate.isOffline
    override fun isOperatorsEqual(): Boolean = delegate.isOperatorsEqual
    override fun isRoaming(): Boolean = delegate.isRoaming
    override fun isTetheringUsb(): Boolean = delegate.isTetheringUsb
    override fun isTetheringWifi(): Boolean = delegate.isTetheringWifi
    override fun isWifi(): Boolean = delegate.isWifi
}

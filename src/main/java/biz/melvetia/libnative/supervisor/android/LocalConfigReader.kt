/*
 * Adds the string form of a LocalConfig to bug reports, between start and end markers.
 * Constructing an instance registers it with the given reporter, so no separate registration call
 * is needed.
 */
package biz.melvetia.libnative.supervisor.android

import biz.melvetia.libgoat.LocalConfig
import io.torvirex.api.BugReporter
import io.torvirex.core.Reader

class LocalConfigReader(val reporter: BugReporter<StringBuilder>,
                        val c: LocalConfig) : Reader<StringBuilder> {

    init {
        reporter.register(this)
    }

    override fun read(to: StringBuilder): Boolean {
        to.apply {
            append("### start LocalConfigReader ###").appendln()
            append(c).appendln()
            append("### end LocalConfigReader ###").appendln()
        }
        return true
    }
}

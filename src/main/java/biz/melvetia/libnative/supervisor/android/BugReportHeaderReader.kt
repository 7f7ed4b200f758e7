/*
 * Writes a header block into a bug report buffer, between start and end markers, holding the
 * wall-clock time and the library clock's libTime.
 */
package biz.melvetia.libnative.supervisor.android

import appdata.android.lib.time.LibClock
import io.torvirex.core.Reader
import org.joda.time.DateTime

class BugReportHeaderReader : Reader<StringBuilder> {

    override fun read(to: StringBuilder): Boolean {
        to.apply {
            append("### start BugReportHeaderReader ###").appendln()
            append("time of report: ").append(DateTime.now()).appendln()
            append("libTime: ").append(LibClock.now().libTime).appendln()
            append("### end BugReportHeaderReader ###").appendln()
        }
        // Always reports success, because nothing in this method signals a failure.
        return true
    }

}

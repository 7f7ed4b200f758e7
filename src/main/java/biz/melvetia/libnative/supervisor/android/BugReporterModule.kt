/*
 * Sets up a single bug reporter in the Injekt registrar. The reporter collects report text in a
 * shared StringBuilder, writes that text to a file on external storage through its transaction,
 * and then offers the file and several log files through a share intent. registerInjectables
 * builds the buffer, writer, transaction and reporter in that order and registers the header
 * reader. It then stores the reporter both as a singleton and in the bugReporter field, which
 * stays null until registration has run.
 */
package biz.melvetia.libnative.supervisor.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import io.torvirex.api.BugReporter
import io.torvirex.api.BugReporterSimple
import io.torvirex.api.SimpleTransaction
import io.torvirex.api.StringBuilderFileWriter
import java.io.File
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.fullType

class BugReporterModule(val appCtx: Context) : InjektModule {

    var bugReporter: BugReporter<StringBuilder>? = null
    private val sdcard = Environment.getExternalStorageDirectory().path

    override fun registerWith(intoModule: InjektRegistrar) {
        super.registerWith(intoModule)
    }

    override fun InjektRegistrar.registerInjectables() {
        val buffer = StringBuilder()

        val writer = StringBuilderFileWriter({ "$sdcard/appdata-report.bug" })
        // In the second callback the buffer is written before it is cleared; swapping these two
        // steps would write an empty report.
        val transaction = SimpleTransaction({ _: Int -> null }, { _: Void? ->
            writer.write(buffer, buffer.length)
            buffer.setLength(0)
            sendShareIntent(appCtx)
        })

        val reporter = BugReporterSimple(buffer, transaction)
        reporter.register(BugReportHeaderReader())

        addSingleton(fullType<BugReporter<StringBuilder>>(), reporter)
        bugReporter = reporter
    }

    fun sendShareIntent(appCtx: Context) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@reports.example"))
        intent.type = "text/plain"

        // Uri.fromFile does not check that a file exists, so absent log files are still listed.
        val uris = arrayListOf(
                Uri.fromFile(File("$sdcard/appdata-report.bug")),
                Uri.fromFile(File("$sdcard/appdata.log")),
                Uri.fromFile(File("$sdcard/appdata.log.1")),
                Uri.fromFile(File("$sdcard/appdata.log.2")),
                Uri.fromFile(File("$sdcard/appdata.log.3")),
                Uri.fromFile(File("$sdcard/appdata.log.4")))

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // Needed because startActivity is called on a plain Context, which Android requires
        // outside an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.type = "text/plain"

        appCtx.startActivity(intent)
    }
}

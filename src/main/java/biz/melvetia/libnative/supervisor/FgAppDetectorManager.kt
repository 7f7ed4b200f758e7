package biz.melvetia.libnative.supervisor

import appdata.android.lib.service.fgapp.FgAppStrategyHelper
import appdata.android.lib.service.fgapp.detector.AccFgAppDetector
import appdata.android.lib.service.fgapp.detector.Api20FgAppDetector
import appdata.android.lib.service.fgapp.detector.Api21FgAppDetector
import appdata.android.lib.service.fgapp.detector.FgAppDetector
import appdata.android.lib.service.fgapp.reporter.FgAppReporter

/**
 * Chooses the detector in use: the accessibility one under the ACC strategy or while the
 * accessibility service runs (it then reports by itself), else the polling one for the API level,
 * which [tick] asks.
 */
class FgAppDetectorManager(val helper: FgAppStrategyHelper,
                           val api21: Api21FgAppDetector,
                           val api20: Api20FgAppDetector,
                           val acc: AccFgAppDetector,
                           val reporter: FgAppReporter) {

    @Volatile
    var current: FgAppDetector = acc
        private set

    @Synchronized
    fun decide(accRunning: Boolean = false) {
        current = when {
            accRunning || helper.serviceType == FgAppStrategyHelper.ServiceType.ACC -> acc
            helper.usesUsageStats() -> api21
            else -> api20
        }
        acc.attach(if (current === acc) reporter else null)
    }

    fun tick() {
        val d = current
        if (d !== acc) d.detect().orNull()?.let { reporter.report(it) }
    }
}

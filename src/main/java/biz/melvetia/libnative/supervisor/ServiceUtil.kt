/*
 * Translates between Android service classes and the Service enum through one fixed lookup table,
 * in both directions.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.lib.core.AblibException
import appdata.android.lib.service.debug.DebugService
import appdata.android.lib.service.fgapp.service.TickFgAppService
import appdata.android.lib.service.go.GoHintService
import appdata.android.lib.service.go.GoLogEventService
import appdata.android.lib.service.go.GoMessageService
import appdata.android.lib.service.journal.JournalService
import biz.melvetia.libnative.supervisor.android.VpnTunnelService

internal class ServiceUtil {

    /**
     * Each class is a key once; mapOf keeps insertion order, so if a Service value appeared twice
     * the reverse lookup would return the earlier class.
     */
    private val SERVICE_MAP = mapOf<Class<out android.app.Service>, Service>(
            Pair(JournalService::class.java, Service.JOURNAL),
            Pair(VpnTunnelService::class.java, Service.VPN),
            Pair(DebugService::class.java, Service.DEBUG),

            Pair(TickFgAppService::class.java, Service.TICK_FG_APP),
            Pair(GoLogEventService::class.java, Service.GO_LOG_EVENT),
            Pair(GoMessageService::class.java, Service.GO_MESSAGE),
            Pair(GoHintService::class.java, Service.GO_HINT)
    )

    /**
     * Returns null for any class not in the table, including subclasses of listed classes, since
     * lookup uses exact Class equality.
     */
    fun mapService(s: Class<*>): Service? {
        return SERVICE_MAP[s]
    }

    /**
     * Filters every entry for a matching value, and throws AblibException for any Service value
     * that has no class in the table.
     */
    fun reverseMapService(s: Service): Class<*> {
        val matching = SERVICE_MAP.filter { p -> p.value == s }
        if (matching.isEmpty()) throw AblibException("Unknown service: ${s}")
        return matching.toList().first().first
    }
}

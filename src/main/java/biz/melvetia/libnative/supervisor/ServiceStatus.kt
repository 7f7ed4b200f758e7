/*
 * Immutable value pairing a Service with the state it reached and the Reason for that state.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Reason
import appdata.android.lib.thread.Services

internal data class ServiceStatus(
        internal val service: Service,
        internal val state: Services.State,
        internal val reason: Reason
)

/*
 * What a runner emits: whether it is ok, plus a reason that defaults to Errors.NORMAL.
 */
package biz.melvetia.libnative.supervisor

import appdata.android.api.Errors
import appdata.android.api.Reason

data class RunnerState(
        val ok: Boolean,
        val reason: Reason = Errors.NORMAL
)

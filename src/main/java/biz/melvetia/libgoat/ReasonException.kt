/*
 * Exception built from a Reason, using its text as the message and its optional throwable as the
 * cause.
 */
package biz.melvetia.libgoat

import appdata.android.api.Reason

open class ReasonException(val reason: Reason) : Exception(reason.toString(), reason.throwable.orNull()) {
    /**
     * A plain exception is wrapped as a recoverable Reason.
     */
    constructor(e: Exception) : this(Reason.recoverable(e))
}

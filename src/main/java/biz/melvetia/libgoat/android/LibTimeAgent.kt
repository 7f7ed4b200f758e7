package biz.melvetia.libgoat.android

import android.os.SystemClock

import biz.melvetia.libgoat.TimeAgent

/**
 * Android time agent based on SystemClock.elapsedRealtime
 *
 */
class LibTimeAgent : TimeAgent {

    /**
     * Milliseconds since boot, including deep sleep. It is monotonic and unaffected by wall-clock
     * changes.
     */
    override fun now(): Long = SystemClock.elapsedRealtime()
}

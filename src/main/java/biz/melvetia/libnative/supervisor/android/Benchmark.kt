package biz.melvetia.libnative.supervisor.android

import android.os.SystemClock

/**
 * Logs named marks with the time since the previous mark and since the first one.
 */
object Benchmark {
    object Log {
        private var first = 0L
        private var last = 0L

        @JvmStatic
        @Synchronized
        fun mark(s: String) {
            val now = SystemClock.elapsedRealtime()
            if (first == 0L) {
                first = now
                last = now
            }
            android.util.Log.d("benchmark", "%s: +%d ms, %d ms in all".format(s, now - last, now - first))
            last = now
        }
    }
}

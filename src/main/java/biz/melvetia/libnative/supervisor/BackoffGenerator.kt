package biz.melvetia.libnative.supervisor

/**
 * Doubles the delay from initialMs on each next(), up to maxMs; reset starts over.
 */
class BackoffGenerator(private val initialMs: Long = 5000L,
                       private val maxMs: Long = 1200000L) : RetryGenerator {
    private var current = 0L

    @Synchronized
    override fun next(): Long {
        current = if (current == 0L) initialMs else minOf(current * 2, maxMs)
        return current
    }

    @Synchronized
    override fun reset() {
        current = 0L
    }
}

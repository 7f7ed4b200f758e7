package io.torvirex.core

/**
 * Factory pattern interface, which is handy in context of [Transaction] and similar.
 */
interface Creator<S, D, B : Buffer<out S, D>> {
    /**
     * SynchronizedPool calls this each time start finds its store empty.
     */
    fun create(): B
}

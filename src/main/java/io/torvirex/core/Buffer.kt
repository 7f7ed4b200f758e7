/*
 * Combines a source of S and a destination of D with reset.
 */
package io.torvirex.core

interface Buffer<S, D> : Source<S>, Destination<D> {
    /**
     * SynchronizedPool calls this before returning a buffer to its store.
     */
    fun reset()
}

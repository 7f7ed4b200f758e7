package io.torvirex.api

import io.torvirex.core.Buffer
import io.torvirex.core.Creator
import io.torvirex.core.Transaction
import java.util.ArrayDeque

/**
 * Synchronized buffer pool. It hands out pooled buffers and creates new ones with [c] when the pool is empty.
 * After finish of token specific [Buffer.reset] is called and then token is returned to pool.
 */
class SynchronizedPool<S, D, B : Buffer<out S, D>>(val initSize: Int, val c: Creator<S, D, B>) : Transaction<B> {

    @Synchronized
    fun size(): Int {
        return store.size
    }

    private val store: ArrayDeque<B> = ArrayDeque<B>(initSize)

    @Synchronized
    override fun start(size: Int): B {
        // The size argument is ignored; an empty store makes poll return null, so a new buffer is
        // created.
        return store.poll() ?: c.create()
    }

    @Synchronized
    override fun finish(token: B) {
        // Reset comes before offering, so a reused buffer reaches start already reset.
        token.reset()
        store.offer(token)
    }
}

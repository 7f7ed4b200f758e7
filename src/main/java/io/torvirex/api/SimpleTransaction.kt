/*
 * Adapts two lambdas into a Transaction, with start delegating to s and finish to f.
 */
package io.torvirex.api

import io.torvirex.core.Transaction

class SimpleTransaction<T>(
        val s: (Int) -> T,
        val f : (T) -> Unit
) : Transaction<T> {

    override fun start(size: Int) = s(size)

    override fun finish(token: T) = f(token)
}

package io.torvirex.core

/**
 * A unit of work around a token: [start] hands one out, [finish] takes it back.
 */
interface Transaction<T> {

    fun start(size: Int): T

    fun finish(token: T)
}

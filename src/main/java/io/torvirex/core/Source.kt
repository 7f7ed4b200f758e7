package io.torvirex.core

/**
 * Source/reader is able to read data of type [S] and return it.
 * @param S source buffer type.
 */
interface Source<S> {
    /**
     * Transformer passes reads straight through here, without applying its transform.
     */
    fun read(): S
}

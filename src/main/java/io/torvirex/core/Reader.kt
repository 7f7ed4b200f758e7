package io.torvirex.core

/**
 * Read data to destination type [D].
 */
interface Reader<D> {
    /**
     * Unlike Source, data goes into the supplied destination rather than being returned.
     */
    fun read(to: D): Boolean
}

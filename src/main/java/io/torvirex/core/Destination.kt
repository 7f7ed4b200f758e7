package io.torvirex.core

/**
 * Destination/writer accepts data of type [D]; returns false when it refuses the write.
 */
interface Destination<D> {

    fun write(from: D, size: Int): Boolean
}

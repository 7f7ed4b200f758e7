package io.torvirex.api

import io.torvirex.core.Buffer

/**
 * Transformer class wraps a [Buffer]. Values of type [D] written to it are passed with the wrapped
 * buffer to [transform], while reads and resets go straight to the wrapped buffer.
 * */
class Transformer<S, D>(buffer: Buffer<out S, S>, val transform : (D, Buffer<out S, S>) -> Boolean) : Buffer<S, D> {
    val buffer = buffer as Buffer<S, S>

    override fun read() : S = buffer.read()

    /**
     * Size is ignored; transform decides what reaches the wrapped buffer and supplies the return
     * value.
     */
    override fun write(from: D, size: Int) : Boolean = transform(from, buffer)

    override fun reset() = buffer.reset()
}

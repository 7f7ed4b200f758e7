/*
 * Wraps a CharBuffer of fixed capacity that is allocated once.
 */
package io.torvirex.api

import io.torvirex.core.Buffer
import java.nio.CharBuffer

class SimpleCharBuffer(val size: Int) : Buffer<CharBuffer, CharBuffer> {

    var buffer = CharBuffer.allocate(size)

    override fun read(): CharBuffer = buffer

    override fun write(from: CharBuffer, size: Int): Boolean {
        // Refuses the write when fewer than size chars remain, although put copies everything
        // remaining in from.
        if(buffer.remaining() < size) {
            return false
        }
        buffer.put(from)
        return true
    }

    override fun reset() {
        // Moves the position back to zero without clearing the contents.
        buffer.rewind()
    }
}

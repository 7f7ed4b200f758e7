/*
 * Writes an error entry through a Transaction: it reserves a buffer sized from the tag and
 * message, writes a marker, the tag and the message, then finishes it; a null buffer drops the
 * entry.
 */
package io.torvirex.api

import io.torvirex.core.Buffer
import io.torvirex.core.Transaction
import java.io.IOException

class Logger<T>(
        val transaction: Transaction<Buffer<T, String>>
) {

    @Throws(IOException::class)
    fun e(tag: String, msg: String) {
        val buffer = transaction.start(tag.length + 1 + msg.length)
        if(buffer != null) {
            buffer.write("e", 1)
            buffer.write(tag, 1)
            buffer.write(msg, 1)
            transaction.finish(buffer)
        }
    }

}

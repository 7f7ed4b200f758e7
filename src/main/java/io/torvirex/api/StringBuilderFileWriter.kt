/*
 * Writes the builder's whole contents to a file, replacing that file's contents and asking
 * filename for the path on every call.
 */
package io.torvirex.api

import io.torvirex.core.Destination
import java.io.BufferedWriter
import java.io.FileWriter

class StringBuilderFileWriter(val filename: () -> String) : Destination<StringBuilder> {

    override fun write(from: StringBuilder, size: Int) : Boolean {
        // use closes the writer even when append throws, and any IOException propagates, so true
        // is returned only after a write succeeds.
        BufferedWriter(FileWriter(filename())).use { bw ->
            bw.append(from)
        }
        return true
    }
}

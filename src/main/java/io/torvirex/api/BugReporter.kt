package io.torvirex.api

import io.torvirex.core.Reader

/**
 * BugReporter is a super class for any implementation for sending collected logs across
 * logged applications to any third party provider.
 */
interface BugReporter<D> {

    /**
     * Add a reader to the list of readers to process before sending information to third party provider.
     */
    fun register(r: Reader<D>)

    /**
     * Carry out the required functions to send the logs to hosted third party app.
     */
    fun report()

}

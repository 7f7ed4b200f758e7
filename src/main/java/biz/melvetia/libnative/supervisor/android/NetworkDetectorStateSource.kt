/*
 * Marks a source that yields network detector state for readers.
 */
package biz.melvetia.libnative.supervisor.android

import io.torvirex.core.Source

interface NetworkDetectorStateSource: Source<NetworkDetectorState>

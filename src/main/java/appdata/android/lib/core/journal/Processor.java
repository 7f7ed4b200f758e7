/*
 * Sink that receives each entry as it is written, for example to print or show it.
 */
package appdata.android.lib.core.journal;

public interface Processor {
    void write(Entry e);
}

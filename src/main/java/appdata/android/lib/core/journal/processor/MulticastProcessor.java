/*
 * Processor that sends each entry on to several processors.
 */
package appdata.android.lib.core.journal.processor;

import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Processor;

public class MulticastProcessor implements Processor {
    private Processor[] processors;

    public MulticastProcessor(Processor... processors) {
        this.processors = processors;
    }

    @Override
    public void write(Entry e) {
        // Processors are called in array order, and an exception from one stops delivery to those
        // after it.
        for (Processor p : processors) {
            p.write(e);
        }
    }
}

/*
 * Processor that shows each entry's message and parameters as a toast on the Ablib application
 * context.
 */
package appdata.android.lib.core.journal.processor;

import android.widget.Toast;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Processor;
import appdata.android.lib.core.journal.utils.SerializerUtils;

public class ToastProcessor implements Processor {
    private final int length;

    /**
     * length is passed to Toast.makeText, e.g. Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public ToastProcessor(int length) {
        this.length = length;
    }

    public ToastProcessor() {
        this(Toast.LENGTH_SHORT);
    }

    @Override
    public void write(Entry e) {
        Toast.makeText(Ablib.app(), SerializerUtils.stringify(e.message, e.params), length).show();
    }
}

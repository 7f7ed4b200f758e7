/*
 * Checked exception carrying either a message or a wrapped cause.
 */
package appdata.android.lib.core;

public class AblibException extends Exception {

    public AblibException(String reason) {
        super(reason);
    }

    public AblibException(Throwable throwable) {
        super(throwable);
    }
}

/*
 * Represents an outcome as an int code plus a Reason. OK and IN_PROGRESS are shared instances
 * tested by identity. Error and ignored outcomes are built fresh on each call and tested by their
 * code. The constructor is private, so the static factories are the only way to get an instance.
 */
package appdata.android.api;

public class Status {

    private static final int ERROR = 1;
    private static final int VOID = 2;
    /**
     * Codes are 0 for OK, 1 for ERROR, 2 for VOID and 3 for IN_PROGRESS; toString prints "OK" for
     * any code it does not match.
     */
    private static final Status OK = new Status(0, Errors.NORMAL);
    private static final Status IN_PROGRESS = new Status(3, Errors.NORMAL);

    private final int status;
    private final Reason reason;

    /**
     * Identity works here because only ok() hands out OK and no other instance is ever built with
     * code 0.
     */
    public boolean isOk() {
        return this == OK;
    }

    public boolean isInProgress() {
        return this == IN_PROGRESS;
    }

    public boolean isVoid() {
        return status == VOID;
    }

    public boolean isError() {
        return status == ERROR;
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        String s;

        switch (status) {
            case ERROR:
                s = String.format("ERROR (%s)", reason);
                break;
            case VOID:
                s = String.format("VOID (%s)", reason);
                break;
            case 3:
                s = "IN_PROGRESS";
                break;
            default:
                s = "OK";
        }

        return s;
    }

    public static Status ok() {
        return OK;
    }

    public static Status inProgress() {
        return IN_PROGRESS;
    }

    /**
     * Each call builds a new instance with a recoverable Reason, so callers must test isError()
     * and not compare instances.
     */
    public static Status error(Throwable throwable) {
        return new Status(ERROR, Reason.recoverable(throwable));
    }

    public static Status error(String message) {
        return new Status(ERROR, Reason.recoverable(message));
    }

    /**
     * Ignored results use the VOID code, which isVoid() detects.
     */
    public static Status ignored(String message) {
        return new Status(VOID, Reason.ignored(message));
    }

    private Status(int status, Reason reason) {
        this.status = status;
        this.reason = reason;
    }
}

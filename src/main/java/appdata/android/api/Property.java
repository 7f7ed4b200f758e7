/*
 * Pairs a final Status with a final payload of any type.
 */
package appdata.android.api;

public class Property<T> {

    public final Status status;
    public final T payload;

    public Property(Status status, T payload) {
        this.status = status;
        this.payload = payload;
    }
}

package appdata.android.api;

/**
 * Names a property of type T; I is the input a secondary field is read with. Fields carry no data
 * and compare by identity, so each Properties constant is its own key.
 */
public abstract class Field<T, I> {

    public static class Primary<T> extends Field<T, Void> {
    }

    public static class Secondary<T, I> extends Field<T, I> {
    }
}

package appdata.android.api;

/**
 * Told which property changed; the new value is read back through getProperty. input is null for
 * primary fields.
 */
public interface PropertyListener {

    <T, I> void onPropertyChanged(Field<T, I> field, I input);
}

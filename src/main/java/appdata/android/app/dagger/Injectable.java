package appdata.android.app.dagger;

/**
 * Implemented by objects that set up their own injector and inject themselves.
 */
public interface Injectable {

    /** Initializes the injector for the current context. */
    void initializeInjector();

    /** Performs the actual injection. */
    void inject();
}

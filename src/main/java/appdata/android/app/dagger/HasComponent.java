package appdata.android.app.dagger;

/**
 * Implemented by classes that expose a dagger component.
 *
 * @param <P> The component type.
 */
public interface HasComponent<P> {
    /**
     * Returns the component of type P that this object exposes.
     */
    P getComponent();
}

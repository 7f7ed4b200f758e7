/*
 * Property event that carries an optional Boolean enabled flag, set once in the constructor and
 * returned unchanged by getEnabled.
 */
package appdata.android.app.event.property;

import com.google.common.base.Optional;

public class AppBasedPayment implements Property {
    private final Optional<Boolean> enabled;

    public AppBasedPayment(Optional<Boolean> enabled) {
        this.enabled = enabled;
    }

    public Optional<Boolean> getEnabled() {
        return enabled;
    }
}

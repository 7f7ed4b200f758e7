/*
 * Defines the error vocabulary that Reason values carry: a type, a category and an error id, where
 * each id stores the category it was declared with. Callers read an id's category through
 * getCategory instead of parsing its name. Reason.toString prints the Eid by its enum name, so
 * renaming a constant changes that text. The shared reasons are fixed instances built by shared(),
 * each with a message and no throwable.
 */
package appdata.android.api;

/**
 * Error model of the SDK. Every error id belongs to one category, named by its prefix; the shared
 * reasons below are all recoverable.
 */
public class Errors {

    /**
     * A Reason with no throwable, such as a shared one, gives AppData.initialize no AblibException
     * to rethrow, so a new one is built there.
     */
    public enum Type {
        RECOVERABLE,
        UNRECOVERABLE
    }

    /**
     * Each Eid maps to exactly one of these categories, set in its constructor.
     */
    public enum Category {
        NORMAL,
        CONNECTIVITY,
        INTERVENTION,
        REJECTED,
        BUSINESS,
        INTERNAL
    }

    /**
     * The category is fixed per constant at declaration, so adding an id means choosing its
     * category in the constructor argument.
     */
    public enum Eid {
        NORMAL_OK(Category.NORMAL),
        NORMAL_NO_NETWORK(Category.NORMAL),

        CONNECTIVITY_WIFI(Category.CONNECTIVITY),
        CONNECTIVITY_ROAMING(Category.CONNECTIVITY),
        CONNECTIVITY_OVERLOADED(Category.CONNECTIVITY),
        CONNECTIVITY_BACKEND(Category.CONNECTIVITY),
        CONNECTIVITY_UNKNOWN(Category.CONNECTIVITY),

        INTERVENTION_VPN_PERM(Category.INTERVENTION),
        INTERVENTION_ACCESSIBILITY_SRV(Category.INTERVENTION),
        INTERVENTION_TETHERING(Category.INTERVENTION),

        REJECTED_UNSUPPORTED(Category.REJECTED),
        REJECTED_PILOT_ENDED(Category.REJECTED),
        REJECTED_BANNED(Category.REJECTED),
        REJECTED_NOT_ELIGIBLE(Category.REJECTED),

        BUSINESS_TARIFFS_CHANGED(Category.BUSINESS),
        BUSINESS_TARIFF_NOT_AFFORDABLE(Category.BUSINESS),
        BUSINESS_TARIFF_ACTIVATION_FAILED(Category.BUSINESS),
        BUSINESS_REPERSONALIZE_HARD(Category.BUSINESS),
        BUSINESS_REPERSONALIZE_SOFT(Category.BUSINESS),
        BUSINESS_TARIFFS_ACTIVE_APP(Category.BUSINESS),
        BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE(Category.BUSINESS),
        BUSINESS_NO_TARIFFS_AVAILABLE(Category.BUSINESS),

        INTERNAL_UNKNOWN(Category.INTERNAL),
        INTERNAL_PANIC(Category.INTERNAL),
        INTERNAL_STARTING(Category.INTERNAL),
        INTERNAL_RESTART(Category.INTERNAL);

        /**
         * Final and set once per constant, so getCategory always returns the same category for a
         * given id.
         */
        private final Category category;

        Eid(final Category category) {
            this.category = category;
        }

        public Category getCategory() {
            return category;
        }
    }

    /**
     * Each shared reason carries its own name as message, so two of them never compare equal even
     * when they share an error id.
     */
    public static final Reason NORMAL = shared(Eid.NORMAL_OK, "normal");
    /**
     * OFF shares NORMAL_OK with NORMAL and FORCE_CLOSE; only the message tells the three apart.
     */
    public static final Reason OFF = shared(Eid.NORMAL_OK, "off");
    public static final Reason FORCE_CLOSE = shared(Eid.NORMAL_OK, "force_close");
    public static final Reason RESTART = shared(Eid.INTERNAL_RESTART, "restart");
    public static final Reason GENERIC = shared(Eid.INTERNAL_UNKNOWN, "generic");
    public static final Reason NO_NETWORK = shared(Eid.NORMAL_NO_NETWORK, "no_network");
    public static final Reason ROAMING = shared(Eid.CONNECTIVITY_ROAMING, "roaming");
    public static final Reason WIFI = shared(Eid.CONNECTIVITY_WIFI, "wifi");
    public static final Reason TETHERING = shared(Eid.INTERVENTION_TETHERING, "tethering");
    public static final Reason TUNNEL_STARTING = shared(Eid.INTERNAL_STARTING, "tunnel_starting");
    public static final Reason VPN_INIT = shared(Eid.INTERVENTION_VPN_PERM, "vpn_init");
    /**
     * VPN_INIT and VPN_PERMISSIONS both use INTERVENTION_VPN_PERM, so code that checks only the
     * error id treats them alike.
     */
    public static final Reason VPN_PERMISSIONS = shared(Eid.INTERVENTION_VPN_PERM, "vpn_permissions");
    public static final Reason DISABLED_ACCESSIBILITY = shared(Eid.INTERVENTION_ACCESSIBILITY_SRV, "disabled_accessibility");

    /**
     * The throwable is null, so getThrowable on every shared reason is absent.
     */
    private static Reason shared(final Eid eid, final String message) {
        return new Reason(Type.RECOVERABLE, eid, message, null);
    }
}

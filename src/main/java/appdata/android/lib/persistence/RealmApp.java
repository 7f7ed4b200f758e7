package appdata.android.lib.persistence;

/**
 * The persisted flags of one app, keyed by its hint id.
 */
public class RealmApp {
    private final String hintId;
    private final boolean active;
    private final boolean purchased;

    public RealmApp(String hintId, boolean active, boolean purchased) {
        this.hintId = hintId;
        this.active = active;
        this.purchased = purchased;
    }

    public String getHintId() {
        return hintId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPurchased() {
        return purchased;
    }
}

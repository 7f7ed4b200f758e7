/*
 * Describes one application's access state, built by the factories from a Hint, display data,
 * flags and an expiry time. The constructor and the isGranted and isSoonExpiring getters check the
 * stored flags against a current time the caller passes in. Any corrected flag is written back, so
 * reading one can change it. Equality and hash come only from the Hint. The newline-joined list of
 * application ids is built on first request and then cached.
 */
package appdata.android.api.model;

import android.graphics.drawable.Drawable;
import android.util.Log;

import appdata.android.lib.time.LibTime;

import com.google.common.base.Optional;

public class App {

    final Hint hint;
    private final Optional<Drawable> getIcon;
    /**
     * Null until getApplications first runs, then it holds the cached result.
     */
    private String apps;
    private final String displayName;
    private final boolean active;
    private final boolean purchased;
    private final LibTime expiresAt;
    private boolean granted;
    private boolean soonExpiring;
    /**
     * Defaults to false; the constructor does not take it, so a factory copy of this App starts
     * back at false.
     */
    private boolean inOfflineMode = false;
    private final boolean candidate;

    App(String displayName,
        Optional<Drawable> getIcon,
        boolean active,
        boolean granted,
        boolean soonExpiring,
        boolean purchased,
        LibTime expiresAt,
        Hint hint,
        LibTime currentTime) {
        this.displayName = displayName;
        this.getIcon = getIcon;
        this.active = active;
        this.hint = hint;
        // hint must already be assigned, because the validators log hint.applicationId.
        this.granted = validateGranted(granted, expiresAt, currentTime);
        this.soonExpiring = validateSoonExpiring(soonExpiring, expiresAt, currentTime);
        this.purchased = purchased;
        this.expiresAt = expiresAt;
        // Hint's JSON constructor sets uid -1 when no uid was given, so such apps count as
        // candidates.
        this.candidate = hint.uid == -1;
    }

    /**
     * Forces granted to agree with the expiry: a past expiry clears it and a future expiry sets
     * it. When expiresAt is neither before nor after the current time, the flag passes through
     * unchanged.
     */
    private boolean validateGranted(boolean granted, LibTime expiresAt, LibTime currentTime) {
        if (expiresAt.isBefore(currentTime) && granted) {
            Log.w("ablib", "app access 'granted', but expiresAt already expired: " + hint.applicationId);
            granted = false;
        } else if (expiresAt.isAfter(currentTime) && !granted) {
            Log.w("ablib", "app access not 'granted', but expiresAt in the future: " + hint.applicationId);
            granted= true;
        }
        return granted;
    }

    /**
     * Unlike validateGranted this only clears the flag; a future expiry never turns soonExpiring
     * on.
     */
    private boolean validateSoonExpiring(boolean soonExpiring, LibTime expiresAt, LibTime currentTime) {
        if (expiresAt.isBefore(currentTime) && soonExpiring) {
            Log.w("ablib", "app access 'soonExpiring', but expiresAt already expired: " + hint.applicationId);
            soonExpiring = false;
        }
        return soonExpiring;
    }

    public String getApplicationId() {
        return hint.applicationId;
    }

    public Hint getHint() {
        return hint;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getUid() {
        return hint.uid;
    }

    public String getApplications() {
        // aggregate
        if (apps == null) {
            StringBuilder sb = new StringBuilder();
            if (hint.applicationIds.isPresent()) {
                for (String applicationId : hint.applicationIds.get()) {
                    sb.append('\n');
                    sb.append(applicationId);
                }
                // Each id is preceded by a newline, so the first character is dropped: ids
                // {"a","b"} build "\na\nb" and end as "a\nb". An empty array leaves nothing to
                // delete, and absent ids cache "".
                sb.delete(0, 1);
            }
            apps = sb.toString();
        }
        return apps;
    }

    public Optional<Drawable> getIcon() {
        return getIcon;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Stores the rechecked flag, so a later currentTime past expiresAt turns granted off for good.
     */
    public boolean isGranted(LibTime currentTime) {
        granted = validateGranted(granted, expiresAt, currentTime);
        return granted;
    }

    public boolean isSoonExpiring(LibTime currentTime) {
        soonExpiring = validateSoonExpiring(soonExpiring, expiresAt, currentTime);
        return soonExpiring;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public LibTime getExpiresAt() {
        return expiresAt;
    }

    @Override
    public String toString() {
        return hint.applicationId;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            App app = (App) o;
            result = hint.equals(app.hint);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hint.hashCode returns 0, so every App hashes alike, which keeps hashing consistent with
        // hint-based equality.
        return hint.hashCode();
    }

    public boolean isInOfflineMode() {
        return inOfflineMode;
    }

    public void setInOfflineMode(boolean inOfflineMode) {
        this.inOfflineMode = inOfflineMode;
    }

    public boolean isCandidate() {
        return candidate;
    }
}

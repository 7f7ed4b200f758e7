/*
 * Identifies an application either by one id and uid, or by a list of JSON package entries, where
 * uid -1 means none was given. The package constructor takes the first package name as
 * applicationId and keeps all names in applicationIds. With no packages it uses the text "missing"
 * instead. Equality first tries an equal uid other than -1, then falls back to comparing package
 * names and first fingerprints in order. hashCode is constant to stay consistent with this.
 */
package appdata.android.api.model;

import appdata.android.lib.core.AblibException;
import appdata.android.lib.service.go.model.JsonPackageInfo;

import com.google.common.base.Optional;

import javax.annotation.Nullable;

public class Hint {

    public enum AppType {
        APP, SYSTEM, OPERATOR, UNKNOWN;

        /**
         * Null or empty gives UNKNOWN; other text is upper-cased before lookup, so "system" maps
         * to SYSTEM. A name with no constant makes valueOf throw, and that is rethrown as
         * AblibException.
         */
        public static AppType fromString(String appType) throws AblibException {
            try {
                return appType != null && !appType.isEmpty()
                        ? AppType.valueOf(appType.toUpperCase())
                        : AppType.UNKNOWN;
            } catch (Exception e) {
                throw new AblibException(e);
            }
        }
    }

    public final int uid;
    public final String hintId;
    public final AppType appType;
    public final String applicationId;
    public final Optional<String[]> applicationIds;
    private final Optional<JsonPackageInfo[]> packages;
    
    /**
     * Sets no packages, so getLabel returns absent and equality with another hint rests on uid
     * alone.
     */
    public Hint(String applicationId, int uid) {
        this.uid = uid;
        this.hintId = "missing";
        this.appType = AppType.APP;
        this.applicationId = applicationId;
        this.applicationIds = Optional.of(new String[] { applicationId });
        this.packages = Optional.absent();
    }

    Hint(@Nullable JsonPackageInfo[] packages, @Nullable Integer uid, String hintId, AppType appType) {
        // A null uid becomes -1, which equals() never treats as a uid match.
        this.uid = uid == null ? -1 : uid;
        this.hintId = hintId;
        this.appType = appType;
        this.packages = Optional.fromNullable(packages);
        // An empty array is handled like null for the ids, but packages still holds it as present,
        // which is why getLabel checks the length.
        if (packages == null || packages.length == 0) {
            this.applicationId = "missing";
            this.applicationIds = Optional.absent();
        } else {
            this.applicationId = packages[0].name;
            String[] apps = new String[packages.length];
            for (int i = 0; i < packages.length; i++) {
                apps[i] = packages[i].name;
            }
            this.applicationIds = Optional.of(apps);
        }
    }

    public Optional<String> getLabel() {
        if (packages.isPresent() && packages.get().length > 0) {
            String label = packages.get()[0].label;
            // An empty label is reported as absent rather than as "".
            return "".equals(label) ? Optional.<String>absent() : Optional.of(label);
        } else {
            return Optional.absent();
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            Hint hint = (Hint) o;
            // For example, two hints with uid 1000 are equal whatever their packages.
            if (uid == hint.uid && uid != -1) {
                result = true;
            } else if (packages.isPresent() && hint.packages.isPresent()) {
                JsonPackageInfo[] apackages = hint.packages.get();
                JsonPackageInfo[] pkg = packages.get();
                if (pkg.length == apackages.length) {
                    for (int i = 0; i < pkg.length; i++) {
                        if (!pkg[i].name.equals(apackages[i].name)) {
                            return false;
                        }
                        if (!pkg[i].fingerprints.get(0).equals(apackages[i].fingerprints.get(0))) {
                            return false;
                        }
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Equality may rest on the uid or on the packages alone, so no field gives a consistent hash.
        return 0;
    }

    public AppType getAppType() {
        return appType;
    }
}

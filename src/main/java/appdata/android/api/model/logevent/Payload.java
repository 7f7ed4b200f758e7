/*
 * Holds the optional data of one log event. LogEventFactory, in the same package, calls the
 * package-private constructor and passes null for every field its event type does not set. Each
 * value is wrapped in Optional at construction, so no getter returns null. equals and hashCode
 * compare all eight fields, with absent matching absent.
 */
package appdata.android.api.model.logevent;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Immutable payload of a log event; each field is absent unless the event type sets it. Equal
 * fields give equal payloads.
 */
public class Payload {

    /**
     * The enum value itself is not kept; only its lowercased name reaches the payload.
     */
    public enum Carrier {
        MOBILE,
        WIFI,
        NONE
    }

    private final Optional<String> carrier;
    private final Optional<String> hintId;
    private final Optional<String> tariffId;
    private final Optional<String> appLabel;
    private final Optional<String> packageName;
    private final Optional<String> firstInstallTime;
    private final Optional<String> referrer;
    private final Optional<Map<String, String>> fields;

    /**
     * The carrier is kept as its lowercase wire string, e.g. "wifi".
     */
    Payload(@Nullable Carrier carrier, @Nullable String hintId, @Nullable String tariffId,
            @Nullable String appLabel, @Nullable String packageName, @Nullable String firstInstallTime,
            @Nullable String referrer, @Nullable Map<String, String> fields) {
        this.carrier = Optional.fromNullable(carrier == null ? null : carrier.name().toLowerCase(Locale.US));
        this.hintId = Optional.fromNullable(hintId);
        this.tariffId = Optional.fromNullable(tariffId);
        this.appLabel = Optional.fromNullable(appLabel);
        this.packageName = Optional.fromNullable(packageName);
        this.firstInstallTime = Optional.fromNullable(firstInstallTime);
        this.referrer = Optional.fromNullable(referrer);
        // The map is held as the same instance the caller passed, not a copy.
        this.fields = Optional.fromNullable(fields);
    }

    public Optional<String> getCarrier() {
        return carrier;
    }

    public Optional<String> getHintId() {
        return hintId;
    }

    public Optional<String> getTariffId() {
        return tariffId;
    }

    public Optional<String> getAppLabel() {
        return appLabel;
    }

    public Optional<String> getPackageName() {
        return packageName;
    }

    public Optional<String> getFirstInstallTime() {
        return firstInstallTime;
    }

    public Optional<String> getReferrer() {
        return referrer;
    }

    public Optional<Map<String, String>> getFields() {
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Payload that = (Payload) o;
        // Optional.equals compares contents, so two payloads built from equal arguments are equal,
        // while an absent field never equals a present one.
        return carrier.equals(that.carrier) && hintId.equals(that.hintId) && tariffId.equals(that.tariffId)
            && appLabel.equals(that.appLabel) && packageName.equals(that.packageName)
            && firstInstallTime.equals(that.firstInstallTime) && referrer.equals(that.referrer)
            && fields.equals(that.fields);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(carrier, hintId, tariffId, appLabel, packageName, firstInstallTime, referrer, fields);
    }
}

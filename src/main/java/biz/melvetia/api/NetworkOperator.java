package biz.melvetia.api;

import com.google.common.base.Objects;

/**
 * A mobile network, named by its country code (MCC) and network code (MNC). Equal codes give equal
 * operators.
 */
public class NetworkOperator {

    private final String mcc;
    private final String mnc;

    public NetworkOperator(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final NetworkOperator that = (NetworkOperator) o;
        return Objects.equal(mcc, that.mcc) && Objects.equal(mnc, that.mnc);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mcc, mnc);
    }

    @Override
    public String toString() {
        return mcc + "/" + mnc;
    }
}

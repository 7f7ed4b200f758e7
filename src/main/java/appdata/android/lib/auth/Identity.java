package appdata.android.lib.auth;

public class Identity {

    private final String accountName;

    public Identity(final String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        return accountName;
    }

    @Override
    public boolean equals(final Object o) {
        boolean r = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                r = false;
            } else {
                Identity identity = (Identity) o;
                if (!accountName.equals(identity.accountName)) {
                    r = false;
                }
            }
        }
        return r;
    }

    @Override
    public int hashCode() {
        return accountName.hashCode();
    }

}

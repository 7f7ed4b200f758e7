package appdata.android.lib.auth;

public interface Authenticator {

    Identity getCurrentUser();

}

package appdata.android.lib.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.channel.Panic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the user identity from the first account on the device whose name is an e-mail address.
 * If no such account exists, the identity "unknown" is returned.
 */
public class AccountManagerAuthenticator implements Authenticator {

    Pattern emailPattern = Patterns.EMAIL_ADDRESS;

    @Override
    public Identity getCurrentUser() {
        Account[] accounts = AccountManager.get(Ablib.app()).getAccounts();
        for (Account a : accounts) {
            Matcher matcher = emailPattern.matcher(a.name);
            if (matcher.matches()) {
                return new Identity(matcher.group());
            }
        }
        Panic.log("identity.accounts.unknown");
        return new Identity("unknown");
    }

}

package appdata.android.lib.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.journal.channel.Panic;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExternalTestingAuthenticator implements Authenticator {

    private static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    private static final Map<String, String> accountsMapping = ImmutableMap.<String, String>builder()//
            .put("tester@mail.example", "tester@corp.example")//
            .build();

    @Override
    public Identity getCurrentUser() {
        Identity identity = null;
        Account[] accounts = AccountManager.get(Ablib.app()).getAccounts();
        for (Account a : accounts) {
            Matcher matcher = emailPattern.matcher(a.name);
            if (matcher.matches()) {
                if (identity == null) {
                    identity = new Identity(a.name);
                }
                if (accountsMapping.containsKey(a.name)) {
                    identity = new Identity(accountsMapping.get(a.name));
                    Panic.log("identity [mapped]: " + identity.toString());
                    return identity;
                }
                if (matcher.group().endsWith("corp.example")) {
                    identity = new Identity(matcher.group().replace("@", "."));
                    Panic.log("identity: " + identity.toString());
                    return identity;
                }
            }
        }
        if (identity != null) {
            Panic.log("identity: " + identity.toString());
        } else {
            Panic.log("identity.accounts.unknown");
            identity = new Identity("unknown");
        }
        return identity;
    }

}

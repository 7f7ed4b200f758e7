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

public class AppDataTestingAuthenticator implements Authenticator {

    private static final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    private static final Map<String, String> accountsMapping = ImmutableMap.<String, String>builder()//
            .put("tester@mail.example", "tester@corp.example")//
            .build();

    @Override
    public Identity getCurrentUser() {
        Account[] accounts = AccountManager.get(Ablib.app()).getAccounts();
        for (Account a : accounts) {
            Matcher matcher = emailPattern.matcher(a.name);
            if (matcher.matches()) {
                if (accountsMapping.containsKey(a.name)) {
                    Identity i = new Identity(accountsMapping.get(a.name).replace("@", "."));
                    Panic.log("identity [mapped]: " + i.toString());
                    return i;
                }
                if (matcher.group().endsWith("corp.example")) {
                    Identity i = new Identity(matcher.group().replace("@", "."));
                    Panic.log("identity: " + i.toString());
                    return i;
                }
            }
        }
        Panic.log("identity.accounts.unknown");
        return new Identity("unknown");
    }

}

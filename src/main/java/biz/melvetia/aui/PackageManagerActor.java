/*
 * Sends one ad-install log event that pairs the app's first install time with a referrer string
 * stored in shared preferences. bind reads both values and, when no referrer is stored yet,
 * listens for a later referrer write; it also registers on the dispatcher. The event goes out once
 * a LogEventStore state has arrived and both values are present. Both triggers re-check these
 * conditions whenever they fire. unbind removes both registrations.
 */
package biz.melvetia.aui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PackageManagerActor {

    private Optional<DateTime> firstInstallTime = Optional.absent();
    private Optional<String> referrerStr = Optional.absent();
    private SharedPreferences sharedPreferences = null;

    private boolean logEventStoreBound = false;
    /**
     * Set before posting, so the event is sent at most once per instance; the flag is not
     * persisted.
     */
    private boolean adInstallEventSend = false;

    private final Dispatcher dispatcher;
    private final PackageManager packageManager;
    private final String packageName;
    private final LogEventFactory logEventFactory;

    public PackageManagerActor(Dispatcher dispatcher, LogEventFactory logEventFactory, Context appContext, SharedPreferences sharedPreferences) {
        this.dispatcher = dispatcher;
        this.sharedPreferences = sharedPreferences;
        this.logEventFactory = logEventFactory;
        this.packageManager = appContext.getPackageManager();
        this.packageName = appContext.getPackageName();
    }

    // register this class for updates from other stores
    public void bind() {
        referrerStr = getReferrerFromSharedPref(sharedPreferences);

        firstInstallTime = extractFirstInstallTime();
        // The listener is registered only when no referrer is stored yet; a stored referrer needs
        // no update.
        if(!referrerStr.isPresent()) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        }

        dispatcher.register(this);
    }

    /**
     * Reads this package's firstInstallTime (ms since epoch) as a UTC DateTime; any failure yields
     * absent, which keeps the event from being sent.
     */
    private Optional<DateTime> extractFirstInstallTime() {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return Optional.of(new DateTime(packageInfo.firstInstallTime, DateTimeZone.UTC));
        } catch (Exception e) {
            return Optional.absent();
        }
    }

    /**
     * A missing key and a stored value equal to the sentinel "empty" both map to absent; any other
     * stored string is returned as is.
     */
    private Optional<String> getReferrerFromSharedPref(SharedPreferences sharedPreferences) {
        String defaultValue = "empty";
        String referrer = sharedPreferences.getString("referrer", defaultValue);
        if(referrer.equals(defaultValue)) {
            return Optional.absent();
        }
        return Optional.of(referrer);
    }

    public void unbind() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        dispatcher.unregister(this);
    }

    @Subscribe
    public void onPrimary(LogEventStore.State s) {
        logEventStoreBound = true;
        sendAdInstallEvent();
    }


    private void sendAdInstallEvent() {
        if(!adInstallEventSend &&
                logEventStoreBound &&
                referrerStr.isPresent() && firstInstallTime.isPresent()) {

            // we make sure we send that event only once
            adInstallEventSend = true;
            // The install time is sent as Joda's ISO-8601 text in UTC.
            dispatcher.post(new LogEventStoreActions.Log(
                    logEventFactory.makeAdInstall(
                            AppData.now(),
                            firstInstallTime.get().toString(),
                            referrerStr.get()
                    )
            ));
        }
    }

    /**
     * Kept in a field because SharedPreferences holds listeners weakly; a listener with no strong
     * reference could be collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (sharedPreferences != null) {
                if("referrer".equals(key)) {
                    referrerStr = getReferrerFromSharedPref(sharedPreferences);
                    sendAdInstallEvent();
                }
            }
        }
    };
}

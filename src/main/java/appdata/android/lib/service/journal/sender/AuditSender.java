/*
 * Forwards journal entries as audit events through AppData.logEvent, filtered by severity.
 * connect() snapshots the minimum level from config, and send() uses that value until the next
 * connect. send() drains the iterator, removing every entry whether or not it was forwarded. Each
 * forwarded entry becomes a string map from toMap, which is passed with the current LibClock time
 * to the injected factory.
 */
package appdata.android.lib.service.journal.sender;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.AblibException;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.core.journal.Entry;
import appdata.android.lib.core.journal.Severity;
import appdata.android.lib.service.journal.JournalSender;
import appdata.android.lib.time.LibClock;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.javatuples.Pair;

public class AuditSender implements JournalSender {
    public static final Setting.Int MIN_LOGLEVEL = new Setting.Int(Severity.ERROR.val());

    @Inject
    ObjectMapper mapper;
    @Inject
    LogEventFactory factory;

    private int minSeverity;

    public AuditSender() {
        // Self-injection in the constructor sets mapper and factory before any sender method can
        // run.
        Ablib.dagger().inject(this);
    }

    @Override
    public void connect() throws AblibException {
        minSeverity = Ablib.config().get(MIN_LOGLEVEL);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void send(String channel, Iterator<Entry> iterator) throws AblibException {
        while(iterator.hasNext()) {
            Entry entry = iterator.next();
            // With the default threshold of Severity.ERROR's value, entries of lower value are
            // removed without being sent.
            if(entry.severity.val() >= minSeverity) {
                AppData.logEvent(factory.makeAudit(LibClock.now(), toMap(channel, entry)));
            }
            iterator.remove();
        }
    }

    @Override
    public void disconnect() {}

    private Map<String, String> toMap(String channel, Entry entry) {
        Map<String, String> map = Maps.newHashMap();
        map.put("channel", "android." + channel);
        map.put("msg", entry.message);
        map.put("level", entry.severity.name().toLowerCase(Locale.ROOT));

        if(entry.params.length > 0) {
            for(Pair<?, ?> param : entry.params) {
                // Keys are cast to String, and a null value is written as "null". A key named
                // channel, msg or level overwrites that field.
                map.put((String)param.getValue0(), MoreObjects.firstNonNull(param.getValue1(), "null").toString());
            }
        }

        return map;
    }
}

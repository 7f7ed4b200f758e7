// Stand-in for the Go engine behind go.libgoatapi.Libgoatapi (a Go library that cannot be had); it also
// stands for the operator's backend. Under Robolectric (robolectric.properties: instrumentedPackages=
// go.libgoatapi, shadows=these classes) it supplies every native the app calls. Its catalogue (apps,
// plans, campaigns, the user) is read from stubs/engine/catalogue.json; times are lib time (TimeAgent).
package go.libgoatapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import go.Seq;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Libgoatapi.class)
public class ShadowLibgoatapi {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String CATALOGUE = "stubs/engine/catalogue.json";
    private static Engine engine;
    private static int refs;
    /** The operator's backend can't be reached (a test's own call sets it): a session's connect times out. */
    public static volatile boolean backendUnreachable;

    static synchronized Engine engine() {
        if (engine == null) engine = new Engine(tree(read(CATALOGUE)));
        return engine;
    }

    @Implementation
    protected static void init() {
    }

    @Implementation
    protected static Libgoatapi.Connector Init(byte[] config, Libgoatapi.EventAgent ev, Libgoatapi.TimeAgent time,
            Libgoatapi.VPNAgent vpn, Libgoatapi.AppAgent app, Libgoatapi.StoreAgent store, Libgoatapi.SMSAgent sms) {
        JsonNode conf = tree(config);
        synchronized (ShadowLibgoatapi.class) {
            // another storage dir is another installation (under Robolectric: the next test); it starts afresh
            if (engine != null && !engine.conf.path("storage_dir").equals(conf.path("storage_dir"))) {
                engine.exec.shutdownNow();
                engine = null;
            }
        }
        engine().init(conf, ev, time, vpn, app, store, sms);
        return proxy(Libgoatapi.Connector.class, null);
    }

    @Implementation
    protected static Libgoatapi.ApiAdapter GetApi() {
        return proxy(Libgoatapi.ApiAdapter.class, null);
    }

    @Implements(className = "go.libgoatapi.Libgoatapi$Connector")
    public static class ShadowConnector {
        @Implementation protected String DeviceID() { return engine().deviceId; }
        @Implementation protected String State() { return engine().session != 0 ? "connected" : "disconnected"; }
        @Implementation protected String FakeMSISDN() { return engine().fakeMsisdn(); }
        @Implementation protected void Personalize(boolean skipSms, boolean enqueue) throws Exception { engine().personalize(skipSms); }
        @Implementation protected Libgoatapi.Session Connect(boolean delay) throws Exception {
            return proxy(Libgoatapi.Session.class, engine().connect(delay));
        }
        @Implementation protected void UpdateWifi(boolean reconnect) { }
        @Implementation protected void Disconnect() { engine().disconnect(); }
        @Implementation protected void CorralPayload() { }
        @Implementation protected void ReleasePayload() { }
        @Implementation protected byte[] RouterTableRescan() { return engine().rescan(); }
    }

    /** A session answers only while it is the engine's current one. */
    @Implements(className = "go.libgoatapi.Libgoatapi$Session")
    public static class ShadowSession {
        @RealObject Libgoatapi.Session real;

        private Engine live() throws Exception { return engine().live((Integer) real.ref.obj); }

        @Implementation protected byte[] Apps() throws Exception { return live().apps(); }
        @Implementation protected byte[] Messages(byte[] since) throws Exception {
            return live().messages(tree(since).path("since").asText());
        }
        @Implementation protected byte[] RemoteConfig() throws Exception { return bytes(live().cat.path("remote_config")); }
        @Implementation protected byte[] User() throws Exception {
            return bytes(JSON.createObjectNode().put("msisdn", live().cat.path("user").path("msisdn").asText()));
        }
        @Implementation protected void LogEvents(byte[] events) throws Exception { live(); JSON.readTree(events); }
        @Implementation protected void Reassess(long uid) throws Exception {
            Engine e = live();
            if (e.discover(Collections.singleton((int) uid))) e.event("APPS", JSON.createObjectNode());
        }
        @Implementation protected void WakeUp() throws Exception { live().refresh(); }
    }

    /** TokenStatus is {kind (0 tariffs, 1 activation), status (0 in progress, 1 ok, 2 error)}; null when unknown. */
    @Implements(className = "go.libgoatapi.Libgoatapi$ApiAdapter")
    public static class ShadowApiAdapter {
        @Implementation protected long Tariffs(String hintId) { return engine().tariffs(hintId); }
        @Implementation protected long Activate(long tokenId, String tariffId, String hintId) { return engine().activate(tariffId, hintId); }
        @Implementation protected byte[] TokenStatus(long id) {
            Engine e = engine();
            synchronized (e) { Token t = e.tokens.get(id); return t == null ? null : new byte[] {t.kind, t.status}; }
        }
        @Implementation protected String TokenReason(long id) {
            Engine e = engine();
            synchronized (e) { Token t = e.tokens.get(id); return t == null ? null : t.reason; }
        }
        @Implementation protected byte[] State(long id) {
            Engine e = engine();
            synchronized (e) { Token t = e.tokens.get(id); return t == null ? null : t.state; }
        }
    }

    static class Token {
        final long id;
        final byte kind;
        final String hint, tariff;
        byte status;
        String reason;
        byte[] state;

        Token(long id, int kind, String hint, String tariff) {
            this.id = id; this.kind = (byte) kind; this.hint = hint; this.tariff = tariff;
        }
    }

    /**
     * The engine's state. Agents are called back on its own thread ("engine"), except Resolve,
     * SendPersonalize and Reconfigure, which run in the call that needs their answer; none under the lock.
     */
    static class Engine {
        final JsonNode cat;
        final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "engine");
            t.setDaemon(true);
            return t;
        });
        JsonNode conf = MissingNode.getInstance();
        Libgoatapi.EventAgent ev;
        Libgoatapi.TimeAgent time;
        Libgoatapi.VPNAgent vpn;
        Libgoatapi.AppAgent app;
        Libgoatapi.StoreAgent store;
        Libgoatapi.SMSAgent sms;
        String deviceId;
        boolean personalised;
        volatile int session;
        int sessions;
        long balance, nextToken, opened;
        final Map<String, Integer> uids = new HashMap<>();
        final Map<String, JsonNode> pkgs = new HashMap<>();
        final Map<String, ObjectNode> grants = new HashMap<>();
        final Set<String> granted = new HashSet<>();
        final Map<String, long[]> campaigns = new HashMap<>();
        final ArrayNode messages = JSON.createArrayNode();
        final Map<Long, Token> tokens = new HashMap<>();
        final Map<String, Token> tariffTokens = new HashMap<>();

        Engine(JsonNode cat) {
            this.cat = cat;
            balance = cat.path("user").path("balance").asLong();
        }

        synchronized void init(JsonNode conf, Libgoatapi.EventAgent ev, Libgoatapi.TimeAgent time, Libgoatapi.VPNAgent vpn,
                Libgoatapi.AppAgent app, Libgoatapi.StoreAgent store, Libgoatapi.SMSAgent sms) {
            this.conf = conf; this.ev = ev; this.time = time; this.vpn = vpn; this.app = app; this.store = store; this.sms = sms;
            String seed = conf.path("serial_number").asText() + "/" + conf.path("app_package_name").asText();
            deviceId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            session = 0;
        }

        long now() { return time.Now(); }

        synchronized String fakeMsisdn() { return personalised ? cat.path("user").path("msisdn").asText() : null; }

        /** The personalisation SMS carries the device id; a failed one loses the personalisation and the session. */
        void personalize(boolean skipSms) throws Exception {
            String id;
            boolean send;
            synchronized (this) {
                id = deviceId;
                send = !skipSms && !"1".equals(conf.path("skip_sms").asText());
            }
            if (send && !sms.SendPersonalize(id)) {
                synchronized (this) {
                    personalised = false;
                    boolean dropped = session != 0;
                    disconnect();
                    if (dropped) event("ERROR", JSON.createObjectNode().put("error", "re_personalize"));
                }
                throw new Exception("personalize: sms not delivered");
            }
            synchronized (this) { personalised = true; }
        }

        /** Over the alternative path an unpersonalised device personalises by SMS first. */
        int connect(boolean alternative) throws Exception {
            if (backendUnreachable) throw new Exception("request timed out");
            synchronized (this) {
                if (!personalised && !alternative) throw new Exception("re_personalize");
            }
            if (!personalised) personalize(false);
            discover(null);
            String stamp = Instant.ofEpochMilli(System.currentTimeMillis()).toString();
            ObjectNode vpnConfig = ((ObjectNode) cat.path("vpn")).deepCopy().put("server_time", stamp);
            int id;
            synchronized (this) {
                id = session = ++sessions;
                if (sessions == 1) opened = now();
                event("STATE", state());
                event("APPS", JSON.createObjectNode());
                publish(stamp);
                retally();
            }
            vpn.Reconfigure(bytes(vpnConfig));
            return id;
        }

        synchronized void disconnect() {
            if (session == 0) return;
            session = 0;
            event("STATE", state());
            retally();
        }

        synchronized Engine live(int id) throws Exception {
            if (id != session) throw new Exception("adcc not connected");
            return this;
        }

        ObjectNode state() { return JSON.createObjectNode().put("state", session != 0 ? "connected" : "disconnected"); }

        byte[] rescan() {
            if (discover(null)) event("APPS", JSON.createObjectNode());
            synchronized (this) { return bytes(new HashSet<>(uids.values())); }
        }

        /**
         * Resolves uids through the app agent and maps them to catalogue apps by package name; without
         * given uids: the known ones and the application uids from 10000 until 32 in a row have no packages.
         */
        boolean discover(Collection<Integer> only) {
            Map<Integer, JsonNode> seen = new HashMap<>();
            if (only != null) {
                for (int u : only) seen.put(u, resolve(u));
            } else {
                synchronized (this) { for (int u : uids.values()) seen.put(u, null); }
                for (int u : new ArrayList<>(seen.keySet())) seen.put(u, resolve(u));
                for (int u = 10000, miss = 0; miss < 32; u++) {
                    JsonNode p = seen.containsKey(u) ? seen.get(u) : resolve(u);
                    seen.put(u, p);
                    miss = p.size() == 0 ? miss + 1 : 0;
                }
            }
            boolean changed = false;
            synchronized (this) {
                for (JsonNode a : cat.path("apps")) {
                    String h = a.path("hint_id").asText();
                    Set<String> names = new HashSet<>(a.path("packages").findValuesAsText("name"));
                    for (Map.Entry<Integer, JsonNode> s : seen.entrySet()) {
                        ArrayNode match = JSON.createArrayNode();
                        for (JsonNode p : s.getValue()) if (names.contains(p.path("name").asText())) match.add(p);
                        if (match.size() > 0 && (!s.getKey().equals(uids.get(h)) || !match.equals(pkgs.get(h)))) {
                            uids.put(h, s.getKey());
                            pkgs.put(h, match);
                            changed = true;
                        } else if (match.size() == 0 && s.getKey().equals(uids.get(h))) {
                            uids.remove(h);
                            pkgs.remove(h);
                            changed = true;
                        }
                    }
                }
            }
            return changed;
        }

        JsonNode resolve(int uid) {
            JsonNode p = tree(app.Resolve(uid)).path("packages");
            return p.isArray() ? p : JSON.createArrayNode();
        }

        /**
         * Publishes the catalogue's campaigns not yet published whose time came (publish_after seconds after the
         * first session), running from now for their duration, and tells of them with a MESSAGES event.
         */
        void publish(String stamp) {
            boolean any = false;
            long now = now();
            for (JsonNode c : cat.path("campaigns")) {
                String id = c.path("id").asText();
                if (campaigns.containsKey(id) || now < opened + c.path("publish_after").asLong() * 1000) continue;
                long ends = now + c.path("duration").asLong() * 1000;
                campaigns.put(id, new long[] {now, ends});
                JsonNode p = app(c.path("hint_id").asText()).path("packages").path(0);
                ObjectNode payload = JSON.createObjectNode().put("id", id).put("application_label", p.path("label").asText())
                        .put("package_name", p.path("name").asText()).put("hint_id", c.path("hint_id").asText())
                        .put("starts", now).put("ends", ends);
                payload.set("header", c.path("header"));
                payload.set("label", c.path("label"));
                payload.set("body", c.path("body"));
                messages.addObject().put("id", "message-" + id).put("type", "campaign").put("time", stamp).set("payload", payload);
                any = true;
            }
            if (any) event("MESSAGES", JSON.createObjectNode().put("last", stamp));
        }

        synchronized byte[] messages(String since) {
            Instant from = OffsetDateTime.parse(since).toInstant();
            ArrayNode r = JSON.createArrayNode();
            for (JsonNode m : messages) if (!Instant.parse(m.path("time").asText()).isBefore(from)) r.add(m);
            return bytes(r);
        }

        synchronized byte[] apps() {
            refresh();
            long now = now();
            ObjectNode r = JSON.createObjectNode();
            ArrayNode list = r.putArray("apps");
            for (JsonNode a : cat.path("apps")) {
                String h = a.path("hint_id").asText();
                Integer uid = uids.get(h);
                ObjectNode hint = JSON.createObjectNode().put("id", h).put("app_type", a.path("type").asText("app"));
                if (uid != null) hint.put("user_id", uid);
                JsonNode packages = uid != null ? pkgs.get(h) : a.path("packages");
                hint.set("packages", packages);
                ArrayNode ids = hint.putArray("app_ids");
                for (String n : packages.findValuesAsText("name")) ids.add(n);
                ObjectNode g = grants.get(h);
                long expires = g == null ? 0 : g.path("expires").asLong();
                boolean on = expires > now;
                ObjectNode o = list.addObject();
                o.set("hint", hint);
                o.put("expires_at", expires).put("active", uid != null).put("granted", on)
                        .put("soon_expiring", on && expires - now <= cat.path("soon_expiring").asLong() * 1000)
                        .put("purchased", g != null);
                if (g != null) o.put("tariff", g.path("tariff").asText()).put("t_state", on ? "activated" : "expired")
                        .put("t_uuid", g.path("uuid").asText());
            }
            return bytes(r);
        }

        /** Notices plans that ran out in lib time and campaigns whose time came. */
        synchronized void refresh() {
            long now = now();
            boolean changed = false;
            if (session != 0) publish(Instant.ofEpochMilli(System.currentTimeMillis()).toString());
            for (Map.Entry<String, ObjectNode> g : grants.entrySet()) {
                boolean on = g.getValue().path("expires").asLong() > now;
                if (on ? granted.add(g.getKey()) : granted.remove(g.getKey())) changed = true;
            }
            if (changed) event("APPS", JSON.createObjectNode());
            retally();
        }

        synchronized long tariffs(String hint) {
            refresh();
            Token t = tariffTokens.get(hint);
            if (t == null) {
                Token n = t = token(0, hint, null);
                tariffTokens.put(hint, t);
                later(() -> { answer(n); updated(n); });
            } else if (t.status != 0 && granted.contains(hint)) {
                answer(t);
            }
            return t.id;
        }

        synchronized long activate(String tariffId, String hint) {
            refresh();
            Token t = token(1, hint, tariffId);
            later(() -> grant(t));
            return t.id;
        }

        Token token(int kind, String hint, String tariff) {
            Token t = new Token(++nextToken, kind, hint, tariff);
            tokens.put(t.id, t);
            return t;
        }

        void later(Runnable r) {
            exec.schedule(() -> { synchronized (this) { r.run(); } }, cat.path("latency_ms").asLong(), TimeUnit.MILLISECONDS);
        }

        void updated(Token t) {
            Libgoatapi.StoreAgent agent = store;
            if (agent != null) exec.execute(() -> agent.Updated(t.id));
        }

        /** The plans of an app on offer now: those of no campaign, and those of a running campaign. */
        List<JsonNode> offered(String hint, long now) {
            List<JsonNode> r = new ArrayList<>();
            for (JsonNode p : app(hint).path("plans")) {
                long[] w = campaigns.get(p.path("campaign").asText());
                if (!p.has("campaign") || w != null && now >= w[0] && now < w[1]) r.add(p);
            }
            return r;
        }

        void answer(Token t) {
            long now = now();
            String symbol = cat.path("currency_symbol").asText();
            ArrayNode list = JSON.createArrayNode();
            boolean affordable = false;
            for (JsonNode p : offered(t.hint, now)) {
                ObjectNode o = ((ObjectNode) p).deepCopy();
                o.remove("campaign");
                boolean a = p.path("price").asLong() <= balance;
                affordable |= a;
                o.put("hint_id", t.hint).put("source_type", p.has("campaign") ? "campaign" : "user")
                        .put("campaign_id", p.path("campaign").asText()).put("currency", cat.path("currency").asText())
                        .put("currency_symbol", symbol).put("affordable", a)
                        .put("formatted_price", String.format(Locale.ROOT, "%s%.2f", symbol, p.path("price").asLong() / 100.0));
                list.add(o);
            }
            String error = session == 0 ? "adcc not connected"
                    : granted.contains(t.hint) ? "no tariffs for active app"
                    : list.size() > 0 && !affordable ? "no tariffs within your balance" : null;
            finish(t, error, JSON.createObjectNode().set("tariffs", list));
        }

        /** An activation pays the plan from the balance and grants the app for its duration (from now or its expiry). */
        void grant(Token t) {
            long now = now();
            JsonNode plan = null;
            for (JsonNode p : offered(t.hint, now)) if (p.path("id").asText().equals(t.tariff)) plan = p;
            String error = session == 0 ? "adcc not connected" : plan == null ? "tariffid_not_valid"
                    : plan.path("price").asLong() > balance ? "you_are_broke" : null;
            if (error == null) {
                balance -= plan.path("price").asLong();
                ObjectNode g = grants.get(t.hint);
                long from = g == null ? now : Math.max(now, g.path("expires").asLong());
                grants.put(t.hint, JSON.createObjectNode().put("expires", from + plan.path("duration").asLong() * 1000)
                        .put("tariff", t.tariff).put("uuid", UUID.randomUUID().toString()));
                granted.add(t.hint);
                event("APPS", JSON.createObjectNode());
            }
            finish(t, error, null);
            updated(t);
            retally();
        }

        void finish(Token t, String error, JsonNode state) {
            t.status = (byte) (error == null ? 1 : 2);
            t.reason = error;
            t.state = state == null ? null : bytes(state);
        }

        /**
         * Answers the finished tariff tokens again; those whose answer changed are reported. Those of granted apps
         * wait for the app's next request (tariffs), so an activation's success is not overtaken by its own plan list.
         */
        void retally() {
            for (Token t : tariffTokens.values()) {
                if (t.status == 0 || granted.contains(t.hint)) continue;
                byte status = t.status;
                String reason = t.reason;
                byte[] state = t.state;
                answer(t);
                if (status != t.status || !Objects.equals(reason, t.reason) || !Arrays.equals(state, t.state)) updated(t);
            }
        }

        JsonNode app(String hint) {
            for (JsonNode a : cat.path("apps")) if (a.path("hint_id").asText().equals(hint)) return a;
            return MissingNode.getInstance();
        }

        void event(String name, JsonNode payload) {
            byte[] b = bytes(payload);
            Libgoatapi.EventAgent agent = ev;
            if (agent != null) exec.execute(() -> agent.PropertyChanged(name, b));
        }
    }

    static synchronized <T> T proxy(Class<T> c, Object obj) {
        try {
            Constructor<T> k = c.getDeclaredConstructor(Seq.Ref.class);
            k.setAccessible(true);
            return k.newInstance(new Seq.Ref(++refs, obj));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(String path) {
        try {
            return java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonNode tree(byte[] b) {
        try {
            return b == null || b.length == 0 ? MissingNode.getInstance() : JSON.readTree(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] bytes(Object o) {
        try {
            return JSON.writeValueAsBytes(o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

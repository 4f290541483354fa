/*
 * Stands in for the rider app backend's data store: the state loaded from seed.json (organisations,
 * hubs, riders, configuration, delivery consignments, pickup tasks, trips, ...) kept in memory as
 * JSON trees in the shapes the app's models parse, plus sessions, OTPs, uploaded files and the
 * records the app posts.
 */
package com.garlafen.backend;

import com.garlafen.backend.BackendServer.ApiError;
import com.garlafen.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    final JsonObject state;
    /** "http://localhost:PORT", the root that pre-signed URLs point at. */
    final String root;
    /** access token -> rider id. */
    final Map<String, String> sessions = new HashMap<>();
    /** OTP key (phone, task id, reference number) -> OTP. */
    final Map<String, String> otps = new HashMap<>();
    /** upload key -> stored bytes (the PUTs to pre-signed URLs). */
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long sequence = 1000;

    Store(JsonObject seed, String root) {
        this.state = seed;
        this.root = root;
        // The released APKs the app may side-load: empty zip archives standing in for the builds.
        for (JsonObject v : where(list("app_versions"), v -> true)) {
            files.put("apk/" + str(v, "file"), new byte[]{0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
    }

    /** Where the newest release can be side-loaded from. */
    String latestApkUrl() {
        JsonObject latest = first(list("app_versions"), v -> true);
        return latest == null ? null : fileUrl("apk/" + str(latest, "file"));
    }

    // region lookups

    JsonArray list(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!state.has(name) || !state.get(name).isJsonObject()) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    static List<JsonObject> where(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) if (e.isJsonObject() && test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject first(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> l = where(array, test);
        return l.isEmpty() ? null : l.get(0);
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean eq(JsonObject o, String key, String value) {
        String s = str(o, key);
        return s != null && value != null && s.equalsIgnoreCase(value);
    }

    JsonObject rider(String id) {
        return first(list("riders"), r -> eq(r, "id", id));
    }

    JsonObject hub(String id) {
        return first(list("hubs"), h -> eq(h, "id", id));
    }

    JsonObject consignment(String ref) {
        return first(list("consignments"), c -> eq(c, "reference_number", ref) || eq(c, "barcode", ref));
    }

    JsonObject pickupTask(String id) {
        return first(list("pickup_tasks"), t -> eq(t, "id", id) || eq(t, "task_reference_number", id));
    }

    /** The trip of the rider that is not completed yet, or null. */
    JsonObject currentTrip(String riderId) {
        return first(list("trips"), t -> eq(t, "worker_id", riderId) && !eq(t, "status", "completed"));
    }

    // endregion

    // region sessions

    String newToken(String riderId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, riderId);
        return token;
    }

    /**
     * The rider the request is made for: the transaction's own "request-access-token" (sync of work
     * recorded earlier) when it is still a session, else the "access-token" header. No session: 401,
     * which the app answers with a forced logout.
     */
    JsonObject auth(Req req) {
        for (String h : new String[]{"request-access-token", "access-token"}) {
            String token = req.header(h);
            if (token != null && sessions.containsKey(token)) return rider(sessions.get(token));
        }
        throw new ApiError(401, "Session expired, please log in again");
    }

    /** The rider whose session the request's "access-token" header is, else null. */
    JsonObject sessionRider(Req req) {
        String token = req.header("access-token");
        return token == null || !sessions.containsKey(token) ? null : rider(sessions.get(token));
    }

    // endregion

    // region generated values

    String otp() {
        return String.format("%04d", random.nextInt(10000));
    }

    synchronized long nextNumber() {
        return ++sequence;
    }

    String id(String prefix) {
        return prefix + "-" + nextNumber();
    }

    /** A pre-signed upload URL on this server; a PUT there stores the bytes under the key. */
    String uploadUrl(String key) {
        return root + "/s3/upload/" + key;
    }

    /** Where the stored bytes of an upload key can be read back. */
    String fileUrl(String key) {
        return root + "/s3/files/" + key;
    }

    /** What the real backend sends by SMS: kept in "sent_messages" and printed. */
    void send(String phone, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("to", phone);
        m.addProperty("text", text);
        m.addProperty("sent_at", java.time.Instant.now().toString());
        list("sent_messages").add(m);
        System.out.println("[backend] SMS to " + phone + ": " + text);
    }

    // endregion
}

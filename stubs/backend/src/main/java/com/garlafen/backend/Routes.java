/*
 * Stands in for the rider app backend's API surface: registers every endpoint the app's Retrofit
 * services call (network.RiderService, DeliveryFeedbackService, S3FileUploadService, payment's
 * PaymentService) and holds the helpers that build the {"status": "OK", "data": ...} answers.
 */
package com.garlafen.backend;

import com.garlafen.backend.BackendServer.ApiError;
import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

final class Routes {

    /** Every app path lies under this prefix (the base URLs end in "/api/"). */
    static final String API = "/api/RiderApp/";

    private Routes() {
    }

    static void register(Router r, Store s) {
        AccountRoutes.register(r, s);
        TaskRoutes.register(r, s);
        PickupRoutes.register(r, s);
        BookingRoutes.register(r, s);
        CashRoutes.register(r, s);
        FileRoutes.register(r, s);
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return o;
    }

    static JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", tree(data));
        return o;
    }

    /** An object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        return BackendServer.GSON.toJsonTree(value);
    }

    /** A deep copy, so answers never share objects with the stored state. */
    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static String now() {
        return Instant.now().toString();
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    /** A required string member of the request body, else 400. */
    static String need(JsonObject body, String key) {
        String v = Store.str(body, key);
        if (v == null || v.isBlank()) throw bad(key + " is required");
        return v;
    }

    /** A string member of the body, trying each key in turn (the app's models spell some twice). */
    static String any(JsonObject body, String... keys) {
        for (String k : keys) {
            String v = Store.str(body, k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    static String query(Req req, String key) {
        String v = req.q(key);
        return v == null ? "" : v;
    }

    /** The strings of a JSON array member (numbers and strings; objects give their reference_number). */
    static List<String> strings(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        if (body == null || !body.has(key) || !body.get(key).isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonArray(key)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
            else if (e.isJsonObject()) {
                String ref = any(e.getAsJsonObject(), "reference_number", "referenceNumber", "id", "task_id");
                if (ref != null) out.add(ref);
            }
        }
        return out;
    }
}

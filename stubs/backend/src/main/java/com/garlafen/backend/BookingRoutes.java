/*
 * Stands in for the backend's booking endpoints: customer, ad hoc customer, drop-off branch,
 * country / state / city searches, pincode serviceability and city-state lookup, virtual
 * consignment numbers, the clients' saved addresses and the direct (CPDP) booking upload.
 */
package com.garlafen.backend;

import static com.garlafen.backend.Routes.API;
import static com.garlafen.backend.Routes.any;
import static com.garlafen.backend.Routes.bad;
import static com.garlafen.backend.Routes.copy;
import static com.garlafen.backend.Routes.now;
import static com.garlafen.backend.Routes.obj;
import static com.garlafen.backend.Routes.ok;
import static com.garlafen.backend.TaskRoutes.arrayOf;

import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class BookingRoutes {

    private BookingRoutes() {
    }

    /** The pincode record (city, state, serviceable, category), or null. */
    static JsonObject pincode(Store s, String pin) {
        return pin == null ? null : Store.first(s.list("pincodes"), p -> Store.eq(p, "pincode", pin.trim()));
    }

    private static boolean matches(JsonObject o, String search, String... keys) {
        if (search == null || search.isBlank()) return true;
        String q = search.trim().toLowerCase(Locale.ROOT);
        for (String k : keys) {
            String v = Store.str(o, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    private static JsonArray settingsList(Store s, String key) {
        JsonObject settings = s.obj("app_settings");
        return settings.has(key) && settings.get(key).isJsonArray() ? settings.getAsJsonArray(key) : new JsonArray();
    }

    static void register(Router r, Store s) {
        r.on("GET", API + "searchBookingCustomers", req -> {
            s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(settingsList(s, "direct_booking_customer_list"), c -> matches(c, req.q("search"), "code", "name"))) out.add(copy(c));
            return ok(out);
        });
        r.on("GET", API + "searchAdHocCustomers", req -> {
            s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(settingsList(s, "customer_list"), c -> matches(c, req.q("search"), "code", "name"))) out.add(copy(c));
            return ok(out);
        });
        r.on("GET", API + "cpdpBranchSearch", req -> {
            s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject b : Store.where(s.list("drop_off_branches"), b -> matches(b, req.q("search"), "code", "name"))) out.add(copy(b));
            return ok(out);
        });
        r.on("GET", API + "countryListForDirectBooking", req -> {
            s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(s.list("countries"), c -> matches(c, req.q("search"), "country", "code"))) out.add(copy(c));
            return ok(out);
        });
        r.on("GET", API + "internationalStatesForDirectBooking", req -> {
            s.auth(req);
            String country = req.q("country");
            JsonArray out = new JsonArray();
            for (JsonObject st : Store.where(s.list("states"), st -> matches(st, req.q("search"), "state_name")
                    && (country == null || country.isEmpty() || Store.eq(st, "country", country) || Store.eq(st, "country_name", country)))) out.add(copy(st));
            return ok(out);
        });
        r.on("GET", API + "internationalCitiesForDirectBooking", req -> {
            s.auth(req);
            String country = req.q("country");
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(s.list("cities"), c -> matches(c, req.q("search"), "city_name")
                    && (country == null || country.isEmpty() || Store.eq(c, "country", country) || Store.eq(c, "country_name", country)))) out.add(copy(c));
            return ok(out);
        });

        // Serviceability of each consignment's destination pincode, in request order.
        r.on("POST", API + "serviceabilityCheckForDirectBooking", req -> {
            s.auth(req);
            JsonArray mapping = new JsonArray();
            for (JsonElement e : arrayOf(req.obj(), "consignmentList")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject pin = pincode(s, any(c, "destinationPincode"));
                boolean serviceable = pin != null && pin.get("serviceable").getAsBoolean();
                mapping.add(obj("referenceNumber", any(c, "referenceNumber"), "destinationPincode", any(c, "destinationPincode"),
                        "serviceable", serviceable, "isServiceable", serviceable,
                        "message", serviceable ? "Serviceable" : pin == null ? "Unknown pincode" : "Pincode not serviceable"));
            }
            JsonObject o = ok();
            o.add("serviceabilityMapping", mapping);
            o.add("data", obj("serviceabilityMapping", mapping));
            return o;
        });
        r.on("GET", API + "autopopulateCityAndState", req -> {
            s.auth(req);
            JsonObject pin = pincode(s, req.q("pincode"));
            if (pin == null) throw Routes.notFound("Pincode not found");
            return ok(obj("pincode", Store.str(pin, "pincode"), "city", Store.str(pin, "city"), "state", Store.str(pin, "state"),
                    "country", Store.str(pin, "country")));
        });

        // The next unused number of the service's virtual series for the customer.
        r.on("GET", API + "getVirtualNumber", req -> {
            s.auth(req);
            String customer = req.q("customer_id");
            JsonObject series = Store.first(s.list("client_series"), c -> Store.eq(c, "customer_id", customer) && Store.eq(c, "prefix", "V"));
            if (series == null) series = Store.first(s.list("client_series"), c -> Store.eq(c, "prefix", "V"));
            if (series == null) throw bad("No virtual series for the customer");
            long next = (long) Math.max(Store.num(series, "start"), Store.num(series, "next"));
            if (next > Store.num(series, "end")) throw bad("The virtual series is used up");
            series.addProperty("next", next + 1);
            JsonObject o = ok();
            o.addProperty("referenceNumber", Store.str(series, "prefix") + next);
            return o;
        });

        r.on("GET", API + "searchAddressForClient", req -> {
            s.auth(req);
            String client = req.q("client_id");
            String type = req.q("address_type");
            JsonArray out = new JsonArray();
            for (JsonObject a : Store.where(s.list("client_addresses"), a -> Store.eq(a, "clientId", client)
                    && (type == null || type.isEmpty() || !a.has("address_type") || Store.eq(a, "address_type", type))
                    && matches(a, req.q("search"), "name", "addressLine1", "addressLine2", "cityName", "pincode"))) out.add(copy(a));
            return ok(out);
        });
        r.on("POST", API + "addAddressForClient", req -> {
            s.auth(req);
            JsonObject a = copy(req.obj());
            if (any(a, "pincode") == null || any(a, "addressLine1") == null) throw bad("Address line and pincode are required");
            JsonObject pin = pincode(s, Store.str(a, "pincode"));
            if (pin != null && Store.str(a, "cityName") == null) a.addProperty("cityName", Store.str(pin, "city"));
            if (pin != null && Store.str(a, "stateName") == null) a.addProperty("stateName", Store.str(pin, "state"));
            a.addProperty("id", s.id("addr"));
            s.list("client_addresses").add(a);
            return ok(a);
        });

        // Direct booking upload: the booking task and its consignments are stored; each consignment
        // gets a pre-signed URL for its address-label photo.
        r.on("POST", API + "createCPDPDirectBooking", req -> {
            JsonObject rider = s.auth(req);
            JsonObject task = copy(req.obj());
            String taskId = any(task, "id", "task_id");
            if (taskId == null) taskId = s.id("booking");
            JsonArray consignments = new JsonArray();
            String error = null;
            for (JsonElement e : arrayOf(task, "consignments")) {
                JsonObject c = e.getAsJsonObject();
                String ref = Store.str(c, "reference_number");
                if (ref == null) {
                    error = "A consignment has no number";
                    continue;
                }
                if (s.consignment(ref) != null) {
                    error = ref + " is already booked";
                    continue;
                }
                consignments.add(obj("reference_number", ref, "address_label_url", s.uploadUrl("bookings/" + ref + "/address-label.jpg")));
            }
            if (error == null) {
                task.addProperty("worker_id", Store.str(rider, "id"));
                task.addProperty("created_at", now());
                s.list("bookings").add(task);
            }
            return obj("status", "OK", "data", obj("task_id", taskId, "success", error == null, "should_retry", false,
                    "message", error == null ? "Booked" : error, "completion_time", String.valueOf(System.currentTimeMillis()),
                    "consignments", consignments));
        });
    }
}

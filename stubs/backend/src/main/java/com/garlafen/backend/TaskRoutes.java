/*
 * Stands in for the backend's trip and delivery endpoints: trip start/end and KM readings, the
 * rider's task lists (delivery, RTO, PUDO, unified), prepare-DRS / outstation / in-scan, status
 * sync of delivered and undelivered consignments, delivery OTPs, KYC checks, check-in, call logs,
 * labels, quality check, FDM manifests and the return-to-branch bucket.
 */
package com.garlafen.backend;

import static com.garlafen.backend.Routes.API;
import static com.garlafen.backend.Routes.any;
import static com.garlafen.backend.Routes.bad;
import static com.garlafen.backend.Routes.copy;
import static com.garlafen.backend.Routes.need;
import static com.garlafen.backend.Routes.now;
import static com.garlafen.backend.Routes.obj;
import static com.garlafen.backend.Routes.ok;
import static com.garlafen.backend.Routes.strings;

import com.garlafen.backend.BackendServer.Reply;
import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

final class TaskRoutes {

    /** Statuses of a rider's current delivery run (pending, done, failed). */
    private static final List<String> RUN = List.of("incomplete", "delivered", "attempted");

    private TaskRoutes() {
    }

    static void register(Router r, Store s) {
        trips(r, s);
        lists(r, s);
        drs(r, s);
        statusSync(r, s);
        otp(r, s);
        taskActions(r, s);
        hubOps(r, s);
        loading(r, s);
    }

    // region trips and KM readings

    private static void trips(Router r, Store s) {
        r.on("GET", API + "getTripStubbed", req -> {
            JsonObject rider = s.auth(req);
            JsonObject trip = s.currentTrip(Store.str(rider, "id"));
            if (trip == null) throw bad("Worker has no trip assigned");
            return ok(obj("trip_id", Store.str(trip, "id"), "hub_id", Store.str(trip, "hub_id"),
                    "status", Store.str(trip, "status"), "start_km_reading", Store.str(trip, "start_km_reading"),
                    "worker_credits", String.valueOf(Store.num(rider, "cash_in_hand"))));
        });

        // Start: assigned -> started with the odometer reading; end: started -> completed, only once
        // no delivery is pending. The answer's data is the pre-signed URL for the odometer photo.
        r.on("POST", API + "startTrip", req -> {
            JsonObject rider = s.auth(req);
            JsonObject trip = tripOf(s, rider, req.obj());
            if (Store.eq(trip, "status", "started")) throw bad("Trip is already started");
            trip.addProperty("status", "started");
            trip.add("start_km_reading", readingOf(req.obj()));
            trip.addProperty("start_time", System.currentTimeMillis());
            addKm(s, rider, "start", req.obj());
            return ok(s.uploadUrl("trips/" + Store.str(trip, "id") + "/start-reading.jpg"));
        });
        r.on("POST", API + "endTrip", req -> {
            JsonObject rider = s.auth(req);
            JsonObject trip = tripOf(s, rider, req.obj());
            if (!Store.eq(trip, "status", "started")) throw bad("Trip is not started yet");
            double start = Store.num(trip, "start_km_reading");
            double end = Store.num(req.obj(), "reading");
            if (end > 0 && end < start) throw bad("End reading cannot be less than the start reading (" + start + ")");
            if (!Store.where(s.list("consignments"), c -> Store.eq(c, "worker_id", Store.str(rider, "id"))
                    && Store.eq(c, "status", "incomplete")).isEmpty()
                    && !s.obj("app_settings").has("allow_trip_close_with_pending_tasks")) {
                throw bad("Complete or fail the pending deliveries before ending the trip");
            }
            trip.addProperty("status", "completed");
            trip.add("end_km_reading", readingOf(req.obj()));
            trip.addProperty("end_time", System.currentTimeMillis());
            addKm(s, rider, "end", req.obj());
            return ok(s.uploadUrl("trips/" + Store.str(trip, "id") + "/end-reading.jpg"));
        });

        r.on("GET", API + "getKMReading", req -> {
            JsonObject rider = s.auth(req);
            // Readings are filed under the Asia/Kolkata calendar date, so only today's are found
            // there, and kmOf reports the last stored reading of each type for that date.
            String today = LocalDate.now(ZoneId.of("Asia/Kolkata")).toString();
            JsonObject day = obj("date", today, "start_reading", kmOf(s, rider, "start", today), "end_reading", kmOf(s, rider, "end", today));
            JsonArray data = new JsonArray();
            data.add(day);
            return ok(data);
        });
        r.on("POST", API + "addKMReading", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String type = need(body, "type");
            if (Store.str(body, "reading") == null) throw bad("reading is required");
            JsonObject km = addKm(s, rider, type, body);
            String tx = Store.str(body, "transaction_id");
            boolean noImage = body.has("image_not_taken") && body.get("image_not_taken").getAsBoolean();
            JsonObject o = ok(obj("transaction_id", tx, "image_signed_url", noImage ? null : s.uploadUrl("km/" + Store.str(km, "id") + ".jpg")));
            o.addProperty("should_retry", false);
            return o;
        });

        r.on("POST", API + "trip/v1/getScheduledTrips", req -> {
            JsonObject rider = s.auth(req);
            String date = Store.str(req.obj(), "scheduled_date");
            JsonArray out = new JsonArray();
            for (JsonObject t : Store.where(s.list("trips"), t -> Store.eq(t, "worker_id", Store.str(rider, "id"))
                    && (date == null || date.isEmpty() || Store.eq(t, "scheduled_at", date)))) {
                JsonObject hub = s.hub(Store.str(t, "hub_id"));
                JsonArray tasks = new JsonArray();
                for (JsonObject c : runOf(s, rider)) tasks.add(taskData(c, t));
                for (JsonObject p : Store.where(s.list("pickup_tasks"), p -> Store.eq(p, "worker_id", Store.str(rider, "id"))
                        && Store.eq(p, "task_status", "incomplete"))) tasks.add(pickupTaskData(p, t));
                out.add(obj("trip_id", Store.str(t, "id"), "trip_number", Store.str(t, "trip_reference_number"),
                        "scheduled_at", Store.str(t, "scheduled_at"), "hub_id", Store.str(t, "hub_id"),
                        "hub_code", Store.str(hub, "code"), "hub_name", Store.str(hub, "name"),
                        "worker_id", Store.str(rider, "id"), "worker_code", Store.str(rider, "worker_code"), "task_data", tasks));
            }
            return ok(out);
        });

        // Summary of the rider's tasks of a type (delivery / pickup) between two dates.
        r.on("GET", API + "getTripSummary", req -> {
            JsonObject rider = s.auth(req);
            String type = Routes.query(req, "task_type");
            JsonObject trip = s.currentTrip(Store.str(rider, "id"));
            if (trip == null) trip = Store.first(s.list("trips"), t -> Store.eq(t, "worker_id", Store.str(rider, "id")));
            JsonArray tasks = new JsonArray();
            if (!type.toLowerCase().contains("pick")) {
                for (JsonObject c : runOf(s, rider)) {
                    // in the words the summary counts: incomplete, success (delivered), failed (attempted)
                    JsonObject t = copy(c);
                    t.addProperty("status", Store.eq(c, "status", "delivered") ? "success" : Store.eq(c, "status", "attempted") ? "failed" : "incomplete");
                    tasks.add(t);
                }
            }
            if (!type.toLowerCase().contains("deliver")) {
                for (JsonObject p : Store.where(s.list("pickup_tasks"), p -> Store.eq(p, "worker_id", Store.str(rider, "id")))) {
                    // in a consignment's shape: its number, status and location object, and the task it belongs to
                    JsonObject t = unifiedPickup(p);
                    t.addProperty("reference_number", Store.str(p, "task_reference_number"));
                    t.addProperty("status", Store.str(p, "task_status"));
                    t.addProperty("linked_task_id", Store.str(p, "id"));
                    tasks.add(t);
                }
            }
            return ok(obj("tripData", tripData(s, trip), "taskData", tasks));
        });
    }

    private static JsonObject tripOf(Store s, JsonObject rider, JsonObject body) {
        String id = Store.str(body, "trip_id");
        JsonObject trip = id == null || id.isEmpty() ? s.currentTrip(Store.str(rider, "id"))
                : Store.first(s.list("trips"), t -> Store.eq(t, "id", id) && Store.eq(t, "worker_id", Store.str(rider, "id")));
        if (trip == null) throw bad("Worker has no trip assigned");
        return trip;
    }

    private static JsonElement readingOf(JsonObject body) {
        return body.has("reading") ? body.get("reading") : null;
    }

    private static JsonObject addKm(Store s, JsonObject rider, String type, JsonObject body) {
        JsonObject km = obj("id", s.id("km"), "worker_id", Store.str(rider, "id"), "type", type,
                "reading", Store.str(body, "reading"), "timestamp", body.has("timestamp") ? body.get("timestamp") : tree(System.currentTimeMillis()),
                "date", LocalDate.now(ZoneId.of("Asia/Kolkata")).toString());
        s.list("km_readings").add(km);
        return km;
    }

    private static JsonElement tree(Object o) {
        return Routes.tree(o);
    }

    private static JsonObject kmOf(Store s, JsonObject rider, String type, String date) {
        List<JsonObject> l = Store.where(s.list("km_readings"), k -> Store.eq(k, "worker_id", Store.str(rider, "id"))
                && Store.eq(k, "type", type) && Store.eq(k, "date", date));
        if (l.isEmpty()) return obj("is_present", false, "type", type);
        JsonObject k = l.get(l.size() - 1);
        return obj("is_present", true, "type", type, "value", Store.num(k, "reading"), "timestamp", (long) Store.num(k, "timestamp"),
                "image_url", s.fileUrl("km/" + Store.str(k, "id") + ".jpg"));
    }

    // endregion

    // region task lists

    /** The rider's current delivery run: consignments assigned to the rider, pending or done. */
    static List<JsonObject> runOf(Store s, JsonObject rider) {
        return Store.where(s.list("consignments"), c -> Store.eq(c, "worker_id", Store.str(rider, "id"))
                && RUN.contains(String.valueOf(Store.str(c, "status")).toLowerCase()));
    }

    /** A consignment as the task list sends it; a pending one gets its delivery OTP (sent to the receiver) on first listing. */
    static JsonObject forList(Store s, JsonObject c, JsonObject rider) {
        if (Store.eq(c, "status", "incomplete") && Store.str(c, "otp") == null) {
            c.addProperty("otp", s.otp());
            JsonObject loc = c.has("location") && c.get("location").isJsonObject() ? c.getAsJsonObject("location") : new JsonObject();
            s.send(Store.str(loc, "phone"), "Your delivery OTP for " + Store.str(c, "reference_number") + " is " + Store.str(c, "otp"));
        }
        JsonObject o = copy(c);
        // the app checks the receiver's OTP against extra_details.otp
        if (Store.str(c, "otp") != null) o.add("extra_details", obj("otp", Store.str(c, "otp")));
        o.addProperty("worker_credits", String.valueOf(Store.num(rider, "cash_in_hand")));
        JsonObject trip = s.currentTrip(Store.str(rider, "id"));
        if (trip != null) o.addProperty("trip_id", Store.str(trip, "id"));
        return o;
    }

    private static void lists(Router r, Store s) {
        r.on("GET", API + "currentTasks", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : runOf(s, rider)) {
                if (!Store.eq(c, "consignment_type", "rto")) out.add(forList(s, c, rider));
            }
            return ok(out);
        });
        r.on("GET", API + "currentTasksRto", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : runOf(s, rider)) if (Store.eq(c, "consignment_type", "rto")) out.add(forList(s, c, rider));
            return ok(out);
        });
        // Consignments waiting at the rider's hub (a PUDO point) for the receiver to collect.
        r.on("GET", API + "getPudoConsignmentsForSelfPickup", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(s.list("consignments"), c -> c.has("pudo_enabled") && c.get("pudo_enabled").getAsBoolean()
                    && Store.eq(c, "hub_id", Store.str(rider, "hub_id")) && Store.eq(c, "status", "incomplete"))) {
                out.add(forList(s, c, rider));
            }
            return ok(out);
        });
        // Pending deliveries ordered by distance, nearest first, from the rider's position (or the hub).
        r.on("GET", API + "prepareOptimizedRouteData", req -> {
            JsonObject rider = s.auth(req);
            JsonObject hub = s.hub(Store.str(rider, "hub_id"));
            double lat = parse(req.header("x-location-lat"), Store.num(hub, "lat"));
            double lng = parse(req.header("x-location-lng"), Store.num(hub, "lng"));
            // the rider's delivery run as the task list sends it (returns have their own list)
            List<JsonObject> run = runOf(s, rider);
            run.removeIf(c -> Store.eq(c, "consignment_type", "rto"));
            run.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
            JsonArray out = new JsonArray();
            int priority = 1;
            for (JsonObject c : run) {
                if (Store.eq(c, "status", "incomplete")) c.addProperty("priority", priority++);
                out.add(forList(s, c, rider));
            }
            return ok(out);
        });
        r.on("GET", API + "getCurrentTasksV2", req -> {
            JsonObject rider = s.auth(req);
            JsonObject trip = s.currentTrip(Store.str(rider, "id"));
            JsonArray tasks = new JsonArray();
            for (JsonObject c : runOf(s, rider)) tasks.add(unifiedDelivery(s, c, rider));
            for (JsonObject p : Store.where(s.list("pickup_tasks"), p -> Store.eq(p, "worker_id", Store.str(rider, "id"))
                    && List.of("incomplete", "success", "failed").contains(String.valueOf(Store.str(p, "task_status"))))) {
                tasks.add(unifiedPickup(p));
            }
            return ok(obj("tripData", tripData(s, trip), "taskData", tasks));
        });
    }

    private static double parse(String v, double fallback) {
        try {
            return v == null ? fallback : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double dist(JsonObject c, double lat, double lng) {
        JsonObject loc = c.has("location") && c.get("location").isJsonObject() ? c.getAsJsonObject("location") : new JsonObject();
        double dLat = Store.num(loc, "lat") - lat, dLng = Store.num(loc, "lng") - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** A delivery as a task of the unified list: task-level fields and the consignment under "consignments". */
    private static JsonObject unifiedDelivery(Store s, JsonObject c, JsonObject rider) {
        JsonObject cn = forList(s, c, rider);
        JsonObject loc = cn.has("location") && cn.get("location").isJsonObject() ? cn.getAsJsonObject("location") : new JsonObject();
        JsonArray cns = new JsonArray();
        cns.add(cn);
        // the unified list speaks the task statuses of the app's TaskStatus: a delivery still to do is "created"
        String status = Store.str(c, "status");
        return obj("task_id", Store.str(c, "task_id"), "task_type", "delivery", "task_status", "incomplete".equals(status) ? "created" : status,
                "task_reference_number", Store.str(c, "reference_number"), "customer_id", Store.str(c, "customer_id"),
                "customer_name", Store.str(loc, "name"), "customer_code", Store.str(c, "customer_id"), "location", loc,
                "address_line_1", Store.str(loc, "address_line_1"), "address_line_2", Store.str(loc, "address_line_2"),
                "lat", Store.num(loc, "lat"), "lng", Store.num(loc, "lng"), "otp", Store.str(c, "otp"),
                "worker_credits", Store.str(cn, "worker_credits"), "items_count", "1", "consignmentcount", "1", "consignments", cns);
    }

    /** A pickup task as a task of the unified list. */
    private static JsonObject unifiedPickup(JsonObject p) {
        JsonObject t = copy(p);
        t.addProperty("task_id", Store.str(p, "id"));
        t.addProperty("address_line_1", Store.str(p, "location_address_line_1"));
        t.addProperty("address_line_2", Store.str(p, "location_address_line_2"));
        t.addProperty("lat", Store.num(p, "location_lat"));
        t.addProperty("lng", Store.num(p, "location_lng"));
        t.add("location", obj("name", Store.str(p, "location_name"), "phone", Store.str(p, "location_phone"),
                "address_line_1", Store.str(p, "location_address_line_1"), "address_line_2", Store.str(p, "location_address_line_2"),
                "city", Store.str(p, "location_city"), "state", Store.str(p, "location_state"), "pincode", Store.str(p, "location_pincode"),
                "country", "India", "lat", Store.num(p, "location_lat"), "lng", Store.num(p, "location_lng")));
        t.addProperty("consignmentcount", String.valueOf(arrayOf(p, "consignments").size()));
        return t;
    }

    /** A delivery consignment as a scheduled-trip task row. */
    static JsonObject taskData(JsonObject c, JsonObject trip) {
        JsonObject loc = c.has("location") && c.get("location").isJsonObject() ? c.getAsJsonObject("location") : new JsonObject();
        return obj("task_id", Store.str(c, "task_id"), "task_type", "delivery", "trip_id", Store.str(trip, "id"),
                "consignment_reference_number", Store.str(c, "reference_number"), "customer_name", Store.str(loc, "name"),
                "customer_code", Store.str(c, "customer_id"), "phone", Store.str(loc, "phone"),
                "address_line_1", Store.str(loc, "address_line_1"), "address_line_2", Store.str(loc, "address_line_2"),
                "city", Store.str(loc, "city"), "state", Store.str(loc, "state"), "pincode", Store.str(loc, "pincode"),
                "lat", Store.num(loc, "lat"), "lng", Store.num(loc, "lng"));
    }

    static JsonObject pickupTaskData(JsonObject p, JsonObject trip) {
        return obj("task_id", Store.str(p, "id"), "task_type", "pickup", "trip_id", Store.str(trip, "id"),
                "consignment_reference_number", Store.str(p, "task_reference_number"), "customer_name", Store.str(p, "customer_name"),
                "customer_code", Store.str(p, "customer_code"), "phone", Store.str(p, "location_phone"),
                "address_line_1", Store.str(p, "location_address_line_1"), "address_line_2", Store.str(p, "location_address_line_2"),
                "city", Store.str(p, "location_city"), "state", Store.str(p, "location_state"), "pincode", Store.str(p, "location_pincode"),
                "lat", Store.num(p, "location_lat"), "lng", Store.num(p, "location_lng"));
    }

    /** The trip in the shape of the unified list's TripData / TripDataModel. */
    static JsonObject tripData(Store s, JsonObject trip) {
        if (trip == null) return null;
        String riderId = Store.str(trip, "worker_id");
        JsonObject rider = s.rider(riderId);
        JsonObject hub = s.hub(Store.str(trip, "hub_id"));
        List<JsonObject> run = Store.where(s.list("consignments"), c -> Store.eq(c, "worker_id", riderId) && RUN.contains(String.valueOf(Store.str(c, "status"))));
        List<JsonObject> pickups = Store.where(s.list("pickup_tasks"), p -> Store.eq(p, "worker_id", riderId));
        long delivered = run.stream().filter(c -> Store.eq(c, "status", "delivered")).count();
        long attempted = run.stream().filter(c -> Store.eq(c, "status", "attempted")).count();
        long picked = pickups.stream().filter(p -> Store.eq(p, "task_status", "success")).count();
        long notPicked = pickups.stream().filter(p -> Store.eq(p, "task_status", "failed")).count();
        JsonObject t = copy(trip);
        for (String internal : new String[]{"loading_draft", "driver_name", "driver_mobile_number"}) t.remove(internal);
        t.addProperty("hub_code", Store.str(hub, "code"));
        t.addProperty("hub_name", Store.str(hub, "name"));
        t.addProperty("hub_lat", Store.num(hub, "lat"));
        t.addProperty("hub_lng", Store.num(hub, "lng"));
        t.addProperty("worker_name", Store.str(rider, "name"));
        t.addProperty("worker_phone", Store.str(rider, "phone"));
        t.addProperty("worker_credits", Store.num(rider, "cash_in_hand"));
        t.addProperty("delivery_task_count", run.size());
        t.addProperty("delivered_task_count", delivered);
        t.addProperty("attempted_task_count", attempted);
        t.addProperty("incomplete_delivery_task_count", run.size() - delivered - attempted);
        t.addProperty("pickup_task_count", pickups.size());
        t.addProperty("pickedup_task_count", picked);
        t.addProperty("notpickedup_task_count", notPicked);
        t.addProperty("incomplete_pickup_task_count", pickups.size() - picked - notPicked);
        t.addProperty("total_task_count", run.size() + pickups.size());
        return t;
    }

    // endregion

    // region prepare DRS, outstation, in-scan

    private static void drs(Router r, Store s) {
        r.on("GET", API + "consignmentsForDRS", req -> {
            JsonObject rider = s.auth(req);
            JsonArray pre = new JsonArray(), open = new JsonArray();
            for (JsonObject c : Store.where(s.list("consignments"), c -> Store.eq(c, "status", "pre_assigned")
                    && Store.eq(c, "worker_id", Store.str(rider, "id")))) pre.add(copy(c));
            for (JsonObject c : Store.where(s.list("consignments"), c -> Store.eq(c, "status", "open")
                    && Store.eq(c, "hub_id", Store.str(rider, "hub_id")))) open.add(copy(c));
            return ok(obj("preassigned", pre, "open", open));
        });

        // Accepting consignments into the rider's run (prepare DRS): pre-assigned or open ones of the hub.
        r.on("POST", API + "prepareDRS", req -> {
            JsonObject rider = s.auth(req);
            JsonObject trip = s.currentTrip(Store.str(rider, "id"));
            String drs = "DRS-" + s.nextNumber();
            JsonArray results = new JsonArray();
            for (JsonElement e : arrayOf(req.obj(), "consignments")) {
                JsonObject item = e.getAsJsonObject();
                String ref = any(item, "reference_number", "referenceNumber");
                JsonObject c = s.consignment(ref);
                String tx = Store.str(item, "transaction_id");
                boolean mine = c != null && (Store.eq(c, "status", "open") || (Store.eq(c, "status", "pre_assigned")
                        && Store.eq(c, "worker_id", Store.str(rider, "id"))));
                if (mine) {
                    c.addProperty("worker_id", Store.str(rider, "id"));
                    c.addProperty("status", "incomplete");
                    c.addProperty("drs_number", drs);
                    c.addProperty("selection_time", System.currentTimeMillis());
                    if (trip != null) c.addProperty("trip_id", Store.str(trip, "id"));
                    if (item.has("delivery_time_slot")) c.add("delivery_time_slot", item.get("delivery_time_slot"));
                }
                String error = c == null ? "Consignment not found" : mine || Store.eq(c, "worker_id", Store.str(rider, "id"))
                        && Store.eq(c, "status", "incomplete") ? null : "Consignment is assigned to another rider";
                boolean success = error == null;
                // should_retry is always false here, whatever the error, and consignment_data is
                // sent only when the consignment ended up on this rider's run.
                results.add(obj("reference_number", ref, "transaction_id", tx, "success", success, "should_retry", false,
                        "message", error, "consignment_data_present", success, "consignment_data", success ? forList(s, c, rider) : null));
            }
            return ok(results);
        });

        r.on("GET", API + "consignmentsForOutstation", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(s.list("consignments"), c -> Store.eq(c, "status", "outstation")
                    && Store.eq(c, "worker_id", Store.str(rider, "id")))) out.add(copy(c));
            return ok(out);
        });
        r.on("POST", API + "markAsReachedHub", req -> {
            JsonObject rider = s.auth(req);
            JsonArray results = new JsonArray();
            for (JsonElement e : arrayOf(req.obj(), "consignments")) {
                String ref = any(e.getAsJsonObject(), "reference_number");
                JsonObject c = s.consignment(ref);
                boolean ok = c != null && Store.eq(c, "status", "outstation") && Store.eq(c, "worker_id", Store.str(rider, "id"));
                if (ok) {
                    c.addProperty("status", "reached_hub");
                    c.addProperty("reached_hub_at", now());
                }
                results.add(obj("reference_number", ref, "success", ok, "should_retry", false, "message", ok ? null : "Not an outstation consignment of this rider"));
            }
            return ok(results);
        });

        // In-scan at the hub (direct delivery): consignments the rider brings back get status inscan.
        r.on("POST", API + "markConsignmentAsInscanAtHub", req -> {
            JsonObject rider = s.auth(req);
            JsonArray failed = new JsonArray();
            for (String ref : strings(req.obj(), "consignments")) {
                JsonObject c = s.consignment(ref);
                if (c == null) {
                    failed.add(obj("reference_number", ref, "message", "Consignment not found"));
                } else if (Store.eq(c, "status", "delivered")) {
                    failed.add(obj("reference_number", ref, "message", "Consignment is already delivered"));
                } else {
                    c.addProperty("status", "inscan");
                    c.addProperty("hub_id", Store.str(rider, "hub_id"));
                    c.remove("worker_id");
                }
            }
            return ok(obj("success", failed.size() == 0, "failures", failed));
        });

        // Re-attempt (the home screen, for failed tasks of the unified list): the rider's attempted
        // consignments go back on the run; the others come back in failureArray.
        r.on("POST", API + "reattemptFailedTask", req -> {
            JsonObject rider = s.auth(req);
            JsonArray failed = new JsonArray();
            for (String ref : strings(req.obj(), "consignments")) {
                JsonObject c = s.consignment(ref);
                if (c == null || !Store.eq(c, "worker_id", Store.str(rider, "id"))) {
                    failed.add(obj("referenceNumber", ref, "error", "Not a consignment of this rider"));
                } else if (!Store.eq(c, "status", "attempted")) {
                    failed.add(obj("referenceNumber", ref, "error", "Consignment is not attempted"));
                } else {
                    c.addProperty("status", "incomplete");
                }
            }
            return ok(obj("failureArray", failed));
        });

        // Hub restriction: consignments not at the rider's hub cannot go on the rider's run.
        r.on("POST", API + "consignments/hubRestriction/v2", req -> {
            JsonObject rider = s.auth(req);
            JsonArray failed = new JsonArray();
            for (String ref : strings(req.obj(), "referenceNumberArray")) {
                JsonObject c = s.consignment(ref);
                if (c != null && !Store.eq(c, "hub_id", Store.str(rider, "hub_id"))) failed.add(ref);
            }
            JsonObject o = ok();
            o.add("failed_consignments", failed);
            o.add("data", obj("failed_consignments", failed));
            return o;
        });
    }

    static JsonArray arrayOf(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    // endregion

    // region delivered / undelivered sync

    private static void statusSync(Router r, Store s) {
        BackendServer.Handler update = req -> updateStatus(s, req);
        r.on("POST", API + "updateConsignmentStatusMultiple", update);
        r.on("POST", API + "partialUpdateConsignmentMultiple", update);
        r.on("POST", API + "updatePickupConsignmentStatusMultiple", update);
    }

    /**
     * UpdateStatusPostModel: {worker_id, trip_id, bulk_array: [{status, consignments: [...], ...}]}.
     * Each consignment of the rider's run becomes delivered or attempted; COD collected in cash adds
     * to the rider's cash in hand. Answers, per bulk entry, a result per consignment (in request
     * order) and the pre-signed URLs for its proof images.
     */
    private static JsonObject updateStatus(Store s, Req req) {
        JsonObject rider = s.auth(req);
        JsonArray data = new JsonArray();
        for (JsonElement be : arrayOf(req.obj(), "bulk_array")) {
            JsonObject bulk = be.getAsJsonObject();
            JsonArray results = new JsonArray();
            boolean any = false;
            String firstRef = null;
            for (JsonElement ce : arrayOf(bulk, "consignments")) {
                JsonObject item = ce.getAsJsonObject();
                String ref = Store.str(item, "reference_number");
                if (firstRef == null) firstRef = ref;
                JsonObject c = s.consignment(ref);
                String error = null;
                if (c == null) error = "Consignment not found";
                else if (!Store.eq(c, "worker_id", Store.str(rider, "id"))) error = "Consignment is not on this rider's run";
                if (error == null) {
                    String status = outcome(Store.str(bulk, "status"));
                    if (status == null) status = outcome(Store.str(item, "status"));
                    if (status == null) error = "Unknown status";
                    else apply(s, rider, c, bulk, item, status);
                }
                any |= error == null;
                results.add(obj("reference_number", ref, "transaction_id", Store.str(item, "transaction_id"),
                        "success", String.valueOf(error == null), "should_retry", "false", "message", error));
            }
            String key = "pod/" + (firstRef == null ? s.id("bulk") : firstRef) + "/" + s.nextNumber();
            JsonObject images = obj("signature_image", s.uploadUrl(key + "/signature.jpg"), "poc_image", s.uploadUrl(key + "/poc.jpg"),
                    "kyc_image", s.uploadUrl(key + "/kyc.jpg"), "drs_image", s.uploadUrl(key + "/drs.jpg"),
                    "premise_image", s.uploadUrl(key + "/premise.jpg"));
            JsonObject mapping = mappingOf(bulk);
            images.add("image_proof_mapping", proofUrls(s, key, mapping, "poc_image_urls", ".jpg"));
            images.add("video_proof_mapping", proofUrls(s, key, mapping, "poc_video_urls", ".mp4"));
            data.add(obj("success", String.valueOf(any), "bulk_id", Store.str(bulk, "bulk_id"), "consignment_result", results, "image_url", images));
        }
        return ok(data);
    }

    /** "delivered" / "attempted" for the app's outcome words, else null. */
    static String outcome(String status) {
        if (status == null) return null;
        String st = status.toLowerCase();
        if (st.contains("incomplete")) return null;
        if (st.contains("undeliver") || st.contains("attempt") || st.contains("fail") || st.contains("rto")) return "attempted";
        if (st.contains("deliver") || st.equals("success") || st.contains("complete")) return "delivered";
        return null;
    }

    private static void apply(Store s, JsonObject rider, JsonObject c, JsonObject bulk, JsonObject item, String status) {
        boolean wasPending = Store.eq(c, "status", "incomplete");
        c.addProperty("status", status);
        c.addProperty("completion_time", System.currentTimeMillis());
        for (String k : new String[]{"receiverName", "receiverRelation", "reason_id", "delivery_failure_reason", "payment_info",
                "is_otp_validated", "piece_status_list", "hu_status_list", "is_partial_delivery", "kyc_photo_path", "notes"}) {
            if (item.has(k) && !item.get(k).isJsonNull()) c.add(k, item.get(k).deepCopy());
        }
        // a failed delivery the customer asked to have later: the day the rider rescheduled it to
        if (item.has("is_rescheduled") && item.get("is_rescheduled").getAsBoolean()) {
            c.addProperty("is_rescheduled", true);
            c.add("expected_delivery_date", item.get("expected_delivery_date").deepCopy());
            if (item.has("delivery_time_slot")) c.add("delivery_time_slot", item.get("delivery_time_slot").deepCopy());
        }
        for (String k : new String[]{"reason_id", "reason", "worker_comment", "receiver_name", "receiver_relation", "kyc_type_id",
                "kyc_number", "cod_collection_mode", "payment_details", "partial_delivery_reason", "late_delivery_reason", "lat", "lng"}) {
            if (bulk.has(k) && !bulk.get(k).isJsonNull()) c.add("last_" + k, bulk.get(k).deepCopy());
        }
        int attempts = (int) Store.num(c, "attempt_count");
        c.addProperty("attempt_count", String.valueOf(attempts + 1));
        if (wasPending && status.equals("delivered") && c.has("is_cod") && c.get("is_cod").getAsBoolean()) {
            double amount = Store.num(c, "cod_amount");
            String mode = codMode(item);
            if (mode == null) mode = codMode(bulk);
            // only what the payment list took in cash; with no list, the whole amount if the mode is cash
            double cash = cashOf(item);
            if (cash < 0) cash = cashOf(bulk);
            if (cash < 0) cash = mode == null || mode.equalsIgnoreCase("cash") || mode.equalsIgnoreCase("cod") ? amount : 0;
            if (cash > 0) {
                rider.addProperty("cash_in_hand", Store.num(rider, "cash_in_hand") + cash);
                JsonObject m = CashRoutes.movement(s, rider, "cod_collection", cash, Store.str(c, "reference_number"), "COD collected");
                m.addProperty("mode", "cash");
                // the cash to hand over at the branch
                s.list("cod_collections").add(obj("id", s.id("cod"), "reference_number", Store.str(c, "reference_number"),
                        "worker_id", Store.str(rider, "id"), "amount", cash, "mode", "cash", "created_at", now(), "settled", false));
            }
        }
    }

    private static String codMode(JsonObject o) {
        for (String list : new String[]{"payment_info", "payment_details"}) {
            if (o.has(list) && o.get(list).isJsonArray() && o.getAsJsonArray(list).size() > 0) {
                JsonObject p = o.getAsJsonArray(list).get(0).getAsJsonObject();
                return any(p, "cod_collection_mode", "type");
            }
        }
        return Store.str(o, "cod_collection_mode");
    }

    /** The sum of the cash entries of o's payment list (payment_info / payment_details), or -1 with none. */
    private static double cashOf(JsonObject o) {
        for (String list : new String[]{"payment_info", "payment_details"}) {
            if (o.has(list) && o.get(list).isJsonArray() && o.getAsJsonArray(list).size() > 0) {
                double cash = 0;
                for (JsonElement e : o.getAsJsonArray(list)) {
                    if ("cash".equalsIgnoreCase(any(e.getAsJsonObject(), "cod_collection_mode", "type"))) cash += Store.num(e.getAsJsonObject(), "cod_amount");
                }
                return cash;
            }
        }
        return -1;
    }

    private static JsonObject mappingOf(JsonObject bulk) {
        if (bulk.has("attempt_proof_mapping") && bulk.get("attempt_proof_mapping").isJsonObject()) return bulk.getAsJsonObject("attempt_proof_mapping");
        if (bulk.has("attemptProofMapping") && bulk.get("attemptProofMapping").isJsonObject()) return bulk.getAsJsonObject("attemptProofMapping");
        for (JsonElement ce : arrayOf(bulk, "consignments")) {
            JsonObject c = ce.getAsJsonObject();
            if (c.has("attempt_proof_mapping") && c.get("attempt_proof_mapping").isJsonObject()) return c.getAsJsonObject("attempt_proof_mapping");
        }
        return null;
    }

    /** For each requested proof group: a pre-signed URL per media path, the paths echoed back. */
    static JsonObject proofUrls(Store s, String key, JsonObject mapping, String group, String ext) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement ge : mapping == null ? new JsonArray() : arrayOf(mapping, group)) {
            JsonObject g = ge.getAsJsonObject();
            JsonArray paths = arrayOf(g, "path_list");
            JsonArray urls = new JsonArray();
            for (int i = 0; i < paths.size(); i++) urls.add(s.uploadUrl(key + "/proof-" + (++n) + ext));
            list.add(obj("count", paths.size(), "reference_number_list", arrayOf(g, "reference_number_list"),
                    "signed_url_list", urls, "path_list", paths));
        }
        if (list.size() > 0) out.add(group, list);
        return out;
    }

    // endregion

    // region delivery OTPs and KYC

    private static void otp(Router r, Store s) {
        // Resend: a new OTP for the task, sent to the receiver and handed to the app (it checks it locally).
        r.on("POST", API + "generateOtpOnDelivery", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String ref = any(body, "reference_number");
            String taskId = any(body, "task_id");
            JsonObject c = ref == null ? null : s.consignment(ref);
            JsonObject p = c == null ? s.pickupTask(taskId != null ? taskId : ref) : null;
            if (c == null && p == null) throw Routes.notFound("No task " + (ref != null ? ref : taskId));
            String otp = s.otp();
            String phone;
            if (c != null) {
                c.addProperty("otp", otp);
                phone = Store.str(c.getAsJsonObject("location"), "phone");
            } else {
                p.addProperty("otp", otp);
                phone = Store.str(p, "location_phone");
            }
            s.send(phone, "Your OTP for " + (ref != null ? ref : taskId) + " is " + otp);
            return ok(obj("otp", otp));
        });

        // Contactless delivery: an OTP for one consignment (or a bulk of them) sent to the given phone; the
        // consignment's own OTP (the first one's for a bulk) if it has one, as the app checks the one it listed.
        r.on("POST", API + "generateOtpForContactlessDelivery", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            List<String> refs = strings(body, "consignments");
            if (refs.isEmpty()) refs = List.of(need(body, "reference_number"));
            String otp = Store.str(s.consignment(refs.get(0)), "otp");
            if (otp == null) otp = s.otp();
            for (String ref : refs) {
                JsonObject c = s.consignment(ref);
                if (c == null) throw Routes.notFound("Consignment " + ref + " not found");
                c.addProperty("otp", otp);
                // Each OTP is also kept in s.otps under "task:" plus the task id, and
                // validateTaskOtp checks that entry before the consignment's own otp field.
                s.otps.put("task:" + Store.str(c, "task_id"), otp);
            }
            String phone = any(body, "otp_phone");
            if (phone == null) phone = Store.str(s.consignment(refs.get(0)).getAsJsonObject("location"), "phone");
            s.send(phone, "Your contactless delivery OTP is " + otp);
            JsonObject o = ok();
            o.addProperty("otp", otp);
            return o;
        });
        r.on("POST", API + "consignment/bulkDeliveryOtp", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            List<String> refs = strings(body, "consignments");
            if (refs.isEmpty()) throw bad("consignments is required");
            String otp = s.otp();
            String phone = any(body, "otp_phone");
            for (String ref : refs) {
                JsonObject c = s.consignment(ref);
                if (c == null) throw Routes.notFound("Consignment " + ref + " not found");
                c.addProperty("otp", otp);
                s.otps.put("task:" + Store.str(c, "task_id"), otp);
                if (phone == null) phone = Store.str(c.getAsJsonObject("location"), "phone");
            }
            s.send(phone, "Your OTP for " + refs.size() + " shipment(s) is " + otp
                    + (body.has("reason_name") ? " (" + Store.str(body, "reason_name") + ")" : ""));
            JsonObject o = ok();
            o.addProperty("otp", otp);
            return o;
        });
        r.on("POST", API + "validateTaskOtp", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String otp = need(body, "otp");
            List<String> tasks = strings(body, "task_id_list");
            if (tasks.isEmpty()) throw bad("task_id_list is required");
            boolean valid = true;
            for (String t : tasks) {
                JsonObject c = Store.first(s.list("consignments"), x -> Store.eq(x, "task_id", t) || Store.eq(x, "reference_number", t));
                // A task with no s.otps entry and no matching consignment expects null, so every
                // OTP fails for it and the whole list comes back invalid.
                String expected = s.otps.containsKey("task:" + t) ? s.otps.get("task:" + t) : Store.str(c, "otp");
                valid &= otp.equals(expected);
            }
            if (valid) for (String t : tasks) {
                JsonObject c = Store.first(s.list("consignments"), x -> Store.eq(x, "task_id", t) || Store.eq(x, "reference_number", t));
                if (c != null) c.addProperty("is_otp_validated", true);
            }
            // success is always true, and only is_valid tells a wrong OTP from a right one.
            return obj("status", "OK", "success", true, "is_valid", valid);
        });

        // KYC at delivery: the document number must match the document type's pattern; the KYC name must match the receiver.
        r.on("POST", API + "consignment/validate/kyc", req -> kyc(s, req));
        r.on("POST", API + "consignment/validate/pickup/kyc", req -> kyc(s, req));
        r.on("POST", API + "consignment/validate/kycname", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String kyc = normal(any(body, "kyc_name"));
            String receiver = normal(any(body, "receiver_name", "consignee_name"));
            if (kyc.isEmpty()) throw bad("Name on the document is required");
            if (!receiver.isEmpty() && !(receiver.contains(kyc) || kyc.contains(receiver)
                    || receiver.split(" ")[0].equals(kyc.split(" ")[0]))) {
                throw bad("Name on the document does not match the receiver's name");
            }
            return ok();
        });
    }

    private static String normal(String s) {
        return s == null ? "" : s.trim().toLowerCase().replaceAll("\\s+", " ");
    }

    private static JsonObject kyc(Store s, Req req) {
        s.auth(req);
        JsonObject body = req.obj();
        String type = any(body, "documentType", "validationType");
        String number = any(body, "documentId");
        if (number == null) throw bad("Document number is required");
        // the name check of a pickup KYC: the name read off the document against the shipper's
        String read = normal(any(body, "name")), shipper = normal(any(body, "shipperName"));
        // With an empty shipperName, any non-empty name read off the document passes, since every
        // string contains the empty string.
        if ("NAME".equals(any(body, "validationType")) && (read.isEmpty() || !(read.contains(shipper) || shipper.contains(read)))) {
            throw bad("Name on the document does not match the shipper's name");
        }
        JsonObject doc = null;
        for (JsonElement e : s.obj("app_settings").has("delivery_kyc_list") ? s.obj("app_settings").getAsJsonArray("delivery_kyc_list") : new JsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (type != null && (Store.eq(d, "id", type) || Store.eq(d, "type", type) || Store.eq(d, "name", type)
                    || Store.eq(d, "live_validation_type", type))) doc = d;
        }
        String regex = Store.str(doc, "value_regex");
        // The number is trimmed and upper-cased before matching, and when no delivery_kyc_list
        // entry matches the type, or the entry has no value_regex, any number is accepted.
        if (regex != null && !number.trim().toUpperCase().matches(regex)) throw bad("Invalid " + Store.str(doc, "name") + " number");
        JsonObject entry = copy(body);
        entry.addProperty("validated_at", now());
        s.list("kyc_validations").add(entry);
        return ok();
    }

    // endregion

    // region per-task actions

    private static void taskActions(Router r, Store s) {
        r.on("POST", API + "updateTaskGeolocation", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String taskId = need(body, "task_id");
            JsonObject c = Store.first(s.list("consignments"), x -> Store.eq(x, "task_id", taskId) || Store.eq(x, "reference_number", taskId));
            JsonObject p = c == null ? s.pickupTask(taskId) : null;
            if (c == null && p == null) throw Routes.notFound("No task " + taskId);
            if (c != null) {
                JsonObject loc = c.getAsJsonObject("location");
                loc.addProperty("lat", Double.parseDouble(need(body, "lat")));
                loc.addProperty("lng", Double.parseDouble(need(body, "lng")));
                c.addProperty("is_address_updated", true);
            } else {
                p.addProperty("location_lat", need(body, "lat"));
                p.addProperty("location_lng", need(body, "lng"));
            }
            return ok();
        });
        r.on("POST", API + "consignment/deliveryArrival", req -> taskEvent(s, req, "arrival_time", "arrival_time"));
        r.on("POST", API + "consignment/startUnloading", req -> taskEvent(s, req, "unloading_start_time", "unloading_start_time"));
        r.on("POST", API + "consignments/callLogs/add", req -> AccountRoutes.record(s, req, "call_logs"));
        // Number masking: the bridge call is placed between the rider's phone and the receiver's.
        r.on("POST", API + "requestBridgeCall", req -> {
            JsonObject rider = s.auth(req);
            JsonObject entry = copy(req.obj());
            entry.addProperty("rider_phone", Store.str(rider, "phone"));
            // The call is only recorded in bridge_calls, with the rider's phone and the configured
            // static_bridge_number, and no call is placed.
            entry.addProperty("bridge_number", Store.str(s.obj("app_settings"), "static_bridge_number"));
            entry.addProperty("requested_at", now());
            s.list("bridge_calls").add(entry);
            return ok();
        });
        r.on("GET", API + "consignment/v1/fetchAndValidate", req -> {
            JsonObject rider = s.auth(req);
            String ref = Routes.query(req, "reference_number");
            JsonObject c = s.consignment(ref);
            if (c == null) throw Routes.notFound("Consignment " + ref + " not found");
            boolean mine = Store.eq(c, "worker_id", Store.str(rider, "id"));
            if (!mine) throw bad(ref + " is not on your run");
            JsonObject loc = c.getAsJsonObject("location");
            JsonObject hub = s.hub(Store.str(rider, "hub_id"));
            JsonObject wa = s.obj("app_settings").has("whatsapp_config") ? s.obj("app_settings").getAsJsonObject("whatsapp_config") : new JsonObject();
            String text = Store.str(wa, "msgTxt") + " Shipment " + ref + " for " + Store.str(loc, "name") + " (" + Routes.query(req, "action") + ").";
            return ok(obj("destination_whatsapp_config", obj("country", Store.str(loc, "country"), "country_code", Store.str(wa, "country_code"), "msgTxt", text),
                    "origin_whatsapp_config", obj("country", "India", "country_code", Store.str(wa, "country_code"), "msgTxt", text + " From " + Store.str(hub, "name"))));
        });
        // Routing label data for printing: one entry per consignment (piece range for piece labels).
        r.on("POST", API + "getRoutingLabelData", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            JsonArray out = new JsonArray();
            for (String ref : strings(body, "referenceNumbers")) out.add(label(s, rider, ref, body));
            return ok(out);
        });
        // A label PDF (one page per consignment) built from the stored consignments.
        r.on("POST", API + "getConsignmentLabelStream", req -> {
            s.auth(req);
            List<String> refs = strings(req.obj(), "consignmentIds");
            if (refs.isEmpty()) throw bad("consignmentIds is required");
            StringBuilder text = new StringBuilder();
            for (String ref : refs) {
                JsonObject c = s.consignment(ref);
                if (c == null) throw Routes.notFound("Consignment " + ref + " not found");
                JsonObject loc = c.getAsJsonObject("location");
                text.append(ref).append(" | ").append(Store.str(loc, "name")).append(" | ").append(Store.str(loc, "address_line_1"))
                        .append(", ").append(Store.str(loc, "city")).append(" ").append(Store.str(loc, "pincode")).append('\n');
            }
            // Pdf.of puts all of these lines on a single A4 page, one text line per consignment,
            // and lines that run past the bottom of the page fall outside it.
            return Reply.bytes(200, "application/pdf", Pdf.of(text.toString()));
        });

        // Quality check: the consignments' QC images and status are stored on them.
        r.on("POST", API + "v1/consignment/consignmentVerification/update", req -> {
            s.auth(req);
            JsonArray failed = new JsonArray();
            for (JsonElement e : arrayOf(req.obj(), "consignments")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject c = s.consignment(Store.str(item, "reference_number"));
                if (c == null) {
                    failed.add(Store.str(item, "reference_number") + ": consignment not found");
                    continue;
                }
                c.addProperty("qc_status", true);
                for (String k : new String[]{"quality_check_image_list", "uploadedQcImagesList"}) {
                    if (item.has(k) && !item.get(k).isJsonNull()) c.add("quality_check_image_list", item.get(k).deepCopy());
                }
            }
            return ok(obj("success", failed.size() == 0, "failures", failed));
        });
        r.on("POST", API + "v1/consignment/resetQCDataAndStatus", req -> {
            s.auth(req);
            JsonObject c = s.consignment(need(req.obj(), "reference_number"));
            if (c == null) throw Routes.notFound("Consignment not found");
            c.addProperty("qc_status", false);
            c.add("quality_check_image_list", new JsonArray());
            return ok();
        });
    }

    private static JsonObject taskEvent(Store s, Req req, String key, String stored) {
        s.auth(req);
        JsonObject body = req.obj();
        String ref = any(body, "reference_number", "task_id");
        JsonObject c = s.consignment(ref);
        if (c == null) c = Store.first(s.list("consignments"), x -> Store.eq(x, "task_id", Store.str(body, "task_id")));
        if (c == null) return obj("status", "FAILED", "success", false, "statusCode", "404", "message", "Task not found");
        c.add(stored, body.get(key));
        return obj("status", "OK", "success", true, "statusCode", "200", "message", "Saved");
    }

    private static JsonObject label(Store s, JsonObject rider, String ref, JsonObject body) {
        JsonObject c = s.consignment(ref);
        JsonObject pickupCn = null;
        if (c == null) {
            for (JsonObject p : Store.where(s.list("pickup_tasks"), p -> true)) {
                for (JsonElement e : arrayOf(p, "consignments")) if (Store.eq(e.getAsJsonObject(), "reference_number", ref)) pickupCn = e.getAsJsonObject();
            }
            if (pickupCn == null) {
                for (JsonObject b : Store.where(s.list("bookings"), b -> true)) {
                    for (JsonElement e : arrayOf(b, "consignments")) if (Store.eq(e.getAsJsonObject(), "reference_number", ref)) pickupCn = e.getAsJsonObject();
                }
            }
            if (pickupCn == null) throw Routes.notFound("Consignment " + ref + " not found");
        }
        JsonObject loc = c != null ? c.getAsJsonObject("location")
                : pickupCn.has("deliverylocation") && pickupCn.get("deliverylocation").isJsonObject() ? pickupCn.getAsJsonObject("deliverylocation") : new JsonObject();
        JsonObject hub = s.hub(Store.str(rider, "hub_id"));
        int pieces = (int) Math.max(1, Store.num(c != null ? c : pickupCn, "num_pieces"));
        int from = body.has("isPieceLevelLabel") && body.get("isPieceLevelLabel").getAsBoolean() ? (int) Math.max(1, Store.num(body, "fromPiece")) : 1;
        int to = body.has("isPieceLevelLabel") && body.get("isPieceLevelLabel").getAsBoolean() ? (int) Math.max(from, Store.num(body, "toPiece")) : pieces;
        JsonArray barcodes = new JsonArray();
        for (int i = from; i <= to; i++) {
            // ORIGIN_REGION is always SOUTH and MODE_CODE_ALIAS always SURFACE, and the 1D barcode
            // gets a three-digit piece suffix only when there are several pieces (piece 2 of 3
            // gives the reference followed by 002).
            barcodes.add(obj("TOTAL_ONED_BARCODE", ref + (pieces > 1 ? String.format("%03d", i) : ""), "TOTAL_TWOD_BARCODE", ref,
                    "TS_ROUTE", Store.str(hub, "code") + "-" + Store.str(loc, "pincode"), "DEST_OFF_CODE", Store.str(loc, "pincode"),
                    "ORIGIN_REGION", "SOUTH", "DESTINATION_REGION", String.valueOf(Store.str(loc, "state")).toUpperCase(),
                    "TS_ROUTE_ALIAS", Store.str(hub, "code"), "DEST_OFF_ALIAS", Store.str(loc, "city"), "DEST_RO_BR_ALIAS", Store.str(loc, "city"),
                    "PAY_BASIS", Store.num(c != null ? c : pickupCn, "cod_amount") > 0 ? "COD" : "CREDIT", "MODE_CODE_ALIAS", "SURFACE",
                    "CURRENT_CHILDNUM", String.valueOf(i), "NO_OF_PCS", String.valueOf(pieces)));
        }
        JsonObject src = c != null ? c : pickupCn;
        return obj("reference_number", ref, "customer_reference_number", Store.str(src, "customer_reference_number"),
                "cust_code", Store.str(src, "customer_code"), "customer_name", Store.str(src, "customer_name"),
                "dst_name", Store.str(loc, "name"), "dst_address_line_1", Store.str(loc, "address_line_1"),
                "dst_address_line_2", Store.str(loc, "address_line_2"), "dst_city", Store.str(loc, "city"),
                "dst_state", Store.str(loc, "state"), "dst_pincode", Store.str(loc, "pincode"), "dst_phone", Store.str(loc, "phone"),
                "created_at", System.currentTimeMillis(), "barcode_details", barcodes,
                "booking_service_type_id", Store.str(src, "service_type_id"), "weight", (long) Math.ceil(Store.num(src, "weight")),
                "payment_mode", Store.num(src, "cod_amount") > 0 ? "COD" : "PREPAID", "amount", (long) Store.num(src, "cod_amount"),
                "cod_currency", "INR", "cod_favor_of", Store.str(src, "cod_favor_of"), "org_office_code", Store.str(hub, "code"),
                "isCustomerCategoryLtl", false);
    }

    // endregion

    // region FDM and return-to-branch

    private static void hubOps(Router r, Store s) {
        r.on("GET", API + "getFDMDetails", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject m : Store.where(s.list("fdm_manifests"), m -> Store.eq(m, "worker_id", Store.str(rider, "id"))
                    && Store.eq(m, "status", "pending"))) {
                out.add(obj("manifestNumber", Store.str(m, "manifestNumber"), "consignments", m.get("consignments")));
            }
            return ok(obj("manifestDetails", out));
        });
        // FDM acceptance: accepted consignments join the rider's run; rejected ones stay at the hub.
        r.on("POST", API + "changeFDMStatus", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String number = Store.str(body, "manifestNumber");
            JsonObject m = Store.first(s.list("fdm_manifests"), x -> Store.eq(x, "manifestNumber", number));
            if (m == null) throw Routes.notFound("Manifest " + number + " not found");
            JsonArray failures = new JsonArray();
            for (String ref : strings(body, "acceptedConsignmentArray")) {
                JsonObject c = s.consignment(ref);
                if (c == null || !strings(m, "consignments").contains(ref)) {
                    failures.add(ref);
                    continue;
                }
                c.addProperty("worker_id", Store.str(rider, "id"));
                c.addProperty("status", "incomplete");
            }
            for (String ref : strings(body, "rejectedConsignmentArray")) {
                JsonObject c = s.consignment(ref);
                if (c == null) failures.add(ref);
                else c.addProperty("fdm_rejected", true);
            }
            m.addProperty("status", "closed");
            return obj("status", "OK", "data", obj("failureArray", failures));
        });
        r.on("GET", API + "rtbconsignmentlist", req -> {
            JsonObject rider = s.auth(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(s.list("rtb_consignments"), c -> Store.eq(c, "worker_id", Store.str(rider, "id")))) out.add(copy(c));
            return ok(out);
        });
    }

    // endregion

    // region vehicle loading (FLM trips)

    /** The trip's loading sheet: its consignments with their scan state, the saved draft and the freeze flag. */
    private static JsonObject loadingSheet(Store s, JsonObject trip) {
        JsonObject draft = trip.has("loading_draft") ? trip : obj("loading_draft", new JsonArray());
        JsonArray items = new JsonArray(), parents = new JsonArray(), adhoc = new JsonArray();
        JsonObject hub = s.hub(Store.str(trip, "hub_id"));
        List<String> tripRefs = new java.util.ArrayList<>();
        for (JsonObject c : Store.where(s.list("consignments"), c -> Store.eq(c, "trip_id", Store.str(trip, "id"))
                || Store.eq(c, "worker_id", Store.str(trip, "worker_id")) && RUN.contains(String.valueOf(Store.str(c, "status"))))) {
            String ref = Store.str(c, "reference_number");
            tripRefs.add(ref);
            JsonObject d = draftEntry(draft, ref);
            JsonObject o = copy(c);
            o.addProperty("parent_reference_number", ref);
            o.addProperty("next_trip_reference_number", Store.str(trip, "trip_reference_number"));
            o.addProperty("route_next_hub_code", Store.str(hub, "code"));
            o.addProperty("route_next_hub_name", Store.str(hub, "name"));
            o.addProperty("allow_partial_loading", true);
            o.addProperty("scanned_status", d != null && d.has("scanned_status") && d.get("scanned_status").getAsBoolean());
            o.addProperty("loading_image", d == null ? "" : Store.str(d, "image"));
            items.add(o);
            JsonArray children = new JsonArray();
            for (JsonElement p : arrayOf(c, "pieces_detail")) children.add(obj("reference_number", Store.str(p.getAsJsonObject(), "reference_number")));
            parents.add(obj("reference_number", ref, "all_children", children));
        }
        for (JsonElement e : arrayOf(draft, "loading_draft")) {
            String ref = Store.str(e.getAsJsonObject(), "reference_number");
            if (!tripRefs.contains(ref)) adhoc.add(ref);
        }
        JsonObject t = tripData(s, trip);
        t.add("consignments", items);
        t.add("parent_consignment_details", parents);
        t.add("adhoc_consignments_list", adhoc);
        t.addProperty("pending_loading_consignments_count", (int) items.asList().stream()
                .filter(i -> !i.getAsJsonObject().get("scanned_status").getAsBoolean()).count());
        t.addProperty("allow_fluid_loading", true);
        t.addProperty("is_freeze", trip.has("is_freeze") && trip.get("is_freeze").getAsBoolean());
        t.addProperty("is_complete", Store.eq(trip, "status", "completed"));
        t.addProperty("organisation_reference_number", Store.str(trip, "trip_reference_number"));
        t.addProperty("route", Store.str(hub, "code"));
        // These are fixed values: no e-way bill needed, a valid trip sheet, and, when the trip has
        // no vehicle fields, a two-wheeler with make id VM-2W.
        t.addProperty("ewb_status", "not_required");
        t.addProperty("trip_sheet_validity_status", "valid");
        t.addProperty("vehicle_make", trip.has("vehicle_make") ? Store.str(trip, "vehicle_make") : "Two-wheeler");
        t.addProperty("vehicle_make_id", trip.has("vehicle_make_id") ? Store.str(trip, "vehicle_make_id") : "VM-2W");
        t.addProperty("vehicle_service_time_mins", (int) Store.num(trip, "vehicle_service_time_mins"));
        // is_manual_trip and is_synced_external are always false, and the draft comes from the
        // trip or is empty when the trip holds none.
        t.add("extra_details", obj("loading_draft", arrayOf(draft, "loading_draft"), "is_freeze", t.get("is_freeze"),
                "driver_name", Store.str(trip, "driver_name"), "driver_mobile_number", Store.str(trip, "driver_mobile_number"),
                "is_manual_trip", false, "is_synced_external", false));
        return t;
    }

    private static JsonObject draftEntry(JsonObject holder, String ref) {
        for (JsonElement e : arrayOf(holder, "loading_draft")) if (Store.eq(e.getAsJsonObject(), "reference_number", ref)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject loadingTrip(Store s, JsonObject rider, String tripId) {
        JsonObject trip = tripId == null || tripId.isEmpty() ? s.currentTrip(Store.str(rider, "id"))
                : Store.first(s.list("trips"), t -> Store.eq(t, "id", tripId) || Store.eq(t, "trip_reference_number", tripId));
        if (trip == null) throw bad("Worker has no trip assigned");
        return trip;
    }

    private static void loading(Router r, Store s) {
        r.on("GET", "/api/Riderapp/trips/getTripDetailForLoading", req -> {
            JsonObject rider = s.auth(req);
            return ok(loadingSheet(s, loadingTrip(s, rider, req.q("trip_id"))));
        });
        r.on("POST", API + "trips/loading/saveDraft", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            JsonObject trip = loadingTrip(s, rider, Store.str(body, "trip_id"));
            if (trip.has("is_freeze") && trip.get("is_freeze").getAsBoolean()) throw bad("Loading of this trip is already complete");
            JsonArray draft = arrayOf(body, "loading_draft");
            trip.add("loading_draft", draft.deepCopy());
            JsonObject last = draft.size() == 0 ? obj("image", "", "reference_number", "", "scan_time", 0, "scanned_status", false)
                    : draft.get(draft.size() - 1).getAsJsonObject().deepCopy();
            if (last.has("scan_time")) last.addProperty("scan_time", (long) Store.num(last, "scan_time"));
            return ok(last);
        });
        r.on("POST", API + "trips/trip/freeze", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            JsonObject trip = loadingTrip(s, rider, Store.str(body, "trip_id"));
            trip.add("loading_draft", arrayOf(body, "loading_draft").deepCopy());
            trip.add("driver_name", body.get("driver_name"));
            trip.add("driver_mobile_number", body.get("driver_mobile_number"));
            trip.addProperty("is_freeze", true);
            return ok(loadingSheet(s, trip));
        });
    }

    // endregion
}

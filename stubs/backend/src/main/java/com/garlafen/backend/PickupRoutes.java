/*
 * Stands in for the backend's pickup endpoints: the rider's pickup task lists (scheduled, ADM,
 * online bookings), prepare-PRS, pickup status sync (picked up / not picked up, ad hoc, ADM
 * arrival and reset), rescheduling, consignment-number series, soft-data and child-CN checks,
 * commodities, pincode categories and the consignor OTP.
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
import static com.garlafen.backend.TaskRoutes.arrayOf;

import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Serves the rider's pickup endpoints by reading and changing the lists held in the shared Store,
 * with register wiring five groups of routes onto the router. Each handler first calls s.auth and
 * then works on pickup_tasks, client_series, commodities, softdata or the OTP map, building its
 * answers with the Routes helpers. A task moves through the states here: preparePRS turns open
 * tasks, or the rider's pre_assigned ones, into incomplete. The list routes give an incomplete
 * task with no OTP a new OTP and text it to the location phone. The status sync routes then set
 * the task to success or failed from the posted status text, merge the picked consignments and
 * answer each task with upload URLs for its proofs.
 */
final class PickupRoutes {

    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    private PickupRoutes() {
    }

    static void register(Router r, Store s) {
        lists(r, s);
        prs(r, s);
        statusSync(r, s);
        scanning(r, s);
        consignorOtp(r, s);
    }

    // region task lists

    private static boolean isAdm(JsonObject t) {
        return Store.eq(t, "task_type", "adm_pickup");
    }

    private static boolean isFrob(JsonObject t) {
        return Store.eq(t, "pickup_type", "frob");
    }

    private static JsonObject tasks(Store s, JsonObject rider, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> Store.eq(t, "worker_id", Store.str(rider, "id"))
                && List.of("incomplete", "success", "failed").contains(String.valueOf(Store.str(t, "task_status"))) && test.test(t))) {
            if (Store.eq(t, "task_status", "incomplete") && Store.str(t, "otp") == null) {
                t.addProperty("otp", s.otp());
                s.send(Store.str(t, "location_phone"), "Your pickup OTP for " + Store.str(t, "task_reference_number") + " is " + Store.str(t, "otp"));
            }
            JsonObject o = copy(t);
            o.addProperty("consignment_count", arrayOf(t, "consignments").size());
            out.add(o);
        }
        return ok(out);
    }

    private static void lists(Router r, Store s) {
        r.on("GET", API + "currentTasksPickup", req -> {
            JsonObject rider = s.auth(req);
            String taskId = Routes.query(req, "task_id");
            return tasks(s, rider, t -> !isAdm(t) && !isFrob(t) && (taskId.isEmpty() || Store.eq(t, "id", taskId)));
        });
        r.on("GET", API + "currentTasksAdmPickup", req -> tasks(s, s.auth(req), PickupRoutes::isAdm));
        r.on("GET", API + "currentTasksFrob", req -> tasks(s, s.auth(req), PickupRoutes::isFrob));

        // The consignments (soft data) of a pickup task, ten to a page.
        r.on("GET", API + "getTaskConsignments", req -> {
            s.auth(req);
            JsonObject t = s.pickupTask(Routes.query(req, "task_id"));
            if (t == null) throw Routes.notFound("Pickup task not found");
            int page = Math.max(1, parseInt(req.q("page_number"), 1));
            JsonArray all = arrayOf(t, "consignments");
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) out.add(all.get(i).deepCopy());
            JsonObject o = ok();
            o.add("consignment_list", out);
            o.add("paginationData", obj("is_next_present", all.size() > page * 10, "page_number", page));
            return o;
        });
    }

    static int parseInt(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return fallback;
        }
    }

    // endregion

    // region prepare PRS

    private static void prs(Router r, Store s) {
        r.on("GET", API + "consignmentsForPRS", req -> {
            JsonObject rider = s.auth(req);
            JsonArray pre = new JsonArray(), open = new JsonArray();
            for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> Store.eq(t, "task_status", "pre_assigned")
                    && Store.eq(t, "worker_id", Store.str(rider, "id")))) pre.add(copy(t));
            for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> Store.eq(t, "task_status", "open")
                    && Store.eq(t, "hub_id", Store.str(rider, "hub_id")))) open.add(copy(t));
            return ok(obj("preassigned", pre, "open", open));
        });
        r.on("POST", API + "preparePRS", req -> {
            JsonObject rider = s.auth(req);
            JsonArray results = new JsonArray();
            for (JsonElement e : arrayOf(req.obj(), "tasks")) {
                JsonObject item = e.getAsJsonObject();
                String id = any(item, "id");
                JsonObject t = s.pickupTask(id);
                boolean mine = t != null && (Store.eq(t, "task_status", "open") || (Store.eq(t, "task_status", "pre_assigned")
                        && Store.eq(t, "worker_id", Store.str(rider, "id"))));
                if (mine) {
                    t.addProperty("worker_id", Store.str(rider, "id"));
                    t.addProperty("task_status", "incomplete");
                    t.addProperty("acceptance_time", String.valueOf(System.currentTimeMillis()));
                    t.addProperty("selection_time", System.currentTimeMillis());
                }
                boolean already = t != null && Store.eq(t, "task_status", "incomplete") && Store.eq(t, "worker_id", Store.str(rider, "id"));
                boolean success = mine || already;
                results.add(obj("task_id", id, "transaction_id", Store.str(item, "transaction_id"), "success", success,
                        "should_retry", false, "message", t == null ? "Task not found" : success ? null : "Task is assigned to another rider",
                        "task_data_present", success, "tasks", success ? copy(t) : null));
            }
            return ok(results);
        });
    }

    // endregion

    // region pickup status sync

    private static void statusSync(Router r, Store s) {
        r.on("POST", API + "updatePickupTaskStatus", req -> pickupStatus(s, req, false));
        r.on("POST", API + "updateAdmTaskStatus", req -> pickupStatus(s, req, true));

        // Ad hoc pickup: a pickup the rider adds on the spot, created already picked up.
        r.on("POST", API + "createAdhocPickupTask", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            String customerId = any(body, "customer_id");
            JsonObject task = obj("id", s.id("adhoc"), "task_reference_number", "ADHOC-" + s.nextNumber(),
                    "worker_id", Store.str(rider, "id"), "task_type", "pickup", "pickup_type", "adhoc", "hub_id", Store.str(rider, "hub_id"),
                    "customer_id", customerId, "location_address_line_1", Store.str(body, "address_line_1"),
                    "location_address_line_2", Store.str(body, "address_line_2"), "location_pincode", Store.str(body, "pincode"),
                    "location_lat", Store.str(body, "lat"), "location_lng", Store.str(body, "lng"),
                    "task_status", status(Store.str(body, "status")), "completion_time", System.currentTimeMillis(),
                    "consignments", pickedConsignments(body), "created_at", now());
            s.list("pickup_tasks").add(task);
            JsonObject result = result(s, body, task, null);
            // the app deletes its queued row by the task id it posted
            result.addProperty("task_id", Store.str(body, "id"));
            return ok(result);
        });

        r.on("POST", API + "arrivedAtLocationForPickup", req -> adm(s, req, "arrival"));
        r.on("POST", API + "arrivedForAdmPickup", req -> adm(s, req, "arrival"));
        r.on("POST", API + "resetAdmPickup", req -> adm(s, req, "reset"));

        // Rescheduling: the slots of a date (from the seed's pickup_slots), then moving the task to one.
        r.on("GET", API + "getReschedulingPickupSlots", req -> {
            s.auth(req);
            LocalDate date;
            try {
                date = LocalDate.parse(Routes.query(req, "date"));
            } catch (Exception e) {
                throw bad("date must be yyyy-MM-dd");
            }
            if (date.isBefore(LocalDate.now(IST))) throw bad("Choose today or a later date");
            JsonArray slots = new JsonArray();
            for (JsonElement e : s.list("pickup_slots")) {
                String[] hours = e.getAsString().split("-");
                long start = date.atTime(java.time.LocalTime.parse(hours[0])).atZone(IST).toInstant().toEpochMilli();
                long end = date.atTime(java.time.LocalTime.parse(hours[1])).atZone(IST).toInstant().toEpochMilli();
                if (end > System.currentTimeMillis()) slots.add(obj("time_slot_start", start, "time_slot_end", end));
            }
            JsonObject o = ok();
            o.add("pickup_slots", slots);
            return o;
        });
        r.on("POST", API + "reschedulePickupTask", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            JsonObject t = s.pickupTask(need(body, "id"));
            if (t == null || !Store.eq(t, "worker_id", Store.str(rider, "id"))) throw Routes.notFound("Pickup task not found");
            long start = (long) Store.num(body, "time_slot_start"), end = (long) Store.num(body, "time_slot_end");
            if (start <= 0 || end <= start) throw bad("Choose a time slot");
            t.addProperty("time_slot_start", start);
            t.addProperty("time_slot_end", end);
            t.addProperty("is_rescheduled", true);
            return ok(obj("time_slot_start", start, "time_slot_end", end));
        });
    }

    private static String status(String s) {
        String st = s == null ? "" : s.toLowerCase();
        if (st.contains("fail") || st.contains("not")) return "failed";
        if (st.contains("success") || st.contains("complete") || st.contains("picked")) return "success";
        return null;
    }

    private static JsonArray pickedConsignments(JsonObject taskModel) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arrayOf(taskModel, "consignments")) {
            JsonObject c = copy(e.getAsJsonObject());
            c.addProperty("status", "picked_up");
            out.add(c);
        }
        return out;
    }

    /**
     * UpdatePickupTaskStatusPostModel {tasks: [PickupTaskModel]}: each task of the rider becomes
     * success (its consignments picked up, new ones added) or failed (with the reason); answers a
     * result per task with pre-signed URLs for its proof images.
     */
    private static JsonObject pickupStatus(Store s, Req req, boolean adm) {
        JsonObject rider = s.auth(req);
        JsonArray data = new JsonArray();
        for (JsonElement e : arrayOf(req.obj(), "tasks")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject t = s.pickupTask(Store.str(item, "id"));
            String error = null;
            if (t == null) error = "Pickup task not found";
            else if (!Store.eq(t, "worker_id", Store.str(rider, "id"))) error = "Task is assigned to another rider";
            String status = status(Store.str(item, "status"));
            if (error == null && status == null) error = "Unknown status " + Store.str(item, "status");
            if (error == null) {
                t.addProperty("task_status", status);
                t.addProperty("completion_time", System.currentTimeMillis());
                for (String k : new String[]{"failure_reason", "failure_reason_id", "worker_comment", "rescheduled_date", "otp", "pickup_kyc_object"}) {
                    if (item.has(k) && !item.get(k).isJsonNull()) t.add(k, item.get(k).deepCopy());
                }
                if (status.equals("success")) {
                    JsonArray picked = pickedConsignments(item);
                    Set<String> refs = new LinkedHashSet<>();
                    for (JsonElement c : picked) refs.add(Store.str(c.getAsJsonObject(), "reference_number"));
                    JsonArray merged = new JsonArray();
                    for (JsonElement c : arrayOf(t, "consignments")) {
                        JsonObject old = c.getAsJsonObject();
                        if (!refs.contains(Store.str(old, "reference_number"))) {
                            old.addProperty("status", picked.size() > 0 ? "not_picked_up" : "picked_up");
                            merged.add(old);
                        }
                    }
                    picked.forEach(merged::add);
                    t.add("consignments", merged);
                    if (item.has("numberOfPieces")) t.add("pieces_picked", item.get("numberOfPieces"));
                    if (item.has("shippingCharges")) t.add("shipping_charges", item.get("shippingCharges"));
                }
            }
            JsonObject res = result(s, item, t, error);
            data.add(res);
        }
        return ok(data);
    }

    private static JsonObject result(Store s, JsonObject item, JsonObject t, String error) {
        String key = "pickup/" + (t == null ? "unknown" : Store.str(t, "id")) + "/" + s.nextNumber();
        JsonObject mapping = item.has("attemptProofMapping") && item.get("attemptProofMapping").isJsonObject()
                ? item.getAsJsonObject("attemptProofMapping") : null;
        return obj("task_id", t == null ? Store.str(item, "id") : Store.str(t, "id"), "transaction_id", Store.str(item, "transaction_id"),
                "success", error == null, "should_retry", false, "message", error, "reason", error,
                "poc_image", s.uploadUrl(key + "/poc.jpg"), "premise_image", s.uploadUrl(key + "/premise.jpg"),
                "image_proof_mapping", TaskRoutes.proofUrls(s, key, mapping, "poc_image_urls", ".jpg"),
                "video_proof_mapping", TaskRoutes.proofUrls(s, key, mapping, "poc_video_urls", ".mp4"));
    }

    /** ADM arrival / reset: recorded on the task; the posted model is echoed back (the app reads its transaction id). */
    private static JsonObject adm(Store s, Req req, String what) {
        JsonObject rider = s.auth(req);
        JsonObject body = req.obj();
        String id = any(body, "task_id", "taskId", "id");
        JsonObject t = s.pickupTask(id);
        if (t == null || !Store.eq(t, "worker_id", Store.str(rider, "id"))) throw Routes.notFound("Pickup task not found");
        if (what.equals("arrival")) {
            t.add("arrival_time", body.has("arrival_time") ? body.get("arrival_time") : Routes.tree(String.valueOf(System.currentTimeMillis())));
            t.add("arrival_lat", body.get("lat"));
            t.add("arrival_lng", body.get("lng"));
        } else {
            t.addProperty("task_status", "incomplete");
            t.remove("arrival_time");
            t.add("reset_time", body.get("reset_time"));
        }
        JsonObject o = copy(body);
        o.addProperty("status", "OK");
        return o;
    }

    // endregion

    // region series, soft data, child CNs, commodities

    /** The consignment-number ranges of the given clients (and the retail series), from client_series. */
    private static JsonArray ranges(Store s, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.where(s.list("client_series"), test)) {
            JsonArray range = new JsonArray();
            range.add(obj("start", (long) Store.num(c, "start"), "end", (long) Store.num(c, "end")));
            out.add(obj("prefix", Store.str(c, "prefix"), "range", range, "customer_id", Store.str(c, "customer_id")));
        }
        return out;
    }

    /** A pickup-side consignment (soft data booked by a client) by reference number. */
    private static JsonObject softData(Store s, String ref) {
        for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> true)) {
            for (JsonElement e : arrayOf(t, "consignments")) {
                JsonObject c = e.getAsJsonObject();
                if (Store.eq(c, "reference_number", ref) || Store.eq(c, "ebooking_number", ref)) {
                    JsonObject o = copy(c);
                    o.addProperty("customer_id", Store.str(t, "customer_id"));
                    return o;
                }
            }
        }
        return null;
    }

    private static void scanning(Router r, Store s) {
        r.on("POST", API + "getSeriesForClients", req -> {
            s.auth(req);
            List<String> ids = new ArrayList<>();
            if (req.json().isJsonArray()) for (JsonElement e : req.json().getAsJsonArray()) ids.add(e.getAsString());
            JsonObject o = ok();
            o.add("customer_range", ranges(s, c -> ids.contains(Store.str(c, "customer_id"))));
            o.add("retail_range", ranges(s, c -> Store.eq(c, "customer_id", "CUST-WALKIN")));
            // the organisation's series: every range it has issued to its clients
            o.add("org_reference_number_range", ranges(s, c -> true));
            return o;
        });
        r.on("GET", API + "getSeriesForAllClients", req -> {
            JsonObject rider = s.auth(req);
            JsonArray data = new JsonArray();
            Set<String> customers = new LinkedHashSet<>();
            for (JsonObject c : Store.where(s.list("client_series"), c -> true)) customers.add(Store.str(c, "customer_id"));
            for (String id : customers) data.add(obj("customerId", id, "customerRange", ranges(s, c -> Store.eq(c, "customer_id", id))));
            JsonObject o = ok();
            o.addProperty("hubCode", Store.str(s.hub(Store.str(rider, "hub_id")), "code"));
            o.add("data", data);
            o.add("hubSeries", ranges(s, c -> Store.eq(c, "customer_id", "CUST-WALKIN")));
            return o;
        });

        // Soft-data check of a scanned pickup consignment number.
        r.on("GET", API + "checkPickupConsignmentForSoftdata", req -> {
            JsonObject rider = s.auth(req);
            String ref = Routes.query(req, "reference_number");
            // Scans for the rider's run (prepare DRS, add consignment, loading) check the delivery
            // consignment: it must exist and be neither delivered nor on another rider's run.
            if ("riderapp_flm_scan".equals(Routes.query(req, "source"))) {
                JsonObject d = s.consignment(ref);
                if (d == null) throw bad("Consignment " + ref + " not found");
                if (Store.eq(d, "status", "delivered")) throw bad(ref + " is already delivered");
                if (Store.str(d, "worker_id") != null && !Store.eq(d, "worker_id", Store.str(rider, "id"))) {
                    throw bad(ref + " is assigned to another rider");
                }
                return ok();
            }
            JsonObject c = softData(s, ref);
            if (c == null) throw bad("No booking found for " + ref);
            if (!Store.eq(c, "status", "pickup_awaited")) throw bad(ref + " is already " + Store.str(c, "status"));
            return ok(c);
        });
        r.on("POST", API + "getConsignmentDetailsForAutoFill", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            JsonArray out = new JsonArray();
            for (String ref : strings(body, "reference_numbers")) {
                JsonObject c = softData(s, ref);
                if (c != null) out.add(c);
            }
            return obj("status", "OK", "success", out.size() > 0, "data", out);
        });
        // The client's bookable consignments still awaiting pickup, 20 at a time after the last one sent.
        r.on("POST", API + "fetchPickupConsignmentsWithValidSoftdata", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String customer = Store.str(body, "customer_id");
            String after = Store.str(body, "last_sorted_reference_number");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> Store.eq(t, "customer_id", customer))) {
                for (JsonElement e : arrayOf(t, "consignments")) all.add(e.getAsJsonObject());
            }
            all.sort((a, b) -> String.valueOf(Store.str(a, "reference_number")).compareTo(String.valueOf(Store.str(b, "reference_number"))));
            JsonArray refs = new JsonArray(), statuses = new JsonArray();
            String last = null;
            int more = 0;
            for (JsonObject c : all) {
                String ref = Store.str(c, "reference_number");
                if (after != null && ref.compareTo(after) <= 0) continue;
                if (refs.size() == 20) {
                    more++;
                    continue;
                }
                refs.add(ref);
                statuses.add(Store.str(c, "status"));
                last = ref;
            }
            JsonObject o = ok();
            o.add("reference_number_list", refs);
            o.add("status_list", statuses);
            o.addProperty("is_next_present", more > 0);
            o.addProperty("last_sorted_reference_number_next", last);
            return o;
        });

        // Child CNs (piece numbers) scanned for their parents: valid, missing pieces of those parents, unknown ones.
        r.on("POST", API + "validateFLMScannedConsignments", req -> {
            s.auth(req);
            List<String> scanned = strings(req.obj(), "consignments");
            JsonArray valid = new JsonArray(), invalid = new JsonArray(), missing = new JsonArray();
            Set<String> parents = new LinkedHashSet<>();
            for (String ref : scanned) {
                String parent = parentOf(s, ref);
                if (parent == null) invalid.add(ref);
                else {
                    parents.add(parent);
                    valid.add(obj("parent_reference_number", parent, "child_reference_number", ref, "is_partial_picked", false));
                }
            }
            for (String parent : parents) {
                for (String piece : piecesOf(s, parent)) {
                    if (!scanned.contains(piece)) missing.add(obj("parent_reference_number", parent, "child_reference_number", piece, "is_partial_picked", true));
                }
            }
            return ok(obj("valid_consignments", valid, "missing_consignments", missing, "partial_scanned_consignments",
                    missing.size() > 0 ? valid : new JsonArray(), "invalid_consignments", invalid));
        });

        // Ad hoc soft data upload: the consignments become bookings of the client if their destination is serviceable.
        r.on("POST", API + "softdataUpload", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            JsonArray data = new JsonArray();
            for (JsonElement e : arrayOf(body, "consignments")) {
                JsonObject c = e.getAsJsonObject();
                String ref = Store.str(c, "reference_number");
                JsonObject loc = c.has("deliverylocation") && c.get("deliverylocation").isJsonObject() ? c.getAsJsonObject("deliverylocation") : new JsonObject();
                JsonObject pin = BookingRoutes.pincode(s, Store.str(loc, "pincode"));
                boolean serviceable = pin != null && pin.get("serviceable").getAsBoolean();
                boolean exists = softData(s, ref) != null;
                String reason = exists ? "Consignment number already used" : serviceable ? null : "Destination pincode is not serviceable";
                if (reason == null) s.list("softdata").add(copy(c));
                data.add(obj("referenceNumber", ref, "success", reason == null, "serviceable", serviceable, "should_Retry", false,
                        "message", reason == null ? "Created" : reason, "reason", reason));
            }
            return obj("Status", "OK", "status", "OK", "data", data);
        });

        r.on("GET", API + "fetchPincodeCategory", req -> {
            s.auth(req);
            JsonObject pin = BookingRoutes.pincode(s, Routes.query(req, "pincode"));
            JsonObject o = ok();
            o.addProperty("is_present", pin != null);
            o.addProperty("odaCategory", pin == null ? null : Store.str(pin, "category"));
            o.addProperty("error", pin == null ? "Pincode not found" : null);
            return o;
        });

        // Commodities: grouped by category (use_category) or a flat list.
        r.on("GET", API + "getContentTypes", req -> {
            s.auth(req);
            boolean byCategory = Boolean.parseBoolean(req.q("use_category"));
            String category = req.q("category");
            List<JsonObject> all = Store.where(s.list("commodities"), c -> category == null || category.isEmpty() || "null".equals(category) || Store.eq(c, "category", category));
            if (!byCategory) {
                JsonArray out = new JsonArray();
                for (JsonObject c : all) out.add(commodity(c));
                return ok(out);
            }
            Set<String> cats = new LinkedHashSet<>();
            for (JsonObject c : all) cats.add(Store.str(c, "category"));
            JsonArray out = new JsonArray();
            for (String cat : cats) {
                JsonArray list = new JsonArray();
                for (JsonObject c : all) if (Store.eq(c, "category", cat)) list.add(commodity(c));
                out.add(obj("categoryId", cat, "categoryName", cat.replace('_', ' '), "commodityList", list, "isHeader", false));
            }
            return ok(out);
        });
    }

    private static JsonObject commodity(JsonObject c) {
        return obj("_id", Store.str(c, "id"), "COMMODITY_ID", Store.str(c, "id"), "COMMODITY_CODE", Store.str(c, "id"),
                "COMMODITY_NAME", Store.str(c, "name"), "id", Store.str(c, "id"), "name", Store.str(c, "name"),
                "category", Store.str(c, "category"), "showInSmartApp", true, "captureActualCommodity", false);
    }

    /** The consignment a piece number belongs to (delivery or pickup side), or null. */
    private static String parentOf(Store s, String piece) {
        for (JsonObject c : Store.where(s.list("consignments"), c -> true)) {
            if (piecesOf(c).contains(piece)) return Store.str(c, "reference_number");
        }
        for (JsonObject t : Store.where(s.list("pickup_tasks"), t -> true)) {
            for (JsonElement e : arrayOf(t, "consignments")) {
                if (piecesOf(e.getAsJsonObject()).contains(piece)) return Store.str(e.getAsJsonObject(), "reference_number");
            }
        }
        return null;
    }

    private static List<String> piecesOf(Store s, String parent) {
        JsonObject c = s.consignment(parent);
        if (c == null) c = softData(s, parent);
        return c == null ? List.of() : piecesOf(c);
    }

    private static List<String> piecesOf(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (JsonElement p : arrayOf(c, "pieces_detail")) out.add(Store.str(p.getAsJsonObject(), "reference_number"));
        return out;
    }

    // endregion

    // region consignor OTP (booking and shipper KYC)

    private static void consignorOtp(Router r, Store s) {
        r.on("POST", API + "sendOtpToConsignor", req -> {
            s.auth(req);
            String phone = Routes.query(req, "phone").trim();
            if (!phone.matches("[0-9+]{10,13}")) throw bad("Enter a valid phone number");
            String otp = s.otp();
            s.otps.put("consignor:" + phone, otp);
            String name = Routes.query(req, "name");
            s.send(phone, "Dear " + (name.isEmpty() ? "customer" : name) + ", your booking OTP is " + otp);
            JsonObject o = ok(obj("otp_required", true, "message", "OTP sent to " + phone));
            o.addProperty("otp", otp);
            return o;
        });
        r.on("POST", API + "validateOTPForConsignor", req -> {
            s.auth(req);
            JsonObject body = req.obj();
            String phone = need(body, "phone").trim();
            boolean valid = need(body, "otp").trim().equals(s.otps.get("consignor:" + phone));
            if (valid) s.otps.remove("consignor:" + phone);
            return ok(valid);
        });
    }

    // endregion
}

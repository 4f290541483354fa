/*
 * Stands in for the backend's organisation, login and account endpoints: organisation lookup by
 * name, password login with sessions, logout, password reset/change, the on-duty and phone-change
 * OTPs, FCM token, app settings / versions / force update, attendance and device heartbeats.
 */
package com.garlafen.backend;

import static com.garlafen.backend.Routes.API;
import static com.garlafen.backend.Routes.bad;
import static com.garlafen.backend.Routes.copy;
import static com.garlafen.backend.Routes.need;
import static com.garlafen.backend.Routes.now;
import static com.garlafen.backend.Routes.obj;
import static com.garlafen.backend.Routes.ok;

import com.garlafen.backend.BackendServer.ApiError;
import com.garlafen.backend.BackendServer.Req;
import com.garlafen.backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router r, Store s) {
        r.on("GET", API + "orgdetails", req -> {
            String name = req.header("organisation-pretty-name");
            if (name == null || name.isBlank()) throw bad("Enter the organisation name");
            JsonObject org = Store.first(s.list("organisations"),
                    o -> Store.eq(o, "pretty_name", name.trim()) || Store.eq(o, "organisation_name", name.trim()));
            if (org == null) throw Routes.notFound("No organisation named " + name.trim());
            JsonObject data = copy(org);
            data.remove("pretty_name");
            return ok(data);
        });

        r.on("POST", API + "login", req -> {
            versionGate(s, req);
            JsonObject body = req.obj();
            String username = need(body, "username").trim();
            String password = Store.str(body, "password");
            String orgId = req.header("organisation-id");
            JsonObject rider = Store.first(s.list("riders"), x -> Store.eq(x, "username", username)
                    && (orgId == null || orgId.isEmpty() || Store.eq(x, "organisation_id", orgId)));
            if (rider == null || password == null || !password.equals(Store.str(rider, "password"))) {
                throw new ApiError(400, "Invalid username or password").with("code", "LOGIN_FAILED");
            }
            String riderId = Store.str(rider, "id");
            String token = s.newToken(riderId);
            if (body.has("imei")) rider.add("imei", body.get("imei"));
            JsonObject data = new JsonObject();
            data.add("worker", publicRider(rider));
            JsonObject hub = s.hub(Store.str(rider, "hub_id"));
            data.add("hub", hub == null ? null : copy(hub));
            data.addProperty("ask_otp", rider.has("ask_otp") && rider.get("ask_otp").getAsBoolean());
            JsonObject settings = settingsFor(s, rider, req);
            data.add("app_settings", settings);
            data.add("access_token", obj("id", token, "ttl", 1209600, "created", now(), "userId", riderId));
            data.addProperty("show_outstation", settings.has("outstation_scan") && settings.get("outstation_scan").getAsBoolean());
            data.add("paperworks_config", settings.get("paperworks_config"));
            return ok(data);
        });

        r.on("POST", API + "logout", req -> {
            JsonObject rider = s.auth(req);
            s.sessions.values().removeIf(id -> id.equals(Store.str(rider, "id")));
            rider.addProperty("on_duty", false);
            return ok();
        });

        // The body is an org.json JSONObject serialised by gson: {"nameValuePairs": {"username": ...}}.
        r.on("POST", API + "forgotPassword", req -> {
            JsonObject body = req.obj();
            JsonObject pairs = body.has("nameValuePairs") && body.get("nameValuePairs").isJsonObject()
                    ? body.getAsJsonObject("nameValuePairs") : body;
            String username = need(pairs, "username").trim();
            JsonObject rider = Store.first(s.list("riders"), x -> Store.eq(x, "username", username) || Store.eq(x, "worker_code", username));
            if (rider == null) throw Routes.notFound("No rider with the id " + username);
            String password = "Tmp@" + s.otp();
            rider.addProperty("password", password);
            s.send(Store.str(rider, "phone"), "Your new Garlafen rider app password is " + password);
            return ok();
        });

        r.on("POST", API + "changePassword", req -> {
            JsonObject rider = s.auth(req);
            String password = need(req.obj(), "new_password");
            if (password.length() < 6) throw bad("The password must have at least 6 characters");
            rider.addProperty("password", password);
            return ok();
        });

        r.on("POST", API + "fcm/updatetoken", req -> {
            JsonObject rider = s.auth(req);
            rider.add("fcm_token", req.obj().get(req.obj().has("fcm_token") ? "fcm_token" : "token"));
            return ok();
        });

        // On-duty OTP (GenerateOTPActivity): sent by "SMS" to the phone; verifying marks the rider on duty.
        r.on("POST", API + "getondutyotp", req -> sendOtp(s, req));
        r.on("POST", API + "ondutywithotp", req -> {
            JsonObject rider = s.auth(req);
            String phone = checkOtp(s, rider, req.obj());
            rider.addProperty("phone", phone);
            rider.addProperty("on_duty", true);
            return ok();
        });
        r.on("POST", API + "offDuty", req -> {
            s.auth(req).addProperty("on_duty", false);
            return ok();
        });
        r.on("POST", API + "getphoneotp", req -> sendOtp(s, req));
        r.on("POST", API + "updatephoneusingotp", req -> {
            JsonObject rider = s.auth(req);
            rider.addProperty("phone", checkOtp(s, rider, req.obj()));
            return ok();
        });

        r.on("GET", API + "previousAppVersions", req -> {
            s.auth(req);
            JsonArray versions = new JsonArray();
            for (JsonObject v : Store.where(s.list("app_versions"), v -> true)) {
                versions.add(obj("old_version_name", Store.str(v, "version_name"), "old_version_number", Store.str(v, "version_code"),
                        "old_version_release_date", Store.str(v, "release_date"), "old_version_link", s.fileUrl("apk/" + Store.str(v, "file"))));
            }
            JsonObject o = ok();
            o.add("old_version_dat", versions);
            return o;
        });

        r.on("GET", API + "appSettings", req -> {
            versionGate(s, req);
            JsonObject rider = s.auth(req);
            return ok(settingsFor(s, rider, req));
        });

        // Needs no session: the force-update screen also asks before the rider has logged in.
        r.on("GET", API + "checkForceUpdate", req -> {
            versionGate(s, req);
            JsonObject rider;
            try {
                rider = s.auth(req);
            } catch (ApiError noSession) {
                rider = new JsonObject();
            }
            return ok(settingsFor(s, rider, req));
        });

        r.on("GET", API + "riderDetails", req -> {
            JsonObject rider = s.auth(req);
            return ok(obj("worker_id", Store.str(rider, "id"), "worker_credits", Store.num(rider, "cash_in_hand"),
                    "name", Store.str(rider, "name"), "worker_code", Store.str(rider, "worker_code")));
        });

        // Attendance: the check-in is accepted inside the hub's geofence or with a reason.
        r.on("POST", API + "attendance/createWorkerActivityEntry", req -> {
            JsonObject rider = s.auth(req);
            JsonObject body = req.obj();
            boolean within = body.has("within_geofence") && body.get("within_geofence").getAsBoolean();
            String reason = Store.str(body, "geofence_failure_reason");
            if (!within && (reason == null || reason.isBlank())) {
                throw bad("You are outside the hub; give a reason to check in");
            }
            JsonObject entry = copy(body);
            entry.addProperty("worker_id", Store.str(rider, "id"));
            entry.addProperty("created_at", now());
            s.list("attendance").add(entry);
            rider.addProperty("checked_in_at", now());
            return ok();
        });

        r.on("POST", API + "vitalStats", req -> record(s, req, "vital_stats"));
        r.on("POST", API + "updateRiderUploadRequest", req -> record(s, req, "rider_state_uploads"));
    }

    /** Keeps the posted body (with the rider and time) under the given list; answers OK. */
    static JsonObject record(Store s, Req req, String list) {
        JsonObject rider = s.auth(req);
        JsonObject entry = req.json().isJsonObject() ? copy(req.obj()) : obj("body", req.json());
        entry.addProperty("worker_id", Store.str(rider, "id"));
        entry.addProperty("received_at", now());
        s.list(list).add(entry);
        return ok();
    }

    /** The rider as the app's Rider model reads it (no password, no settings). */
    static JsonObject publicRider(JsonObject rider) {
        JsonObject w = copy(rider);
        w.remove("password");
        w.remove("app_settings");
        w.remove("fcm_token");
        return w;
    }

    /**
     * The configuration handed on at login and by appSettings: the organisation's settings with the
     * rider's own overrides, the rider's duty state and an app_update computed from x-app-version.
     */
    static JsonObject settingsFor(Store s, JsonObject rider, Req req) {
        JsonObject settings = copy(s.obj("app_settings"));
        JsonObject own = rider.has("app_settings") && rider.get("app_settings").isJsonObject() ? rider.getAsJsonObject("app_settings") : new JsonObject();
        own.entrySet().forEach(e -> settings.add(e.getKey(), e.getValue().deepCopy()));
        settings.addProperty("onduty", rider.has("on_duty") && rider.get("on_duty").getAsBoolean());
        JsonObject release = s.obj("app_release");
        int version = appVersion(req);
        int latest = (int) Store.num(release, "latest_version_code");
        JsonObject update = settings.has("app_update") ? settings.getAsJsonObject("app_update") : new JsonObject();
        update.addProperty("update_type", version > 0 && version < latest ? "OPTIONAL_UPDATE" : "NO_UPDATE");
        update.addProperty("latest_version_code", latest);
        update.addProperty("min_supported_version_code", (int) Store.num(release, "min_supported_version_code"));
        update.addProperty("app_link", Store.str(release, "app_link"));
        update.addProperty("app_link_side_load", s.latestApkUrl());
        update.addProperty("message", version < latest ? Store.str(release, "message") : "");
        settings.add("app_update", update);
        return settings;
    }

    static int appVersion(Req req) {
        try {
            return Integer.parseInt(req.header("x-app-version"));
        } catch (Exception e) {
            return 0;
        }
    }

    /** A 403 FORCE_UPDATE (the app's force-update popup) when x-app-version is below the minimum supported. */
    static void versionGate(Store s, Req req) {
        JsonObject release = s.obj("app_release");
        int version = appVersion(req);
        int min = (int) Store.num(release, "min_supported_version_code");
        if (version > 0 && version < min) {
            throw new ApiError(403, Store.str(release, "message")).with("reason", "FORCE_UPDATE")
                    .with("app_link", Store.str(release, "app_link")).with("app_link_side_load", s.latestApkUrl())
                    .with("latest_version_code", (int) Store.num(release, "latest_version_code"))
                    .with("min_supported_version_code", min)
                    .with("allow_s3_update", release.has("allow_s3_update") && release.get("allow_s3_update").getAsBoolean());
        }
    }

    private static JsonObject sendOtp(Store s, Req req) {
        JsonObject rider = s.auth(req);
        String phone = need(req.obj(), "phone").trim();
        if (!phone.matches("[0-9+]{10,13}")) throw bad("Enter a valid phone number");
        String otp = s.otp();
        s.otps.put("phone:" + phone, otp);
        s.otps.put("sent-to:" + Store.str(rider, "id"), phone);
        s.send(phone, "Your Garlafen rider app OTP is " + otp);
        JsonObject o = ok();
        o.addProperty("otp_regex", "(\\d{4})");
        o.addProperty("otp", otp);
        return o;
    }

    /**
     * The phone whose OTP the body carries; without a phone, the one the rider's last OTP went to
     * (the app sends none when it used the stored phone). A wrong or unknown OTP is a 400.
     */
    private static String checkOtp(Store s, JsonObject rider, JsonObject body) {
        String phone = Store.str(body, "phone");
        if (phone == null || phone.isBlank()) phone = s.otps.get("sent-to:" + Store.str(rider, "id"));
        if (phone == null) throw bad("phone is required");
        phone = phone.trim();
        String otp = need(body, "otp").trim();
        if (!otp.equals(s.otps.get("phone:" + phone))) throw bad("Invalid OTP");
        s.otps.remove("phone:" + phone);
        return phone;
    }
}

package com.garlafen.dtdc.riderapp.ui.fragments;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The steps of a delivery from home to the screens after the customer's OTP and payment (runsheet,
 * relation, signature, KYC, barcode, proof, feedback), shared by those screens' tests.
 */
public final class DeliveryFinishSteps {

    private DeliveryFinishSteps() {
    }

    /**
     * The hub's delivery process setting (mandatory / optional / hidden) as the app reads it at
     * login: the organisation's default and the flow config of the seeded consignments' customer.
     * Set before the rider logs in. The customer OTP is hidden and the trip needs no start, so
     * a delivery goes from the detail straight to the screens these tests look at.
     */
    public static void process(String name, String input) {
        JsonObject settings = BackendServer.state().getAsJsonObject("app_settings");
        set(settings, "delivery_process", name, input);
        for (JsonElement flow : settings.getAsJsonArray("app_flow_config")) {
            set(flow.getAsJsonObject(), "delivery_process_config", name, input);
        }
    }

    private static void set(JsonObject owner, String list, String name, String input) {
        for (JsonElement v : owner.getAsJsonArray(list)) {
            if (name.equals(v.getAsJsonObject().get("name").getAsString())) {
                v.getAsJsonObject().addProperty("input", input);
                return;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("name", name);
        v.addProperty("input", input);
        owner.getAsJsonArray(list).add(v);
    }

    /**
     * Every step after the detail hidden (receiver, signature, KYC, runsheet, barcode, proof,
     * feedback): a test shows only the steps it looks at.
     */
    public static void onlySteps(String... nameInputPairs) {
        for (String n : new String[]{"success_recipient_name", "success_recipient_phone", "success_recipient_relationship",
                "success_address_type", "success_recipient_signature", "success_photo_poc", "success_comment",
                "success_kyc_type", "success_kyc_number", "success_kyc_name", "success_kyc_photo",
                "success_drs_number", "show_barcode_scanner"}) {
            process(n, "hidden");
        }
        setting("enable_feedback_fragment", false);
        for (int i = 0; i < nameInputPairs.length; i += 2) process(nameInputPairs[i], nameInputPairs[i + 1]);
    }

    /** The seeded consignment with the given reference, as the backend holds it. */
    public static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    /** The delivery outcome queued for upload (one transaction), as JSON text. */
    public static String queuedOutcome(AppDriver app) {
        java.util.List<com.garlafen.dtdc.riderapp.models.Transaction> queued =
                com.garlafen.dtdc.riderapp.RiderApplication.getDbHelper().getAllTransactions(null);
        if (queued.size() != 1) throw new AssertionError(queued.size() + " transactions on " + app.describe());
        return queued.get(0).getTransactionType() + " " + queued.get(0).getMetaData();
    }

    /** The delivery has ended: the rider is back on the pending list and its outcome is queued. */
    public static String finished(AppDriver app) {
        app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment
                && !com.garlafen.dtdc.riderapp.RiderApplication.getDbHelper().getAllTransactions(null).isEmpty());
        return queuedOutcome(app);
    }

    /**
     * On the relation step, a family member received it: the delivery ends and the upload service
     * sends it, the backend marking the consignment delivered.
     */
    public static void familyMemberReceivedAndUploaded(AppDriver app, String reference) {
        app.tapRow("ll_relative_gridView_1", "Family member");
        app.tap("btn_confirm_relation_frag");
        finished(app);
        app.runStartedServices(com.garlafen.dtdc.riderapp.service.UploadDataService.class);
        app.waitUntil(() -> "delivered".equals(consignment(reference).get("status").getAsString()));
    }

    /** The drawer's COD settlement, once it lists the consignment. */
    public static void openCodSettlement(AppDriver app, String listed) {
        app.openDrawer();
        app.tapText("COD settlement");
        app.waitUntil(() -> app.texts().contains(listed));
    }

    /** The hub's app setting (read at login). */
    public static void setting(String name, boolean value) {
        BackendServer.state().getAsJsonObject("app_settings").addProperty(name, value);
    }

    /** From the start, ravi.kumar on duty, no trip start asked and no customer OTP: Deliveries. */
    public static AppDriver deliveries() {
        process("success_otp", "hidden");
        setting("available_for_trip_action", false);
        setting("allow_delivery_checkin", false);
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Deliveries");
        app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment);
        return app;
    }

    /** From the start as in deliveries(): Deliveries, the consignment's row, its detail, Delivered. */
    public static AppDriver deliver(String reference) {
        AppDriver app = deliveries();
        app.tapRow("rv_task_list_item", reference);
        app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment);
        app.tap("tv_footer_delivered");
        return app;
    }

    /** The receiver signs on the shown signature pad: one stroke across it. */
    public static void sign(AppDriver app) {
        android.view.View pad = app.view("signature_pad");
        float w = pad.getWidth(), h = pad.getHeight();
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent[] stroke = {
                android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0),
                android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, w * 0.4f, h * 0.3f, 0),
                android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_MOVE, w * 0.6f, h * 0.7f, 0),
                android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f, 0)};
        for (android.view.MotionEvent e : stroke) {
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
        app.settle();
    }
}

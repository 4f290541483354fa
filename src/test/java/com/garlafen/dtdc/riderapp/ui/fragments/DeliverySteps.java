package com.garlafen.dtdc.riderapp.ui.fragments;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

/** The rider's steps to and through a delivery task, shared by the delivery screens' tests. */
public final class DeliverySteps {

    private DeliverySteps() {
    }

    /**
     * Ravi's own settings on the backend (they override the organisation's at login): what each
     * test changes before the app starts. Trip actions are off, so a task needs no started trip.
     */
    public static JsonObject settings() {
        JsonObject ravi = BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject();
        JsonObject own = ravi.getAsJsonObject("app_settings");
        own.addProperty("available_for_trip_action", false);
        return own;
    }

    /** The backend's consignment with the given reference. */
    public static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    /** From the start: ravi on duty, Deliveries on the home screen, the task's row tapped. */
    public static AppDriver openDelivery(String reference) {
        settings();
        AppDriver app = AppDriver.onDuty();
        app.tapRow("rv_landing", "Deliveries");
        app.waitUntil(() -> app.topFragment() instanceof TaskListItemFragment && listed(app));
        app.tapRow("rv_task_list_item", reference);
        app.waitUntil(() -> app.topFragment() instanceof PendingTaskDetailFragment || app.topFragment() instanceof RetailTaskDetailFragment);
        return app;
    }

    /** Whether the task list shows its tasks (it loads them from the database after it opens). */
    private static boolean listed(AppDriver app) {
        try {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) app.view("rv_task_list_item");
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        } catch (AssertionError notShownYet) {
            return false;
        }
    }

    /** As openDelivery, then the rider checks in at the address and taps Delivered. */
    public static AppDriver deliver(String reference) {
        AppDriver app = openDelivery(reference);
        checkIn(app);
        app.tap("tv_footer_delivered");
        app.waitUntil(() -> !(app.topFragment() instanceof PendingTaskDetailFragment));
        return app;
    }

    /** The rider swipes check-in on the task's detail and the server confirms it. */
    public static void checkIn(AppDriver app) {
        slide(app, "btn_checkin");
        app.waitUntil(() -> !shows(app, "btn_checkin"));
    }

    /** The delivery OTP the backend sent to the receiver's phone. */
    public static String otpSentTo(String phone) {
        return BackendServer.lastMessageTo(phone).replaceAll(".* is ", "");
    }

    /** The customer opens a payment link (from the SMS or the scanned QR code); it must answer 200. */
    public static void openLink(String link) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
            if (c.getResponseCode() != 200) throw new AssertionError("payment link answered " + c.getResponseCode());
            c.disconnect();
        } catch (java.io.IOException ex) {
            throw new AssertionError(ex);
        }
    }

    /** Whether a view with the given id is shown. */
    public static boolean shows(AppDriver app, String idName) {
        try {
            app.view(idName);
            return true;
        } catch (AssertionError notShown) {
            return false;
        }
    }

    /** Swipes the shown slider with the given id to its end. */
    public static void slide(AppDriver app, String idName) {
        SlideToActView slider = (SlideToActView) app.view(idName);
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        app.settle();
    }
}

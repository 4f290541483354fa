package com.garlafen.dtdc.riderapp.features.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryFinishSteps;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryFeedbackFragmentTest {

    @Test
    public void theRatingAndAReasonForItReachTheServer() {
        DeliveryFinishSteps.onlySteps();
        DeliveryFinishSteps.setting("enable_feedback_fragment", true);
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof DeliveryFeedbackFragment && app.texts().contains("Customer was rude"));
            app.tap("btnSubmit");
            assertEquals("Please select an option", app.toast());

            // four stars: the reasons offered change to what went well
            ((RatingBar) app.view("customerRating")).setRating(4);
            app.waitUntil(() -> app.texts().contains("Smooth handover"));
            assertTrue(app.describe(), app.texts().contains("What went well?") && !app.texts().contains("Customer was rude"));
            app.tapRow("rvFeedback", "Customer was helpful");
            app.waitFor(1100); // the button takes one tap a second
            app.tap("btnSubmit");
            DeliveryFinishSteps.finished(app);
            JsonObject feedback = BackendServer.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
            assertEquals("D1000001", feedback.get("reference_number").getAsString());
            assertEquals(4.0, feedback.get("rating").getAsDouble(), 0);
            assertEquals("FB05", feedback.getAsJsonArray("reason_id_list").get(0).getAsString());
        }
    }

    @Test
    public void aReasonPickedBeforeTheRatingChangedIsNotSent() {
        DeliveryFinishSteps.onlySteps();
        DeliveryFinishSteps.setting("enable_feedback_fragment", true);
        try (AppDriver app = DeliveryFinishSteps.deliver("D1000001")) {
            app.waitUntil(() -> app.topFragment() instanceof DeliveryFeedbackFragment && app.texts().contains("Customer was rude"));
            app.tapRow("rvFeedback", "Customer was rude");

            // four stars: the reason picked for one star is no longer offered, nor chosen
            ((RatingBar) app.view("customerRating")).setRating(4);
            app.waitUntil(() -> app.texts().contains("Smooth handover"));
            app.tap("btnSubmit");
            assertEquals("Please select an option", app.toast());
            assertEquals(0, BackendServer.state().has("feedback") ? BackendServer.state().getAsJsonArray("feedback").size() : 0);
        }
    }
}

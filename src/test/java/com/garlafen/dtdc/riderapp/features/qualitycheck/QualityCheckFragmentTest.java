package com.garlafen.dtdc.riderapp.features.qualitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.PermissionUtil;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.CaptureImageFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.multipleImageSelection.SelectMultipleImagesFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Quality check of the deliveries on the unified task list: a photo per consignment, then the check is sent. */
// native graphics: the photo screen reads the picture back with ImageDecoder
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class QualityCheckFragmentTest {

    private static JsonObject consignment(String reference) {
        for (JsonElement c : BackendServer.state().getAsJsonArray("consignments")) {
            if (reference.equals(c.getAsJsonObject().get("reference_number").getAsString())) return c.getAsJsonObject();
        }
        throw new AssertionError("no consignment " + reference);
    }

    /** The row's photo button, the camera tile, the in-app camera, then the save button (the first time, the taken photo is previewed, deleted and taken again). */
    private static void photograph(AppDriver app, int position) {
        RecyclerView rows = app.topFragment().requireView().findViewById(R.id.rvQCView);
        rows.scrollToPosition(position);
        app.settle();
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnClickImage).performClick();
        app.waitUntil(() -> app.topFragment() instanceof SelectMultipleImagesFragment);
        // the camera tile shows its picture and word, and no photo's delete
        View delete = app.activity().findViewById(R.id.ivDeleteImage);
        assertTrue(app.describe(), delete == null || !delete.isShown());
        takePicture(app);
        if (position == 0) {
            // the taken photo's tile: its photo, its Delete and its View each show at a tappable size in the grid's cell
            for (String id : new String[]{"imageView1", "ivDeleteImage", "ivPopupImage"}) {
                Rect shown = new Rect();
                assertTrue(id + " " + shown, app.view(id).getGlobalVisibleRect(shown) && shown.width() >= 40 && shown.height() >= 24);
            }
            int thumbnail = app.view("imageView1").getWidth();
            app.tapText("View");
            // the preview: the photo, wider than the tile's thumbnail and at least half the screen wide,
            // on a card (the window is transparent), closed by its "Close"
            app.waitUntil(() -> ((android.widget.ImageView) app.view("ivImagePreview")).getDrawable() != null);
            Rect photo = new Rect();
            boolean readable = app.view("ivImagePreview").getGlobalVisibleRect(photo) && photo.width() > thumbnail
                    && photo.width() * 2 >= app.activity().getWindow().getDecorView().getWidth() && photo.height() * 2 >= photo.width();
            assertTrue(photo + " " + thumbnail, readable);
            android.view.ViewGroup content = app.view("ivImagePreview").getRootView().findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0).getBackground() != null);
            app.tapText("Close");
            assertTrue(app.describe(), !ShadowDialog.getLatestDialog().isShowing());
            app.tapText("Delete");
            delete = app.activity().findViewById(R.id.ivDeleteImage);
            assertTrue(app.describe(), !app.view("btn_Save_images").isEnabled() && (delete == null || !delete.isShown()));
            takePicture(app);
        }
        app.tap("btn_Save_images");
        app.waitUntil(() -> app.topFragment() instanceof QualityCheckFragment && "Image uploaded successfully".equals(app.toast()));
    }

    private static void takePicture(AppDriver app) {
        app.tapText("Tap to take a photo");
        app.waitUntil(() -> app.topFragment() instanceof CaptureImageFragment);
        // the camera's shutter reads Capture image
        app.tapText("Capture image");
        app.takeCameraPicture();
        app.waitUntil(() -> app.topFragment() instanceof SelectMultipleImagesFragment && app.view("btn_Save_images").isEnabled());
    }

    /** Camera allowed; the unified task list brings meera's run onto the phone, then Quality check. */
    private static void openQualityCheck(AppDriver app) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.INSTANCE.getAllPermission());
        app.tapRow("rv_landing", "Task list");
        app.waitUntil(() -> app.texts().contains("D3000001"));
        app.back();
        app.tapRow("rv_landing", "Quality check");
        app.waitUntil(() -> app.topFragment() instanceof QualityCheckFragment && app.texts().contains("2 consignments"));
    }

    @Test
    public void aPhotosDeleteTappedTwiceQuicklyRemovesItOnce() {
        try (AppDriver app = AppDriver.onDuty("meera.iyer", "Meera@2468", "9812345673")) {
            openQualityCheck(app);
            RecyclerView rows = app.topFragment().requireView().findViewById(R.id.rvQCView);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnClickImage).performClick();
            app.waitUntil(() -> app.topFragment() instanceof SelectMultipleImagesFragment);
            takePicture(app);
            View delete = app.view("ivDeleteImage");
            delete.performClick();
            delete.performClick();
            app.settle();
            assertTrue(app.describe(), app.topFragment() instanceof SelectMultipleImagesFragment && !app.view("btn_Save_images").isEnabled());
            takePicture(app);
        }
    }

    @Test
    public void eachPendingDeliveryIsPhotographedAndTheCheckIsSent() {
        try (AppDriver app = AppDriver.onDuty("meera.iyer", "Meera@2468", "9812345673")) {
            openQualityCheck(app);
            assertTrue(app.describe(), !app.texts().contains("Nothing to show"));

            photograph(app, 0);
            // not yet: the second consignment has no photo
            app.tap("btn_submit_qc");
            assertTrue(app.describe(), app.texts().contains("Please complete all the quality checks first"));

            photograph(app, 1);
            app.tap("btn_submit_qc");
            app.waitUntil(() -> consignment("D3000002").has("qc_status"));
            app.waitUntil(() -> "Quality check submitted".equals(app.toast()));
            assertTrue(consignment("D3000001").get("qc_status").getAsBoolean());
            assertEquals(1, consignment("D3000002").getAsJsonArray("quality_check_image_list").size());
        }
    }
}

/*
 * Tests FDM acceptance from home: the manifest list and its refresh, the scan screen of a chosen
 * manifest, and the consignment list with acceptance. Results are checked on the shared backend
 * state through PrepareDRSFragmentTest.consignment. The second test denies the camera through
 * Robolectric shadows. It checks the denial toast and that no further permission request is made.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FDMAcceptanceFragmentTest {

    @Test
    public void aManifestOpensWithOneOfItsConsignmentsAndItsConsignmentsAreAccepted() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "FDM acceptance");
            app.waitUntil(() -> app.topFragment() instanceof FDMAcceptanceFragment && app.texts().contains("MF-9001"));
            // the hub hands the rider one more manifest; the refresh fetches it
            com.google.gson.JsonObject more = BackendServer.state().getAsJsonArray("fdm_manifests").get(0).getAsJsonObject().deepCopy();
            more.addProperty("manifestNumber", "MF-9002");
            BackendServer.state().getAsJsonArray("fdm_manifests").add(more);
            PrepareDRSFragmentTest.tapRefreshWord(app);
            app.waitUntil(() -> app.texts().contains("MF-9002"));
            app.tapText("MF-9001");
            app.waitUntil(() -> app.topFragment() instanceof FDMScanFragment);
            // the scanner's on/off reads its word
            assertTrue(app.describe(), app.texts().contains("Scanner on/off"));

            // a consignment of the rider's run, not of this manifest
            app.type("etReferenceNumber", "D1000001");
            // D1000001 is on the rider's run but not in MF-9001, so Next toasts and stays on the
            // scan screen.
            app.tap("btnNext");
            assertEquals("This consignment does not belong to MF-9001", app.toast());

            // The reference is typed with spaces around it and must still be accepted.
            app.type("etReferenceNumber", " D1000006 ");
            app.tap("btnNext");
            app.waitUntil(() -> app.topFragment() instanceof FDMConsignmentsFragment);
            assertTrue(app.describe(), app.texts().contains("Consignments to accept"));
            app.tap("cbSelectAll");
            app.tap("btnAccept");
            app.tapText("Yes");
            app.waitUntil(() -> "FDM Accepted".equals(app.toast()));
            // After acceptance, the backend must hold D1000006 as incomplete, D1000007 with worker
            // 1001, and the first manifest closed.
            assertEquals("incomplete", PrepareDRSFragmentTest.consignment("D1000006").get("status").getAsString());
            assertEquals("1001", PrepareDRSFragmentTest.consignment("D1000007").get("worker_id").getAsString());
            assertEquals("closed", BackendServer.state().getAsJsonArray("fdm_manifests").get(0).getAsJsonObject().get("status").getAsString());
        }
    }

    @Test
    public void aDeniedCameraIsToldOnceAndNotAskedForAgain() {
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "FDM acceptance");
            app.waitUntil(() -> app.topFragment() instanceof FDMAcceptanceFragment && app.texts().contains("MF-9001"));
            app.tapText("MF-9001");
            app.waitUntil(() -> app.topFragment() instanceof FDMScanFragment);
            // The permission is denied before the tap, so the scanner tap has to request it.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            app.tap("scannerContainer");
            // The request is captured before answering. After the denial, the identity comparison
            // proves that no newer request replaced it.
            Object asked = shadowOf(app.activity()).getLastRequestedPermission();
            app.answerPermissions(false);
            assertEquals(RuntimeEnvironment.getApplication().getString(com.garlafen.dtdc.riderapp.R.string.camera_permission_reqd), app.toast());
            assertTrue("asked again", asked == shadowOf(app.activity()).getLastRequestedPermission());
            assertTrue(app.topFragment() instanceof FDMScanFragment);
        }
    }
}

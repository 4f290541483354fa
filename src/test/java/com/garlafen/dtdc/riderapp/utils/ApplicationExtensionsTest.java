/*
 * Starts the app, checks that a PlutoTimberTree is planted in Timber, then logs one message under
 * a fresh tag and expects Robolectric's ShadowLog to hold it, showing that Timber calls reach the
 * Android log once the app runs.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertTrue;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.pluto.plugins.logger.PlutoTimberTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ApplicationExtensionsTest {

    @Test
    public void theStartedAppHandsItsLogsToTheDebugInspector() {
        try (AppDriver app = AppDriver.launch()) {
            // Timber.forest() lists the planted trees; at least one must be a PlutoTimberTree.
            assertTrue(Timber.forest().stream().anyMatch(t -> t instanceof PlutoTimberTree));
            Timber.tag("inspector-check").i("logged through the app's tree");
            // Passes only if some entry under the tag inspector-check has exactly this message.
            assertTrue(ShadowLog.getLogsForTag("inspector-check").stream().anyMatch(l -> l.msg.equals("logged through the app's tree")));
        }
    }
}

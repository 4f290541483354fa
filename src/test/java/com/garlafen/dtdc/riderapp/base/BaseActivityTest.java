/*
 * Tests two ways a rider's session ends: logging out from the drawer, and the server ending it so
 * the app's next request sends the rider back to OrganisationActivity. The post helper calls the
 * backend directly with a saved access token, acting as a second client. Its HTTP status shows
 * whether the server still accepts that token. Both tests then check that the local rider record
 * is gone.
 */
package com.garlafen.dtdc.riderapp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.ui.activities.OrganisationActivity;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A request to the backend as another client would make it with the given session; its status. */
    private static int post(String path, String accessToken) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + "RiderApp/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("access-token", accessToken);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is an empty JSON object; only the status is used and the response body is
            // never read.
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode returns 4xx statuses such as 401 without throwing, so a rejected token
        // comes back as a number.
        return c.getResponseCode();
    }

    @Test
    public void theRiderLogsOutFromTheDrawer() throws IOException {
        try (AppDriver app = AppDriver.loggedIn()) {
            // The token is read before logging out so it can be replayed afterwards.
            String token = RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            app.openDrawer();
            app.tapText(context.getString(R.string.nav_item_logout));
            app.tapText(context.getString(R.string.alert_button_pos));
            app.waitUntil(() -> app.activity() instanceof OrganisationActivity);
            // A 401 here shows the server no longer accepts the token the app held.
            assertEquals(401, post("offDuty", token));
            assertNull(RiderApplication.getDbHelper().getRider(null));
            // The organisation's pretty name stays after logout, unlike the rider record.
            assertEquals("garlafen", RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_PRETTY_NAME", ""));
        }
    }

    @Test
    public void aSessionEndedOnTheServerLogsTheRiderOutAtTheNextRequest() throws IOException {
        try (AppDriver app = AppDriver.loggedIn()) {
            // The app's own token ends its session on the server, and the app is not told.
            assertEquals(200, post("logout", RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "")));
            app.openDrawer();
            // Changing the password is just the next request the app makes, and it runs into the
            // ended session.
            app.tap("ll_drawer_header_holder");
            app.tap("bt_change_password");
            app.type("et_change_password", "Ravi@5678");
            app.type("et_retype_password", "Ravi@5678");
            app.tap("bt_change_pass");
            app.waitUntil(() -> app.activity() instanceof OrganisationActivity);
            assertEquals(context.getString(R.string.forced_logout_session), app.toast());
            assertNull(RiderApplication.getDbHelper().getRider(null));
        }
    }
}

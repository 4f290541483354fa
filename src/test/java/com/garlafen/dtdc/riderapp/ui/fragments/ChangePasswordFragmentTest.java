/*
 * Reaches the change-password screen through the drawer header and the rider profile. From there
 * it checks the hidden password fields, a successful change stored on the backend, and the
 * messages for empty or unequal input. Each test opens its own logged-in AppDriver through
 * atChangePassword and closes it with try-with-resources.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * The application context resolves the string resources the screen should show, so the checks
     * follow the resource text, not copied literals.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Home, the drawer's header (the rider's profile), then its change-password button. */
    private AppDriver atChangePassword() {
        // Logging in is enough here; no duty or booking state is needed.
        AppDriver app = AppDriver.loggedIn();
        app.openDrawer();
        app.tap("ll_drawer_header_holder");
        assertTrue(app.describe(), app.topFragment() instanceof RiderProfileFragment);
        app.tap("bt_change_password");
        assertTrue(app.describe(), app.topFragment() instanceof ChangePasswordFragment);
        return app;
    }

    @Test
    public void theNewPasswordReachesTheBackend() {
        try (AppDriver app = atChangePassword()) {
            // the new password is typed in the field its hint and errors name, and both fields hide it
            assertEquals(app.view("et_change_password"), ((com.google.android.material.textfield.TextInputLayout) app.view("til_type_pass")).getEditText());
            for (String field : new String[]{"et_change_password", "et_retype_password"}) {
                assertTrue(field, ((android.widget.TextView) app.view(field)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            }
            app.type("et_change_password", "Ravi@5678");
            app.type("et_retype_password", "Ravi@5678");
            app.tap("bt_change_pass");
            app.waitUntil(() -> app.texts().contains(context.getString(R.string.password_change_success)));
            // The first rider in the backend's list now holds the new password.
            assertEquals("Ravi@5678", BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("password").getAsString());
        }
    }

    @Test
    public void missingOrDifferentPasswordsShowWhy() {
        try (AppDriver app = atChangePassword()) {
            // Tapping with both fields empty shows both the input and retype messages at once.
            app.tap("bt_change_pass");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.input_password)));
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.retype_password)));
            app.type("et_change_password", "Ravi@5678");
            app.type("et_retype_password", "Ravi@5679");
            app.tap("bt_change_pass");
            assertTrue(app.describe(), app.texts().contains(context.getString(R.string.password_match)));
            // The stored password is still Ravi@1234, so an unequal pair never reached the
            // backend.
            assertEquals("Ravi@1234", BackendServer.state().getAsJsonArray("riders").get(0).getAsJsonObject().get("password").getAsString());
        }
    }
}

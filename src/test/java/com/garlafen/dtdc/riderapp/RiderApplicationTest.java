/*
 * Boots the app through AppDriver.launch() and checks how the started process is wired. Both the
 * static Retrofit and the one Koin provides must carry BackendServer's base URL. The database
 * helper must also open a writable database whose file exists.
 */
package com.garlafen.dtdc.riderapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlafen.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class RiderApplicationTest {

    @Test
    public void theStartedProcessTalksToTheConfiguredBackendAndHasItsDatabase() {
        try (AppDriver app = AppDriver.launch()) {
            // both Retrofit clients, the static one and Koin's, go to the host DEV_BASE_URL names
            assertEquals(BackendServer.baseUrl(), RiderApplication.retrofit.baseUrl().toString());
            assertEquals(BackendServer.baseUrl(), KoinJavaComponent.<Retrofit>get(Retrofit.class).baseUrl().toString());
            // Opening the writable database makes SQLiteOpenHelper create the file, which the next
            // line then looks for.
            assertTrue(RiderApplication.getDbHelper().getWritableDatabase().isOpen());
            assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(RiderApplication.getDbHelper().getDatabaseName()).exists());
        }
    }
}

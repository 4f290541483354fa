package com.garlafen.dtdc.riderapp.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garlafen.dtdc.riderapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerInventoryWorkerTest {

    @Test
    public void theHomeScreenSchedulesTheDailyDownloadOfTheClientsSeries() throws Exception {
        try (AppDriver app = AppDriver.loggedIn()) {
            List<WorkInfo> work = WorkManager.getInstance(app.activity()).getWorkInfosForUniqueWork("CustomerInventoryWorker").get();
            assertEquals(1, work.size());
            // it ran once on being scheduled and waits for its next day
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
            assertEquals(true, work.get(0).getTags().contains(CustomerInventoryWorker.class.getName()));
        }
    }
}

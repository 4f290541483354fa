package com.garlafen.dtdc.riderapp.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import com.garlafen.dtdc.riderapp.AppDriver;
import com.garlafen.dtdc.riderapp.RiderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerInventoryWorkerTest {

    @Test
    public void theHomeScreenSchedulesTheDailyDownloadOfTheClientsSeries() throws Exception {
        try (AppDriver app = AppDriver.onDuty()) {
            List<WorkInfo> work = WorkManager.getInstance(app.activity()).getWorkInfosForUniqueWork("CustomerInventoryWorker").get();
            assertEquals(1, work.size());
            // it waits for its next day
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
            assertEquals(true, work.get(0).getTags().contains(CustomerInventoryWorker.class.getName()));
            // with the network up and its day over (its last run marked long ago), the job scheduler
            // starts it as it does on a phone
            app.runLocationService();
            String id = work.get(0).getId().toString();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(app.activity());
            workManager.getWorkDatabase().workSpecDao().setLastEnqueuedTime(id, 0);
            workManager.startWork(new StartStopToken(new WorkGenerationalId(id, work.get(0).getGeneration())));
            app.waitFor(500);
            // and that run stores each client's range from the server
            assertEquals(true, RiderApplication.getDbHelper().getInventoryRange("CUST-ACME", null).get(0).rangeContains("B5000002"));
        }
    }
}

package com.garlafen.dtdc.riderapp;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;

/**
 * The application as tests and the start runner boot it (robolectric.properties): RiderApplication with a
 * fresh backend stand-in on this machine, which the setting DEV_BASE_URL points the app at.
 */
public class TestRiderApplication extends RiderApplication {

    static {
        // Retrofit picks its platform by the VM's name: on Android (Dalvik) callbacks run on the
        // main thread, as the app's EventBus subscribers expect; the JVM would run them on OkHttp's.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        // one process runs many tests: the previous test's Koin must go before startKoin runs again
        GlobalContext.INSTANCE.stopKoin();
        // ... and so must what a new process would not have: the sticky events of the bus, and the
        // singletons holding the previous test's preferences and databases
        EventBus.getDefault().removeAllStickyEvents();
        forget("com.garlafen.dtdc.riderapp.appConfiguration.data.AppConfigRepository");
        forget("com.garlafen.dtdc.riderapp.failureReason.data.FailureReasonRepository");
        forget("com.garlafen.dtdc.riderapp.data.db.GarlafenDatabaseBuilder");
        try {
            String url = BackendServer.start(0);
            RiderUtils.getSharedPrefEditor(this).putString("DEV_BASE_URL", url).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // WorkManager as its manifest initialiser sets it up on a phone (not run here), with the
        // work run at once on the thread that enqueues or schedules it
        androidx.work.Configuration work = new androidx.work.Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).setDefaultProcessName(getPackageName()).build();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(this, work,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.getTaskExecutor()), true));
        super.onCreate();
    }

    /** Drops the singleton a class keeps in its static field "instance". */
    private static void forget(String className) {
        try {
            java.lang.reflect.Field instance = Class.forName(className).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

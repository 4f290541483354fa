package com.garlafen.dtdc.riderapp;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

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
        try {
            String url = BackendServer.start(0);
            RiderUtils.getSharedPrefEditor(this).putString("DEV_BASE_URL", url).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

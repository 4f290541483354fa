package com.garlafen.dtdc.riderapp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the Android version from android.os.Build$VERSION through the system class
 * loader; under Robolectric that loader holds the plain android-all classes, whose Build cannot
 * start outside the sandbox (an Error RxJava does not catch). On a phone the system loader holds
 * the framework: here the sandbox's loader does.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static ClassLoader getSystemClassLoader() {
        return ShadowRxPlatformDependent.class.getClassLoader();
    }
}

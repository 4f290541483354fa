/*
 * Dagger factory that builds a fresh AppApiHelper on each get() from the AppApi its provider
 * yields at that moment. create wraps a provider, and newAppApiHelper skips the provider when an
 * AppApi is already in hand.
 */
package com.garlafen.dtdc.riderapp.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<AppApi> appApiProvider;

  public AppApiHelper_Factory(Provider<AppApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public AppApiHelper get() {
    return provideInstance(appApiProvider);
  }

  public static AppApiHelper provideInstance(Provider<AppApi> appApiProvider) {
    // The provider is queried on every call, so no AppApiHelper instance is cached here.
    return new AppApiHelper(appApiProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<AppApi> appApiProvider) {
    return new AppApiHelper_Factory(appApiProvider);
  }

  public static AppApiHelper newAppApiHelper(AppApi appApi) {
    return new AppApiHelper(appApi);
  }
}

/*
 * Lets Dagger obtain an AppDataManager: get() asks the stored ApiHelper provider for a helper and
 * wraps it in a new manager. The static create and newAppDataManager methods build the factory or
 * the manager directly.
 */
package com.garlafen.dtdc.riderapp.data_manager;

import com.garlafen.dtdc.riderapp.network.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<ApiHelper> apiHelperProvider;

  public AppDataManager_Factory(Provider<ApiHelper> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public AppDataManager get() {
    return provideInstance(apiHelperProvider);
  }

  public static AppDataManager provideInstance(Provider<ApiHelper> apiHelperProvider) {
    // Nothing is cached here, so each call yields a new manager around whatever helper the
    // provider returns.
    return new AppDataManager(apiHelperProvider.get());
  }

  public static AppDataManager_Factory create(Provider<ApiHelper> apiHelperProvider) {
    return new AppDataManager_Factory(apiHelperProvider);
  }

  public static AppDataManager newAppDataManager(ApiHelper apiHelper) {
    return new AppDataManager(apiHelper);
  }
}

/*
 * A contract for saving an AppConfigurationData and reading it back.
 */
package com.garlafen.dtdc.riderapp.appConfiguration.domain

import com.garlafen.dtdc.riderapp.models.AppConfigurationData

interface AppConfigRepositoryInterface {
  fun storeAppConfiguration(appConfigurationData:AppConfigurationData)
  fun getAppConfiguration():AppConfigurationData
}

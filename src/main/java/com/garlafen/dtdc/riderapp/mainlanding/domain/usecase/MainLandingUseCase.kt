/*
 * Chooses the landing flow: UNIFICATION_FLOW when ConsolidateTaskManager.isUnificationEnable
 * returns true for the retail-options flag read from MainLandingActivity, and V1_FLOW otherwise.
 */
package com.garlafen.dtdc.riderapp.mainlanding.domain.usecase

import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.utils.ConsolidateTaskManager

class MainLandingUseCase {
    suspend operator fun invoke(): FLOW {

        return if (ConsolidateTaskManager.isUnificationEnable(MainLandingActivity.isRetailOptionsFlowEnabled())) {
            FLOW.UNIFICATION_FLOW
        } else {
            FLOW.V1_FLOW
        }
    }

}

/*
 * Lists the risk surcharge options by their display text and decides from a selected text whether
 * a risk charge applies.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

enum class RiskSurCharges(val value: String) {
    NO_RISK("No Risk"),
    CARRIER_RISK("Carrier Risk"),
    OWNER_RISK("Owner Risk");

    companion object {
        /**
         * Exact, case-sensitive match: "Carrier Risk" gives true, "No Risk" or any unknown text
         * gives false.
         */
        fun isRiskChargeApplicable(selectedRisk: String): Boolean {
            return if (selectedRisk == NO_RISK.value) {
                false
            } else selectedRisk == CARRIER_RISK.value || selectedRisk == OWNER_RISK.value
        }
    }
}

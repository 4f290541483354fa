/*
 * Names the pickup flows; each tag string equals a flow_name in the default pickup process config.
 */
package com.garlafen.dtdc.riderapp.data_manager

enum class PickupFlowTags(val tag: String) {
    PICKUP_INITIAL_FLOW("pickup_initial_flow"),
    PICKUP_FAILURE_FLOW("pickup_failure_flow"),
    PICKUP_SUCCESS_FLOW("pickup_success_flow"),
    PICKUP_ADD_CONSIGNMENT_FLOW("pickup_add_consignment_flow"),
    PICKUP_PARTIAL_ADD_CONSIGNMENT_FLOW("pickup_partial_add_consignment_flow");
}

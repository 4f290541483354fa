/*
 * Enumerates the pickup-flow screens, pairing each constant with a fixed string tag that is
 * exactly its own name in lowercase, so a screen can be referred to by either form.
 */
package com.garlafen.dtdc.riderapp.data_manager

enum class PickupScreenTags(val tag: String) {
    DASHBOARD("dashboard"),
    PICKUP_TASK_LIST("pickup_task_list"),
    PICKUP_DETAILS("pickup_details"),
    PICKUP_PARTIAL_PIECE_LIST("pickup_partial_piece_list"),
    PICKUP_CONSIGNMENT_LIST("pickup_consignment_list"),
    PICKUP_SCAN_CONSIGNMENT("pickup_scan_consignment"),
    PICKUP_FAILURE_REASON("pickup_failure_reason"),
    PREMISE_PROOF_FRAGMENT("premise_proof_fragment"),
    ATTEMPT_PROOF_FRAGMENT("attempt_proof_fragment"),
    PICKUP_CONSIGNMENT_COUNT("pickup_consignment_count"),
    EDIT_CONSIGNMENT_DETAIL("edit_consignment_detail"),
}

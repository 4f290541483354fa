/*
 * Lists pickup-related feature toggles as enum constants, each carrying a string key equal to its
 * constant name in lowercase.
 */
package com.garlafen.dtdc.riderapp.data_manager

/**
 * flag holds the key text; because every key mirrors its constant's name, a renamed constant
 * should get a matching string so that the one-to-one pairing still holds.
 */
enum class PickupToggleFeatureFlags(val flag: String){
    HIDE_ADHOC_PICKUP("hide_adhoc_pickup"),
    SHOW_ADM_PICKUP("show_adm_pickup"),
    ALLOW_PICKUP_CHECKIN("allow_pickup_checkin"),
    CHECK_PICKUP_CONSIGNMENT_FOR_SOFTDATA("check_pickup_consignment_for_softdata"),
    CHECK_PICKUP_CONSIGNMENT_B2C_ADHOC("check_pickup_consignment_b2c_adhoc"),
    CHECK_PICKUP_CONSIGNMENT_ADHOC("check_pickup_consignment_adhoc"),
    SKIP_CUSTOMER_SELECTION("skip_customer_selection"),
    HIDE_RVP_GENERIC_FEATURE("hide_rvp_generic_feature"),
    ALLOW_CHILD_CN_SCANNING_IN_DELIVERY_AND_PICKUP("allow_child_cn_scanning_in_delivery_and_pickup"),
    SHOW_PREMISE_PROOF_OF_PICKUP("show_premise_proof_of_pickup"),
    SHOW_PROOF_OF_PICKUP("show_proof_of_pickup"),
    ADHOC_PICKUP_FLOW_BIFURCATION("adhoc_pickup_flow_bifurcation"),
    RESTRICT_COUNT_EDIT_PICKUP("restrict_count_edit_pickup"),
    CAPTURE_NPR_FOR_NOT_PICKEDUP_CNS_IN_RIDERAPP("capture_npr_for_not_pickedup_cns_in_riderapp")
}

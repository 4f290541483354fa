/*
 * Plain enumeration of item kinds; the constants carry no fields or methods, so callers tell items
 * apart only by identity or name.
 */
package com.garlafen.dtdc.riderapp.enums;

public enum LandingListItemType {
    PREPARE_DRS, PREPARE_PRS, DELIVERIES, PICKUPS, ADD_BOOKING, ADD_CONSIGNMENT, OUTSTATION, UNDELIVERED,
    UNDELIVERED_AND_RETAINED, CN_INSCAN, PERFORMANCE_ANALYSIS, RTB_BUCKET, PRINT_LABEL, RETURNS, FDM_ACCEPTANCE, LOADING,QUALITY_CHECK, TASK_LIST_TRIP,PUDO_OPS

}

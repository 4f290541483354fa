/*
 * Turns failure-reason master lists into GenericIdName pairs for pickup or delivery screens, and
 * links child reasons to their parent reasons. mapChildFailureReasonsToParent fills each parent's
 * childReasons with the children whose parentReasonId matches its reasonId, then may append an
 * "Other" parent. It changes the passed parent list in place and returns that same list. The two
 * conversion functions keep only the items flagged for the chosen flow, in their original order.
 */
package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.models.ChildReasonMaster
import com.garlafen.dtdc.riderapp.models.GenericIdName
import com.garlafen.dtdc.riderapp.models.ParentReasonMaster

/**
 * A null or empty master gives an empty list. Otherwise, isPickup true keeps items whose
 * shouldShowInPickup is set, and false keeps those whose shouldShowInDelivery is set.
 */
fun ParentReasonMaster?.getGenericIdNameList(isPickup: Boolean): List<GenericIdName> {
  return if (this.isNullOrEmpty()) {
    emptyList()
  } else {
    filter {
      if (isPickup) {
        it.shouldShowInPickup
      } else {
        it.shouldShowInDelivery
      }
    }.map {
      GenericIdName(
        it.name,
        it.reasonId
      )
    }
  }
}

/**
 * Applies the same filter and mapping as getGenericIdNameList, for a child list that cannot be
 * null.
 */
fun List<ChildReasonMaster.ChildReasonMasterItem>.toGenericIdNameList(isPickup: Boolean): List<GenericIdName> {
  return if (isEmpty()) {
    emptyList()
  } else {
    filter {
      if (isPickup) {
        it.shouldShowInPickup
      } else {
        it.shouldShowInDelivery
      }
    }.map {
      GenericIdName(
        it.name,
        it.reasonId
      )
    }
  }
}

/**
 * Returns null when either master is null or empty, so a parent list comes back only when there
 * are children to place.
 */
fun mapChildFailureReasonsToParent(parentReasonMaster: ParentReasonMaster?, childReasonMaster: ChildReasonMaster?)
: ParentReasonMaster? {
  return if (parentReasonMaster.isNullOrEmpty()) {
    null
  } else if (childReasonMaster.isNullOrEmpty()) {
    null
  } else {
    // Each parent gets a fresh list, replacing any childReasons it had, so calling this again does
    // not pile up duplicates.
    parentReasonMaster.forEach { parentReason ->
      val matchingChildReasons = arrayListOf<ChildReasonMaster.ChildReasonMasterItem>()
      childReasonMaster.forEach { childReason ->
        if (parentReason.reasonId.equals(childReason.parentReasonId, ignoreCase = true)) {
          matchingChildReasons.add(childReason)
        }
      }
      parentReason.childReasons = matchingChildReasons
    }
    // This must run after the loop, or the loop would overwrite the added Other parent's
    // childReasons.
    addOtherChildReason(parentReasonMaster, childReasonMaster)
    parentReasonMaster
  }
}

private fun addOtherChildReason(parentReasonMaster: ParentReasonMaster, childReasonMaster: ChildReasonMaster) {
  val parentReasonIds: List<String> = parentReasonMaster.map { it.reasonId }.distinct()
  val childReasonParentIds = childReasonMaster.map { it.parentReasonId }.distinct()
  // For example, with parents A and B and children under A, B and C, C has no parent.
  // C's children then go under an added "Other" parent shown for both pickup and delivery.
  val otherChildReasons = childReasonMaster.filterNot { parentReasonIds.contains(it.parentReasonId) }
  val hasMismatch = otherChildReasons.isNotEmpty()
  // Other is appended only when at least one child's parentReasonId is not among the parent ids.
  // Otherwise the list is left unchanged.
  if (hasMismatch) {
    parentReasonMaster.add(
      ParentReasonMaster.ParentReasonMasterItem(
        "Other",
        reasonId = "other-id-reason",
        shouldShowInDelivery = true,
        shouldShowInPickup = true,
        childReasons = otherChildReasons.toMutableList()))
  }
}

/*
 * Small list and string helpers for consignment data: filtering consignments by case-insensitive
 * status, turning located consignments into CnLocation entries, choosing a consignment's display
 * address, and building or prepending lists. The consignment helpers return new ArrayLists via
 * toArrayList, so callers get their own mutable copy.
 */
@file:JvmName("ListExtensions")

package com.garlafen.dtdc.riderapp.utils

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.models.CnLocation
import com.garlafen.dtdc.riderapp.models.Consignment
import java.util.Locale

fun upperCaseAppStringList(list: List<String?>) = list.map { it?.uppercase(Locale.getDefault()) }

/**
 * Keeps only consignments whose location has both lat and lng, so the later non-null assertions
 * cannot fail; a null or blank geocoded_address falls back to the empty_address string resource.
 */
fun ArrayList<Consignment>.extractAllCnWithLocation(): ArrayList<CnLocation> =
    filter { it.location?.lat != null && it.location?.lng != null }.map {
        CnLocation(
            it.location!!.lat!!,
            it.location!!.lng!!,
            if (!it.geocoded_address.isNullOrBlank()) it.geocoded_address!! else RiderApplication.context.getString(
                R.string.empty_address
            ),
            it.task_id
        )
    }.toArrayList()


/**
 * Prefers the location's geocodedAddress, then the consignment's own geocoded_address, and returns
 * "" when both are null or blank.
 */
fun Consignment.getGeoCodedAddress() =
    if (!location?.geocodedAddress.isNullOrBlank()) location!!.geocodedAddress
    else if (!geocoded_address.isNullOrBlank()) geocoded_address else ""


/** Adds given tail list to the right of this element */
operator fun <T> T.plus(tail: List<T>): List<T> =
    ArrayList<T>(tail.size + 1).apply {
        add(this@plus)
        addAll(tail)
    }

/** Prepends the given element to the left of this list */
fun <T> MutableList<T>.prepend(element: T) {
    add(0, element)
}

/** Prepends the given elements to the left of this list */
fun <T> MutableList<T>.prependAll(elements: List<T>) {
    addAll(0, elements)
}

fun <T> List<T>.toArrayList() = ArrayList<T>(this)

fun String?.doesExist() = this != null && this != ""

fun ArrayList<Consignment>.getFailedDeliveryTasks() =
    filter {
        it.status.equals("failed", true)
    }.toArrayList()

fun ArrayList<Consignment>.getSuccessDeliveryTasks() =
    filter {
        it.status.equals("success", true)
    }.toArrayList()

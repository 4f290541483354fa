package com.garlafen.dtdc.riderapp.models

import com.garlafen.dtdc.riderapp.enums.LandingListItemType

/**
 * A row of the landing screen's lists: what it opens, its title, icon (0 = none) and count
 * (0 = none shown).
 */
class GenericListItem(
    val type: LandingListItemType,
    val mTitle: String?,
    val mIcon: Int,
    val count: Int
)

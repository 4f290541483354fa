@file:JvmName("SearchPrintRoutingLabelFragmentKt")

package com.garlafen.dtdc.riderapp.ui.fragments

/**
 * Code used to check the permissions when we are trying to print label regarding pickup
 **/
const val REQUEST_CODE_ASK_PERMISSIONS = 101

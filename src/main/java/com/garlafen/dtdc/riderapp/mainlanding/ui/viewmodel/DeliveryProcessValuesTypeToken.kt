/*
 * Gson type token for reading a JSON array of nullable DeliveryProcessValue entries into an
 * ArrayList.
 */
package com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel

import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue

import java.util.ArrayList

class DeliveryProcessValuesTypeToken : TypeToken<ArrayList<DeliveryProcessValue?>?>()

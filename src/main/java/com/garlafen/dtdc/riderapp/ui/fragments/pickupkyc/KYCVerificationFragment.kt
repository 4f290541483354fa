package com.garlafen.dtdc.riderapp.ui.fragments.pickupkyc

import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.models.ShipperDocument

import java.util.HashMap

// Gson type token for a map of keys to ShipperDocument
class ShipperDocumentMapTypeToken internal constructor() :
    TypeToken<HashMap<String, ShipperDocument>>()

/*
 * Implements Gson's JsonDeserializer for BulkPickupArray; Gson calls deserialize with the raw
 * element, the target type and the context once this adapter is registered.
 */
package com.garlafen.dtdc.riderapp.features.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import java.lang.reflect.Type

class PickupConsignmentDeserializer : JsonDeserializer<BulkPickupArray> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BulkPickupArray? {
        return null
    }
}

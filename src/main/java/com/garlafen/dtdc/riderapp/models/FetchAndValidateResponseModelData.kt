/*
 * Payload holding the WhatsApp settings for destination and origin, read from separate JSON keys.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName

data class FetchAndValidateResponseModelData(
    @SerializedName("destination_whatsapp_config") val destination_whatsapp_config: WhatsappConfigModel,
    @SerializedName("origin_whatsapp_config") val origin_whatsapp_config: WhatsappConfigModel,
)

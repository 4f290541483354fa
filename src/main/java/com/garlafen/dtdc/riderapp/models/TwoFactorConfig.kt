/*
 * Gson-parsed flags for one consignment's proof steps, kept per outcome: each of the four proofs
 * has a show flag and a mandatory flag for delivered and for undelivered, sixteen Booleans in all.
 * Every flag starts false, and Gson builds the object through the no-argument constructor, so a
 * key missing from the JSON leaves its flag false. The class is Serializable, so the whole object
 * can be written with Java serialisation.
 */
package com.garlafen.dtdc.riderapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A consignment's second-factor proofs (SCD = OTP code, premise photo, DRS photo, POD) for delivery
 * and for failure: which are shown and which are mandatory. scdCodeNDRList holds the failure
 * reason ids that open the SCD screen directly.
 */
class TwoFactorConfig : Serializable {
    @SerializedName("isShowScdDelivered")
    var isShowScdDelivered: Boolean = false

    @SerializedName("isShowScdUndelivered")
    var isShowScdUndelivered: Boolean = false

    @SerializedName("isShowPremiseDelivered")
    var isShowPremiseDelivered: Boolean = false

    @SerializedName("isShowPremiseUndelivered")
    var isShowPremiseUndelivered: Boolean = false

    @SerializedName("isShowDrsDelivered")
    var isShowDrsDelivered: Boolean = false

    @SerializedName("isShowDrsUndelivered")
    var isShowDrsUndelivered: Boolean = false

    @SerializedName("isShowPodDelivered")
    var isShowPodDelivered: Boolean = false

    @SerializedName("isShowPodUndelivered")
    var isShowPodUndelivered: Boolean = false

    /**
     * The mandatory flags are stored apart from the show flags; nothing in this class forces a
     * mandatory proof to be shown as well.
     */
    @SerializedName("isScdMandatoryDelivered")
    var isScdMandatoryDelivered: Boolean = false

    @SerializedName("isScdMandatoryUndelivered")
    var isScdMandatoryUndelivered: Boolean = false

    @SerializedName("isPremiseMandatoryDelivered")
    var isPremiseMandatoryDelivered: Boolean = false

    @SerializedName("isPremiseMandatoryUndelivered")
    var isPremiseMandatoryUndelivered: Boolean = false

    @SerializedName("isDrsMandatoryDelivered")
    var isDrsMandatoryDelivered: Boolean = false

    @SerializedName("isDrsMandatoryUndelivered")
    var isDrsMandatoryUndelivered: Boolean = false

    @SerializedName("isPodMandatoryDelivered")
    var isPodMandatoryDelivered: Boolean = false

    @SerializedName("isPodMandatoryUndelivered")
    var isPodMandatoryUndelivered: Boolean = false

    /**
     * Null when the key is absent, as distinct from an empty list; Gson fills it with an
     * ArrayList, which keeps the object serialisable.
     */
    @SerializedName("scdCodeNDRList")
    var scdCodeNDRList: List<String>? = null
}

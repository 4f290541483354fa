/*
 * Java-Serializable holder for a picked-up consignment whose metadata string defaults to "{}".
 */
package com.garlafen.dtdc.riderapp.models

import java.io.Serializable

class ScannedPickedUpConsignment : Serializable {
    var customerId: String? = ""
    var refnumber = ""
    var pickupId: String? = null
    var savedConsignmentMetaDataObject: String? = "{}"
}

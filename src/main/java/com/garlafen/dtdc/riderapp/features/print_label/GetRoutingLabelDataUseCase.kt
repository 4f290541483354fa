/*
 * Fetches routing label data for a PrintLabelModel from RiderService, sends the injected headers
 * with every request, and returns the Retrofit Response.
 */
package com.garlafen.dtdc.riderapp.features.print_label

import com.garlafen.dtdc.riderapp.base.executeAndGetApiResponse
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelResponse
import com.garlafen.dtdc.riderapp.models.PrintLabelModel
import com.garlafen.dtdc.riderapp.network.RiderService
import retrofit2.Response

class GetRoutingLabelDataUseCase(
    val riderService: RiderService,
    private val headers: HashMap<String, String>
) {

    suspend operator fun invoke(printLabelModel: PrintLabelModel): Response<ConsignmentLabelResponse> {
        // The call built here becomes a Response only through executeAndGetApiResponse, and its
        // result is returned as is.
        val getConsignmentUrl = riderService.getLabelStream(headers, printLabelModel)
        return getConsignmentUrl.executeAndGetApiResponse()
    }
}

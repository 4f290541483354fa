/*
 * Checks whether a newly added consignment's destination pincode can be served, and reports the
 * result as UI states. checkPinCodeServiceability builds a one-entry request from the new
 * consignment, the existing consignment's load type and the task's customer data. It calls the use
 * case on the IO dispatcher and passes the result to handleNetworkResponse. A successful HTTP
 * response goes to onHandlePinCodeServiceabilitySuccess, which reads only the first mapping entry.
 * It then posts an error, an unserviceable state, or a serviceable state followed by an insert
 * request. The loader is shown first and hidden on both the error and the response paths.
 */
package com.garlafen.dtdc.riderapp.features.editbooking

import androidx.lifecycle.viewModelScope
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.features.editbooking.usecase.CheckPinCodeServiceabilityUseCase
import com.garlafen.dtdc.riderapp.models.BookingConsignment
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.ConsignmentArray
import com.garlafen.dtdc.riderapp.models.Error
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData
import com.garlafen.dtdc.riderapp.models.ServiceabilityResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class EditBookingConsignmentDetailViewModel(
			private val checkPinCodeServiceabilityUseCase: CheckPinCodeServiceabilityUseCase,
) : BaseVM() {

	/**
	 * This is nonzero only inside onHandlePinCodeServiceabilitySuccess, because that method resets
	 * it before returning.
	 */
	var unServiceableConsignmentCount : Int = 0

	fun checkPinCodeServiceability(
			newAddedConsignment: BookingConsignment?,
			bookingConsignment: BookingConsignment?,
			taskListData: BookingTask?,
			bookingTaskId: String?
	) {
		viewModelScope.launch(Dispatchers.IO) {
			postUIState(EditBookingConsignmentDetailState.ShowLoader(true))
			val pinCodeServiceabilityPostModel = PincodeServiceabilityPostModel()
			val consignmentList : ArrayList<ConsignmentArray> = arrayListOf()
			val consignmentArray = ConsignmentArray()
			consignmentArray.destinationPincode = newAddedConsignment?.delivery_location?.pincode
			consignmentArray.referenceNumber = newAddedConsignment?.reference_number
			consignmentArray.serviceType = newAddedConsignment?.service_type_id
			// Load type comes from the existing booking consignment, while pincode, reference and
			// service type come from the newly added one.
			consignmentArray.loadType = bookingConsignment?.load_type
			consignmentArray.customerCategory = taskListData?.customerCategory
			consignmentArray.customerType = taskListData?.customerType

			consignmentList.add(consignmentArray)
			pinCodeServiceabilityPostModel.taskId = bookingTaskId
			pinCodeServiceabilityPostModel.consignmentList = consignmentList
			handleNetworkResponse(
					checkPinCodeServiceabilityUseCase(pinCodeServiceabilityPostModel),
					{ error: Error ->
						postUIState(EditBookingConsignmentDetailState.ShowLoader(false))
						postUIState(EditBookingConsignmentDetailState.ShowError(error.message ?: "Something went wrong"))
					},
					{ response: Response<PincodeServiceabilityResponseData> ->
						if (!response.isSuccessful) {
							// A non-2xx HTTP status is shown as unserviceable rather than as an
							// error, and no insert is requested.
							postUIState(EditBookingConsignmentDetailState.PinCodeUnServiceableError)
						} else {
							val apiResponse = response.body() as PincodeServiceabilityResponseData?
							onHandlePinCodeServiceabilitySuccess(apiResponse, bookingConsignment)
						}
						postUIState(EditBookingConsignmentDetailState.ShowLoader(false))
					}
			)
		}
	}

	fun onHandlePinCodeServiceabilitySuccess(
			response: PincodeServiceabilityResponseData?,
			bookingConsignment: BookingConsignment?
	) {
		if (response == null) {
			postUIState(EditBookingConsignmentDetailState.ShowError("Getting empty response"))
			return
		}

		if (response.serviceabilityMapping.isNullOrEmpty()) {
			val errorMessage = response.serviceabilityMapping
					?.getOrNull(0)?.reason ?: "Getting empty response"
			postUIState(EditBookingConsignmentDetailState.ShowError(errorMessage))
			return
		}

		val pinCodeServiceability : ServiceabilityResponseData? = response.serviceabilityMapping?.getOrNull(0)
		// A null first entry falls through to the serviceable branch.
		if(pinCodeServiceability != null && !(pinCodeServiceability.isServiceable)){
			postUIState(EditBookingConsignmentDetailState.PinCodeUnServiceableError)
			unServiceableConsignmentCount += 1
		}else{
			postUIState(EditBookingConsignmentDetailState.PinCodeUnServiceableSuccess)
		}

		// The counter is reset once an unserviceable pincode was reported; otherwise the consignment is stored
		if(unServiceableConsignmentCount > 0){
			// Trace: an unserviceable result raises the count from 0 to 1 and it is zeroed here
			// with no insert. A serviceable result leaves it at 0 and reaches the insert.
			unServiceableConsignmentCount = 0
		}else if(bookingConsignment != null){
			// If bookingConsignment is null, the serviceable state has already been posted but
			// nothing is inserted.
			postUIState(EditBookingConsignmentDetailState.InsertBookingScannedConsignmentTable(bookingConsignment))
		}
	}

}

/*
 * Declares the app's HTTP calls for Retrofit, which generates the implementation: each method
 * pairs one Const path with a body, query values or nothing, and with the model the reply is
 * parsed into. Many reply models extend ResponseStatus, so a caller reads body(), checks
 * isValidResponse and then reads the payload; a non-2xx reply gives a null body() and an
 * errorBody() instead. A null header map, header key, header value or body makes Retrofit fail the
 * call with IllegalArgumentException when it builds the request: execute throws it, and enqueue
 * passes it to onFailure. A null query value is left out of the URL. Each Call runs once, so a
 * retry needs clone().
 */
package com.garlafen.dtdc.riderapp.network;

import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptRequest;
import com.garlafen.dtdc.riderapp.features.reattempt.model.ReAttemptResponse;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.AddKMResponse;
import com.garlafen.dtdc.riderapp.models.Address;
import com.garlafen.dtdc.riderapp.models.AdhocConsignmentDetail;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.AppVersionResponse;
import com.garlafen.dtdc.riderapp.models.BankImageUrlModel;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.CashCollectionRequest;
import com.garlafen.dtdc.riderapp.models.CategoryCommodityResponse;
import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusRequest;
import com.garlafen.dtdc.riderapp.models.ChangeFDMStatusResponse;
import com.garlafen.dtdc.riderapp.models.ChangePasswordRequest;
import com.garlafen.dtdc.riderapp.models.ChangePasswordResponse;
import com.garlafen.dtdc.riderapp.models.CheckInRequest;
import com.garlafen.dtdc.riderapp.models.CheckInResponse;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.CityResponse;
import com.garlafen.dtdc.riderapp.models.CityStateModelResponse;
import com.garlafen.dtdc.riderapp.models.CnInScanResponseModel;
import com.garlafen.dtdc.riderapp.models.CnInscanPostModel;
import com.garlafen.dtdc.riderapp.models.CommodityResponse;
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelResponse;
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelStreamBody;
import com.garlafen.dtdc.riderapp.models.ConsignmentRequest;
import com.garlafen.dtdc.riderapp.models.CountryResponse;
import com.garlafen.dtdc.riderapp.models.CreateRecheduleRequest;
import com.garlafen.dtdc.riderapp.models.CustomerInventoriesResponse;
import com.garlafen.dtdc.riderapp.models.EventFileGetURLModel;
import com.garlafen.dtdc.riderapp.models.EventFileModel;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.FetchAndValidateResponseModel;
import com.garlafen.dtdc.riderapp.models.GenerateDeliveryOtpResponse;
import com.garlafen.dtdc.riderapp.models.GenerateOTPRequest;
import com.garlafen.dtdc.riderapp.models.GenerateOTPResponse;
import com.garlafen.dtdc.riderapp.models.GetOnDutyOtpRequest;
import com.garlafen.dtdc.riderapp.models.GetVirtualNumberResponse;
import com.garlafen.dtdc.riderapp.models.GetupiIDResponse;
import com.garlafen.dtdc.riderapp.models.HubRestrictionRequest;
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;
import com.garlafen.dtdc.riderapp.models.ImageDeleteRequest;
import com.garlafen.dtdc.riderapp.models.ImageFileURLModel;
import com.garlafen.dtdc.riderapp.models.ImageGetStatusURLModel;
import com.garlafen.dtdc.riderapp.models.KMReadingResponse;
import com.garlafen.dtdc.riderapp.models.KYCImageUrlRequest;
import com.garlafen.dtdc.riderapp.models.KYCImageUrlResponse;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteRequest;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteResponse;
import com.garlafen.dtdc.riderapp.models.LoginResponse;
import com.garlafen.dtdc.riderapp.models.MakeBridgeCall;
import com.garlafen.dtdc.riderapp.models.ManifestDetails;
import com.garlafen.dtdc.riderapp.models.OCRResponse;
import com.garlafen.dtdc.riderapp.models.OnlinePaymentStatusResponse;
import com.garlafen.dtdc.riderapp.models.OpenConsignmentsResponse;
import com.garlafen.dtdc.riderapp.models.OrganisationResponse;
import com.garlafen.dtdc.riderapp.models.OtpCodeVerificationRequest;
import com.garlafen.dtdc.riderapp.models.OtpPostModel;
import com.garlafen.dtdc.riderapp.models.OtpResponse;
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.OutstationDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PaperworkUrlResponse;
import com.garlafen.dtdc.riderapp.models.PickupConsignmentDetail;
import com.garlafen.dtdc.riderapp.models.PickupConsignmentResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.PinCodeCategoryResponse;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.PrintLabelModel;
import com.garlafen.dtdc.riderapp.models.QualityCheckResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupPostModel;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulingPickupSlotResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.RiderStateUploadPostModel;
import com.garlafen.dtdc.riderapp.models.RtbConsignmentCallResponse;
import com.garlafen.dtdc.riderapp.models.ScheduledTripResponse;
import com.garlafen.dtdc.riderapp.models.SearchAddressResponse;
import com.garlafen.dtdc.riderapp.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.dtdc.riderapp.models.SearchBookingCustomerResponse;
import com.garlafen.dtdc.riderapp.models.SearchDropOffBranchResponse;
import com.garlafen.dtdc.riderapp.models.SendEmailRequestBody;
import com.garlafen.dtdc.riderapp.models.SoftDataUploadResponse;
import com.garlafen.dtdc.riderapp.models.StateResponse;
import com.garlafen.dtdc.riderapp.models.TaskCheckInRequestModel;
import com.garlafen.dtdc.riderapp.models.TaskCheckInResponseModel;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.models.TaskUnloadingStartRequestModel;
import com.garlafen.dtdc.riderapp.models.TaskUnloadingStartResponseModel;
import com.garlafen.dtdc.riderapp.models.TransactionLogResponse;
import com.garlafen.dtdc.riderapp.models.TripStartRequestModel;
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel;
import com.garlafen.dtdc.riderapp.models.TripStatusResponse;
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse;
import com.garlafen.dtdc.riderapp.models.UPIPaymentRRNRequest;
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdateLocationRequest;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateQcConsignmentsRequest;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.User;
import com.garlafen.dtdc.riderapp.models.ValidConsignmentsRangeResponse;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse;
import com.garlafen.dtdc.riderapp.models.ValidateKYCNameRequest;
import com.garlafen.dtdc.riderapp.models.ValidateKycDocumentRequest;
import com.garlafen.dtdc.riderapp.models.ValidateOtpRequest;
import com.garlafen.dtdc.riderapp.models.ValidateOtpResponse;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse;
import com.garlafen.dtdc.riderapp.models.VitalStats;
import com.garlafen.dtdc.riderapp.models.WorkerTransactionRequest;
import com.garlafen.dtdc.riderapp.models.admapimodels.ADMUniversalPostModel;
import com.garlafen.dtdc.riderapp.models.codModel.AddWorkerBalanceResponse;
import com.garlafen.dtdc.riderapp.models.codModel.GenerateTransactionModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerBalanceModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionHistoryModel;
import com.garlafen.dtdc.riderapp.models.codModel.WorkerTransactionPostModel;
import com.garlafen.dtdc.riderapp.models.consolidated_task.ConsolidatedTaskListResponse;
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.CpdpDirectBookingResponse;
import com.garlafen.dtdc.riderapp.models.loadingmodels.ImageLoadingGetUrlModel;
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingDraftRequest;
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingDraftResponse;
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingFreezeRequest;
import com.garlafen.dtdc.riderapp.models.loadingmodels.LoadingTripDetailsResponse;
import com.garlafen.dtdc.riderapp.models.rider_recon.BankDepositRequest;
import com.garlafen.dtdc.riderapp.models.rider_recon.GetLastTransactionRequest;
import com.garlafen.dtdc.riderapp.models.rider_recon.GetLastTransactionResponse;
import com.garlafen.dtdc.riderapp.models.rider_recon.RiderDetailsResponse;
import com.garlafen.dtdc.riderapp.utils.Const;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's REST API. Paths are the relative ones in Const (resolved under the base URL, which
 * ends in "api/"); every call carries the header map from HeaderGenerator. Lookups are GETs with
 * query parameters, everything that sends a model is a POST with a JSON body. Nothing is sent until
 * the returned Call is executed or enqueued.
 */
public interface RiderService {

    // region organisation, login and account

    /**
     * The organisation's pretty name travels in the header map ("organisation-pretty-name").
     */
    @GET(Const.GET_ORG_DETAILS_API)
    Call<OrganisationResponse> getOrgDetails(@HeaderMap Map<String, String> headers);

    /**
     * The User body carries isUnified as a primitive, so Gson writes it on every login, false
     * unless setIsUnified(true) was called.
     */
    @POST(Const.LOGIN_API)
    Call<LoginResponse> login(@HeaderMap Map<String, String> headers, @Body User user);

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty request body; only status is
     * read from the reply.
     */
    @POST(Const.LOGOUT_API)
    Call<ResponseStatus> logout(@HeaderMap Map<String, String> headers);

    /**
     * Same shape as logout: headers only, an empty POST body and a reply that holds only status.
     */
    @POST(Const.DUTY_STATUS_OFF)
    Call<ResponseStatus> dutyStatusOff(@HeaderMap Map<String, String> headers);

    /**
     * The only call here whose request and reply types come from the features.reattempt.model
     * package instead of models.
     */
    @POST(Const.REATTEMPT_FAILED_TASK)
    Call<ReAttemptResponse> reAttemptFailedTask(@HeaderMap Map<String, String> headers, @Body ReAttemptRequest request);

    /**
     * The body is an org.json JSONObject holding "username".
     */
    @POST(Const.FORGOT_PASS_API)
    Call<ResponseStatus> resetPass(@HeaderMap Map<String, String> headers, @Body JSONObject request);

    /**
     * Reads a ChangePasswordResponse, whereas resetPass above gets only a ResponseStatus.
     */
    @POST(Const.CHANGE_PASSWORD)
    Call<ChangePasswordResponse> changePassword(@HeaderMap Map<String, String> headers, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * The reply is parsed as a bare ResponseStatus, so any field other than status is dropped.
     */
    @POST(Const.FCM_UPDATE_TOKEN)
    Call<ResponseStatus> sendFCMToken(@HeaderMap Map<String, String> headers, @Body FCMTokenRequest fcmTokenRequest);

    /**
     * Shares GetOnDutyOtpRequest and OtpResponse with getOtpCodeForPhoneUpdate; the two differ
     * only in path.
     */
    @POST(Const.GET_OTP)
    Call<OtpResponse> getOtpCode(@HeaderMap Map<String, String> headers, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    /**
     * Shares OtpCodeVerificationRequest with verifyOtpCodeForPhoneUpdate; the outcome is read from
     * the reply's status alone.
     */
    @POST(Const.ON_DUTY_OTP)
    Call<ResponseStatus> verifyOtpCode(@HeaderMap Map<String, String> headers, @Body OtpCodeVerificationRequest otpCodeVerificationRequest);

    /**
     * Phone-update variant of getOtpCode, with the same request and reply types on another path.
     */
    @POST(Const.GET_OTP_FOR_PHONE_UPDATE)
    Call<OtpResponse> getOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headers, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    /**
     * Phone-update variant of verifyOtpCode, with the same body and a status-only reply.
     */
    @POST(Const.VERIFY_OTP_FOR_PHONE_UPDATE)
    Call<ResponseStatus> verifyOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headers, @Body OtpCodeVerificationRequest otpCodeVerificationRequest);

    /**
     * Headers only, with no worker_id, unlike getAppConfigurations and getAppUpdate below.
     */
    @GET(Const.GET_APP_VERSIONS)
    Call<AppVersionResponse> getAllAppVersions(@HeaderMap Map<String, String> headers);

    /**
     * is_background is a primitive boolean, so it is always in the URL as is_background=true or
     * is_background=false; worker_id follows workerId.
     */
    @GET(Const.GET_APP_CONFIGURATION_API)
    Call<AppConfigurationResponseModel> getAppConfigurations(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId, @Query("is_background") boolean isBackground);

    /**
     * Parses into the same AppConfigurationResponseModel as getAppConfigurations, from another
     * path and without is_background.
     */
    @GET(Const.GET_APP_UPDATE_API)
    Call<AppConfigurationResponseModel> getAppUpdate(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * RiderDetailsResponse comes from models.rider_recon, the package of the bank deposit and
     * last-transaction calls below.
     */
    @GET(Const.GET_RIDER_DETAILS)
    Call<RiderDetailsResponse> getRiderDetails(@HeaderMap Map<String, String> headers);

    /**
     * Separate from taskCheckIn below, which posts TaskCheckInRequestModel to POST_TASK_CHECK_IN.
     */
    @POST(Const.POST_RIDER_CHECK_IN)
    Call<CheckInResponse> checkInActivity(@HeaderMap Map<String, String> headers, @Body CheckInRequest checkInRequest);

    @POST(Const.UPDATE_VITAL_STATS_API)
    Call<ResponseStatus> updateVitalStats(@HeaderMap Map<String, String> headers, @Body VitalStats vitalStats);

    /**
     * The RiderStateUploadPostModel body is set-only, so the values sent cannot be read back from
     * it; the reply is status only.
     */
    @POST(Const.UPDATE_RIDER_STATE_UPLOAD_REQUEST)
    Call<ResponseStatus> updateRiderStateUploadRequest(@HeaderMap Map<String, String> headers, @Body RiderStateUploadPostModel riderStateUploadPostModel);

    /**
     * Only the EventFileGetURLModel request is posted; no file content passes through this call.
     */
    @POST(Const.GET_FILE_UPLOAD_URL)
    Call<EventFileModel> getFileUploadURL(@HeaderMap Map<String, String> headers, @Body EventFileGetURLModel eventFileGetURLModel);

    @POST(Const.GET_NEW_S3_URL)
    Call<LogS3ErrorDeleteResponse> getNewImageUploadURL(@HeaderMap Map<String, String> headers, @Body LogS3ErrorDeleteRequest logS3ErrorDeleteRequest);

    // endregion

    // region trips and kilometre readings

    @GET(Const.GET_KM_READINGS)
    Call<KMReadingResponse> getKMReadings(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Parses into AddKMResponse, while getKMReadings above takes only a worker_id query and
     * returns a KMReadingResponse.
     */
    @POST(Const.ADD_KM_READING)
    Call<AddKMResponse> postKMReading(@HeaderMap Map<String, String> headers, @Body AddKMParams addKMParams);

    /**
     * Shares both models with postTripEnd. reading is a non-null Double, so 0.0 is sent when
     * unset; with Gson's default settings a null lat and lng are left out.
     */
    @POST(Const.POST_TRIP_START)
    Call<TripStartResponseModel> postTripStart(@HeaderMap Map<String, String> headers, @Body TripStartRequestModel tripStartRequestModel);

    /**
     * Uses the same types as postTripStart, so only the path differs; the reply's data stays ""
     * when the server omits it.
     */
    @POST(Const.POST_TRIP_END)
    Call<TripStartResponseModel> postTripEnd(@HeaderMap Map<String, String> headers, @Body TripStartRequestModel tripStartRequestModel);

    /**
     * Takes no worker_id or other query, unlike getKMReadings; only the header map goes with the
     * request.
     */
    @GET(Const.GET_TRIP_DATA_STUB)
    Call<TripStatusResponse> getTripDataStub(@HeaderMap Map<String, String> headers);

    /**
     * Despite the get prefix this is a POST with a CreateRecheduleRequest body, parsed into
     * ScheduledTripResponse.
     */
    @POST(Const.RESCHEDULE_TRIP_URL)
    Call<ScheduledTripResponse> getRescheduledTrips(@HeaderMap Map<String, String> headers, @Body CreateRecheduleRequest createRecheduleRequest);

    /**
     * All four values are Strings sent as given, so the caller decides the date format of
     * from_date and to_date.
     */
    @GET(Const.GET_SUMMARY_DATA)
    Call<TripTaskListResponse> getTMSSummary(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId, @Query("task_type") String taskType, @Query("from_date") String fromDate, @Query("to_date") String toDate);

    /**
     * fetch_consignments is a primitive boolean and always sent; with false the URL still carries
     * fetch_consignments=false.
     */
    @GET(Const.GET_LOADING_TRIP_DETAIL_URL)
    Call<LoadingTripDetailsResponse> getTripDetailsForLoading(@HeaderMap Map<String, String> headers, @Query("trip_id") String tripId, @Query("fetch_consignments") boolean fetchConsignments);

    /**
     * Saving a draft returns a LoadingDraftResponse, while freezeLoading below returns only a
     * status.
     */
    @POST(Const.POST_SAVE_LOADING_DRAFT)
    Call<LoadingDraftResponse> saveLoadingDraft(@HeaderMap Map<String, String> headers, @Body LoadingDraftRequest loadingDraftRequest);

    /**
     * The freeze reply carries nothing past status, unlike the draft reply.
     */
    @POST(Const.POST_FREEZE_LOADING)
    Call<ResponseStatus> freezeLoading(@HeaderMap Map<String, String> headers, @Body LoadingFreezeRequest loadingFreezeRequest);

    /**
     * Same path and ImageFileURLModel reply as getImageUploadURL, but posting an
     * ImageLoadingGetUrlModel; Retrofit allows both because each method is parsed on its own.
     */
    @POST(Const.GET_IMAGE_UPLOAD_URL)
    Call<ImageFileURLModel> getImageUploadLoadingURL(@HeaderMap Map<String, String> headers, @Body ImageLoadingGetUrlModel imageLoadingGetUrlModel);

    // endregion

    // region task lists

    @GET(Const.ALL_CURRENT_TASKS)
    Call<TaskListResponse> getTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Passing null for taskId leaves task_id out, so the request carries worker_id alone.
     */
    @GET(Const.ALL_CURRENT_PICKUP_TASKS)
    Call<PickupTaskListResponse> getPickupTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId, @Query("task_id") String taskId);

    /**
     * getPickupTaskList, getPickupADMTaskList and getFROBTaskList all parse into
     * PickupTaskListResponse, so one model serves the three lists.
     */
    @GET(Const.ALL_CURRENT_ADM_PICKUP_TASKS)
    Call<PickupTaskListResponse> getPickupADMTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Same worker_id query and PickupTaskListResponse reply as getPickupADMTaskList, on
     * CURRENT_TASKS_FROB.
     */
    @GET(Const.CURRENT_TASKS_FROB)
    Call<PickupTaskListResponse> getFROBTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Parsed as TaskListResponse, the model of getTaskList, not as the pickup list model.
     */
    @GET(Const.ALL_CURRENT_RTO_TASKS)
    Call<TaskListResponse> getRtoTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Also a TaskListResponse, so its data is a list of Consignment like the delivery list.
     */
    @GET(Const.GET_PUDO_FOR_SELF_PICKUP)
    Call<TaskListResponse> getPUDOConsignmentForSelfPickup(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * The reply type comes from models.consolidated_task rather than from either task list model.
     */
    @GET(Const.CONSOLIDATED_TRIP_DATA)
    Call<ConsolidatedTaskListResponse> getConsolidatedTripData(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * A GET with headers only whose TaskListResponse has the same shape as the reply of
     * getTaskList.
     */
    @GET(Const.OPTIMIZE_ROUTE)
    Call<TaskListResponse> optimizeRoutes(@HeaderMap Map<String, String> headers);

    /**
     * page_number is a primitive int written in decimal, so page 2 goes out as page_number=2, and
     * the parameter can never be left out.
     */
    @GET(Const.GET_PICKUP_TASK_CONSIGNMENTS)
    Call<PickupConsignmentResponse> getCurrentTaskConsignments(@HeaderMap Map<String, String> headers, @Query("task_id") String taskId, @Query("page_number") int pageNumber);

    @GET(Const.GET_RTB_CONSIGNMENTS)
    Call<RtbConsignmentCallResponse> getRtbConsignments(@HeaderMap Map<String, String> headers);

    /**
     * Sends location on its own as an UpdateLocationRequest, apart from the location array inside
     * VitalStats.
     */
    @POST(Const.UPDATE_GEOLOCATION)
    Call<ResponseStatus> updateGeoLocation(@HeaderMap Map<String, String> headers, @Body UpdateLocationRequest updateLocationRequest);

    /**
     * Task-level counterpart of checkInActivity, with TaskCheckIn request and response models.
     */
    @POST(Const.POST_TASK_CHECK_IN)
    Call<TaskCheckInResponseModel> taskCheckIn(@HeaderMap Map<String, String> headers, @Body TaskCheckInRequestModel taskCheckInRequestModel);

    @POST(Const.POST_TASK_UNLOADING)
    Call<TaskUnloadingStartResponseModel> startTaskUnloading(@HeaderMap Map<String, String> headers, @Body TaskUnloadingStartRequestModel taskUnloadingStartRequestModel);

    @POST(Const.POST_LOG_CALL)
    Call<ResponseStatus> logCall(@HeaderMap Map<String, String> headers, @Body CallLogRequest callLogRequest);

    /**
     * Only status is kept from the reply, unlike getVirtualNumber below, which parses a
     * GetVirtualNumberResponse.
     */
    @POST(Const.POST_NUMBER_MASKING)
    Call<ResponseStatus> postDetailsForNumberMasking(@HeaderMap Map<String, String> headers, @Body MakeBridgeCall makeBridgeCall);

    // endregion

    // region DRS, delivery status and OTP

    @GET(Const.GET_ALL_CONSIGNMENTS_API)
    Call<PrepareDRSModel> getAllConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Reply type shared with postAllOutstationConsignments, so both DRS posts are read by one
     * model.
     */
    @POST(Const.POST_ALL_SELECTED_CONSIGNMENTS_API)
    Call<PrepareDRSPostResponseModel> postAllSelectedConsignments(@HeaderMap Map<String, String> headers, @Body PrepareDRSPostModel prepareDRSPostModel);

    /**
     * Takes the same worker_id query as getAllConsignments but parses into OutstationDRSModel.
     */
    @GET(Const.GET_OUTSTATION_CONSIGNMENTS)
    Call<OutstationDRSModel> getAllOutstationConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Takes OutstationDRSPostModel but reads the same PrepareDRSPostResponseModel as
     * postAllSelectedConsignments.
     */
    @POST(Const.POST_OUTSTATION_CONSIGNMENTS_API)
    Call<PrepareDRSPostResponseModel> postAllOutstationConsignments(@HeaderMap Map<String, String> headers, @Body OutstationDRSPostModel outstationDRSPostModel);

    @POST(Const.POST_CN_INSCAN_API)
    Call<CnInScanResponseModel> postCnInscan(@HeaderMap Map<String, String> headers, @Body CnInscanPostModel cnInscanPostModel);

    @POST(Const.POST_RESTRICTED_CONSIGNMENTS)
    Call<HubRestrictionResponse> postRestrictedConsignmentsV2(@HeaderMap Map<String, String> headers, @Body HubRestrictionRequest hubRestrictionRequest);

    /**
     * updateStatusThroughSMS and updateSinglePickupStatus take the same body and reply types, each
     * on its own path.
     */
    @POST(Const.UPDATE_UNDELIVERED_STATUS_API)
    Call<UpdateStatusPostResponseModel> updateStatus(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusPostModel);

    /**
     * Signature identical to updateStatus with only the path changed, so the same built
     * UpdateStatusPostModel can go to either.
     */
    @POST(Const.UPDATE_UNDELIVERED_STATUS_THROUGH_SMS_API)
    Call<UpdateStatusPostResponseModel> updateStatusThroughSMS(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusPostModel);

    /**
     * Sends a pickup status in the delivery UpdateStatusPostModel shape, unlike
     * updatePickupTaskStatus, which posts UpdatePickupTaskStatusPostModel.
     */
    @POST(Const.UPDATE_SINGLE_PICKUP_STATUS)
    Call<UpdateStatusPostResponseModel> updateSinglePickupStatus(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusPostModel);

    @POST(Const.GENERATE_OTP_ON_DEMAND)
    Call<GenerateDeliveryOtpResponse> resendOtp(@HeaderMap Map<String, String> headers, @Body OtpPostModel otpPostModel);

    @POST(Const.API_GENERATE_OTP_FOR_CONTACT_LESS_DELIVERY)
    Call<GenerateOTPResponse> generateOtpForContactLessDelivery(@HeaderMap Map<String, String> headers, @Body GenerateOTPRequest generateOTPRequest);

    /**
     * The body map carries "consignments", "otp_phone", "reason_id" and "reason_name".
     */
    @POST(Const.BULK_DELIVERY_OTP_API)
    Call<ResponseStatus> bulkDeliveryOTP(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST(Const.VALIDATE_TASK_OTP)
    Call<ValidateTaskOtpResponse> validateTaskOtp(@HeaderMap Map<String, String> headers, @Body ValidateTaskOtpRequest validateTaskOtpRequest);

    /**
     * Takes the same ValidateKycDocumentRequest as validatePickupKYCDocument on another path; both
     * replies are status only.
     */
    @POST(Const.LIVE_VALIDATE_KYC_DOCUMENT)
    Call<ResponseStatus> validateKycDocument(@HeaderMap Map<String, String> headers, @Body ValidateKycDocumentRequest validateKycDocumentRequest);

    /**
     * Status-only reply, so the result is read from isValidResponse alone.
     */
    @POST(Const.VALIDATE_KYC_NAME)
    Call<ResponseStatus> validateKycName(@HeaderMap Map<String, String> headers, @Body ValidateKYCNameRequest validateKYCNameRequest);

    /**
     * Shares path and reply with getImageUploadLoadingURL; the ImageGetStatusURLModel body is what
     * sets the two apart.
     */
    @POST(Const.GET_IMAGE_UPLOAD_URL)
    Call<ImageFileURLModel> getImageUploadURL(@HeaderMap Map<String, String> headers, @Body ImageGetStatusURLModel imageGetStatusURLModel);

    /**
     * reference_number and action are percent-encoded, so a character such as & in either stays
     * inside its own parameter.
     */
    @GET(Const.GET_VALIDATE_CONSIGNMENT)
    Call<FetchAndValidateResponseModel> validateConsignmentForWhatsappConfig(@HeaderMap Map<String, String> headers, @Query("reference_number") String referenceNumber, @Query("action") String action);

    /**
     * Parsed into ConsignmentLabelResponse, while getConsignmentLabelStream below hands back the
     * raw body.
     */
    @POST(Const.GET_LABEL_STREAM)
    Call<ConsignmentLabelResponse> getLabelStream(@HeaderMap Map<String, String> headers, @Body PrintLabelModel printLabelModel);

    @POST(Const.GET_CONSIGNMENT_LABEL_STREAM)
    Call<ResponseBody> getConsignmentLabelStream(@HeaderMap Map<String, String> headers, @Body ConsignmentLabelStreamBody consignmentLabelStreamBody);

    @POST(Const.POST_UPDATE_QC_IMAGES_URL)
    Call<QualityCheckResponse> updateQcConsignments(@HeaderMap Map<String, String> headers, @Body UpdateQcConsignmentsRequest updateQcConsignmentsRequest);

    @POST(Const.POST_DELETE_QC_PHOTOS)
    Call<ResponseStatus> postDeleteQCImages(@HeaderMap Map<String, String> headers, @Body ImageDeleteRequest imageDeleteRequest);

    @GET(Const.FDM_DETAILS)
    Call<ManifestDetails> fdmDetails(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @POST(Const.CHANGE_FDM_STATUS)
    Call<ChangeFDMStatusResponse> changeFDMStatus(@HeaderMap Map<String, String> headers, @Body ChangeFDMStatusRequest changeFDMStatusRequest);

    // endregion

    // region pickups (PRS, ad hoc, ADM, KYC)

    @GET(Const.GET_ALL_PRS_CONSIGNMENTS_API)
    Call<PreparePRSModel> getAllPRSConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Sends the worker_id and tasks of PreparePRSPostModel; the reply's data holds
     * PostPickupTaskResponsePRS entries.
     */
    @POST(Const.POST_ALL_SELECTED_PICKUPTASKS_API)
    Call<PreparePRSPostResponseModel> postAllSelectedPickupTasks(@HeaderMap Map<String, String> headers, @Body PreparePRSPostModel preparePRSPostModel);

    /**
     * Body and reply pair shared with updateADMPickupTaskStatus, which differs only in path.
     */
    @POST(Const.UPDATE_PICKUP_STATUS_API)
    Call<UpdatePickupStatusPostResponseModel> updatePickupTaskStatus(@HeaderMap Map<String, String> headers, @Body UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel);

    /**
     * Same signature as updatePickupTaskStatus; only the UPDATE_ADM_PICKUP_STATUS_API path
     * differs.
     */
    @POST(Const.UPDATE_ADM_PICKUP_STATUS_API)
    Call<UpdatePickupStatusPostResponseModel> updateADMPickupTaskStatus(@HeaderMap Map<String, String> headers, @Body UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel);

    /**
     * Takes a PickupTaskModel instead of UpdatePickupTaskStatusPostModel and has its own reply
     * type.
     */
    @POST(Const.UPDATE_ADHOC_PICKUP_STATUS_API)
    Call<UpdateAdHocPickupStatusPostResponseModel> updateAdHocPickupTaskStatus(@HeaderMap Map<String, String> headers, @Body PickupTaskModel pickupTaskModel);

    /**
     * The reply is parsed into a new ADMUniversalPostModel, separate from the one sent; that class
     * has no status, so isValidResponse is not available for it.
     */
    @POST(Const.POST_ARRIVED_AT_LOCATION)
    Call<ADMUniversalPostModel> postArrivedAtLocation(@HeaderMap Map<String, String> headers, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * Same body and reply type as postArrivedAtLocation, on the ADM path.
     */
    @POST(Const.POST_ADM_ARRIVED_AT_LOCATION)
    Call<ADMUniversalPostModel> postADMArrivedAtLocation(@HeaderMap Map<String, String> headers, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * The third call that uses ADMUniversalPostModel as both body and reply, here on
     * POST_ADM_RESET_TASK.
     */
    @POST(Const.POST_ADM_RESET_TASK)
    Call<ADMUniversalPostModel> postADMResetTask(@HeaderMap Map<String, String> headers, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * date is a String sent exactly as the caller formatted it; nothing in this call parses or
     * checks it.
     */
    @GET(Const.GET_TIME_SLOT_FOR_DATE)
    Call<ReschedulingPickupSlotResponse> getTimeSlotForDate(@HeaderMap Map<String, String> headers, @Query("date") String date);

    @POST(Const.RESCHEDULE_PICKUP)
    Call<ReschedulePickupResponse> reschedulePickup(@HeaderMap Map<String, String> headers, @Body ReschedulePickupPostModel reschedulePickupPostModel);

    /**
     * The request carries the search text only, with no paging parameter.
     */
    @GET(Const.GET_SEARCH_ADHOC_CUSTOMER)
    Call<SearchAdhocPickupCustomerResponse> getAdHocCustomer(@HeaderMap Map<String, String> headers, @Query("search") String search);

    /**
     * The body is a bare List, written as a JSON array such as ["c1","c2"]; an empty list goes out
     * as [].
     */
    @POST(Const.GET_VALID_CONSIGNMENTS_RANGE)
    Call<ValidConsignmentsRangeResponse> getValidConsignmentsRangeByClient(@HeaderMap Map<String, String> headers, @Body List<String> customerIds);

    /**
     * Headers only; no client filter goes into the request, unlike
     * getValidConsignmentsRangeByClient.
     */
    @GET(Const.GET_SERIES_FOR_ALL_CLIENTS)
    Call<CustomerInventoriesResponse> getSeriesForAllClients(@HeaderMap Map<String, String> headers);

    /**
     * Source is the scanning flow, e.g. "riderapp_flm_scan".
     */
    @GET(Const.VALIDATE_PICKUP_CONSIGNMENT)
    Call<ResponseStatus> validateConsignment(@HeaderMap Map<String, String> headers, @Query("reference_number") String referenceNumber, @Query("source") String source);

    @POST(Const.VALIDATE_CHILD_CN)
    Call<ChildCnResponse> validateChildCn(@HeaderMap Map<String, String> headers, @Body ChildCnRequest childCnRequest);

    @POST(Const.GET_CONSIGNMENT_DETAILS)
    Call<PickupConsignmentDetail> checkAdhocConsignmentAlreadyExist(@HeaderMap Map<String, String> headers, @Body ConsignmentRequest consignmentRequest);

    @POST(Const.FETCH_VALID_PICKUP_CONSIGNMENTS)
    Call<ValidPickupCnsResponse> fetchValidPickupConsignments(@HeaderMap Map<String, String> headers, @Body ValidPickupCnsRequest validPickupCnsRequest);

    @POST(Const.POST_SOFTDATA_UPLOAD)
    Call<SoftDataUploadResponse> createAdhocConsignmentCheckServiceability(@HeaderMap Map<String, String> headers, @Body AdhocConsignmentDetail adhocConsignmentDetail);

    /**
     * pincode is a String, so the value goes out exactly as passed, leading zeros included.
     */
    @GET(Const.GET_PINCODE_CATEGORY)
    Call<PinCodeCategoryResponse> getPinCodeCategory(@HeaderMap Map<String, String> headers, @Query("pincode") String pincode);

    /**
     * Same path and queries as getCommodityList, parsed into CategoryCommodityResponse; both
     * booleans are primitives and always in the URL.
     */
    @GET(Const.GET_COMMODITY_LIST)
    Call<CategoryCommodityResponse> getCategoryCommodityList(@HeaderMap Map<String, String> headers, @Query("use_category") boolean useCategory, @Query("is_international") boolean isInternational, @Query("category") String category);

    /**
     * The request is identical to that of getCategoryCommodityList; choosing this method changes
     * only the reply model, to CommodityResponse.
     */
    @GET(Const.GET_COMMODITY_LIST)
    Call<CommodityResponse> getCommodityList(@HeaderMap Map<String, String> headers, @Query("use_category") boolean useCategory, @Query("is_international") boolean isInternational, @Query("category") String category);

    /**
     * A POST with no body: name, phone and is_kyc go as query parameters, and Retrofit sends an
     * empty request body.
     */
    @POST(Const.SEND_OTP_TO_CONSIGNOR)
    Call<OtpToConsignorResponse> sendOtpToConsignor(@HeaderMap Map<String, String> headers, @Query("name") String name, @Query("phone") String phone, @Query("is_kyc") boolean isKyc);

    /**
     * Uses request and reply models separate from those of validateTaskOtp, on VALIDATE_OTP.
     */
    @POST(Const.VALIDATE_OTP)
    Call<ValidateOtpResponse> validateOtp(@HeaderMap Map<String, String> headers, @Body ValidateOtpRequest validateOtpRequest);

    @POST(Const.POST_KYC_IMAGE_URL)
    Call<KYCImageUrlResponse> generateKYCImageUrl(@HeaderMap Map<String, String> headers, @Body KYCImageUrlRequest kycImageUrlRequest);

    /**
     * Pickup-side path for the same ValidateKycDocumentRequest body as validateKycDocument.
     */
    @POST(Const.LIVE_VALIDATE_PICKUP_KYC_DOCUMENT)
    Call<ResponseStatus> validatePickupKYCDocument(@HeaderMap Map<String, String> headers, @Body ValidateKycDocumentRequest validateKycDocumentRequest);

    /**
     * Sent to the full OCR URL the caller passes, with the document images as form parts; a null
     * back part is left out.
     */
    @Multipart
    @POST
    Call<OCRResponse> ocrValidation(@HeaderMap Map<String, String> headers, @Url String url, @Part MultipartBody.Part front, @Part MultipartBody.Part back);

    // endregion

    // region booking

    @GET(Const.GET_SEARCH_BOOKING_CUSTOMER)
    Call<SearchBookingCustomerResponse> getBookingCustomer(@HeaderMap Map<String, String> headers, @Query("search") String search);

    /**
     * search is percent-encoded, so spaces or & in the text stay inside one parameter.
     */
    @GET(Const.GET_SEARCH_DROPOFF_BRANCH)
    Call<SearchDropOffBranchResponse> getDropOffBranch(@HeaderMap Map<String, String> headers, @Query("search") String search);

    /**
     * Sends search only; getStateList and getCityList add a country query.
     */
    @GET(Const.SEARCH_COUNTRY)
    Call<CountryResponse> getCountryList(@HeaderMap Map<String, String> headers, @Query("search") String search);

    /**
     * search and country travel as two queries, each encoded on its own.
     */
    @GET(Const.SEARCH_STATE)
    Call<StateResponse> getStateList(@HeaderMap Map<String, String> headers, @Query("search") String search, @Query("country") String country);

    /**
     * Filters by country like getStateList; there is no state parameter.
     */
    @GET(Const.SEARCH_CITY)
    Call<CityResponse> getCityList(@HeaderMap Map<String, String> headers, @Query("search") String search, @Query("country") String country);

    @POST(Const.SERVICEABILITY_CHECK_FOR_DIRECT_BOOKING)
    Call<PincodeServiceabilityResponseData> checkPincodeServiceability(@HeaderMap Map<String, String> headers, @Body PincodeServiceabilityPostModel pincodeServiceabilityPostModel);

    /**
     * The reply is CpdpDirectBookingResponse, whose data is one CpdpDataResponse rather than a
     * list.
     */
    @POST(Const.POST_DIRECT_BOOKING_CONSIGNMENTS)
    Call<CpdpDirectBookingResponse> postDirectBookingConsignments(@HeaderMap Map<String, String> headers, @Body BookingTask bookingTask);

    /**
     * is_cod is a primitive boolean and always in the URL; the three String queries follow their
     * arguments.
     */
    @GET(Const.GET_VIRTUAL_NUMBER)
    Call<GetVirtualNumberResponse> getVirtualNumber(@HeaderMap Map<String, String> headers, @Query("service_type") String serviceType, @Query("customer_id") String customerId, @Query("hub_code") String hubCode, @Query("is_cod") boolean isCod);

    /**
     * The reply's data lists Address, the same type that postAddressDetail sends.
     */
    @GET(Const.SEARCH_ADDRESS_FOR_CLIENT)
    Call<SearchAddressResponse> searchAddressForClient(@HeaderMap Map<String, String> headers, @Query("client_id") String clientId, @Query("address_type") String addressType, @Query("search") String search);

    /**
     * Posts an Address, the element type of SearchAddressResponse.data; the reply is status only.
     */
    @POST(Const.POST_ADDRESS_DETAIL)
    Call<ResponseStatus> postAddressDetail(@HeaderMap Map<String, String> headers, @Body Address address);

    /**
     * pincode is sent as given, and the reply is parsed into CityStateModelResponse.
     */
    @GET(Const.GET_AUTO_POPULATE_CITY_AND_STATE)
    Call<CityStateModelResponse> getPopulatedCityAndState(@HeaderMap Map<String, String> headers, @Query("pincode") String pincode);

    /**
     * The body map carries "fileName", "type" and "consignmentNumber".
     */
    @POST(Const.GET_SIGNED_URL)
    Call<PaperworkUrlResponse> getSignedUrl(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    // endregion

    // region cash, payments and reconciliation

    @GET(Const.GET_WORKER_BALANCE)
    Call<WorkerBalanceModel> getWorkerBalance(@HeaderMap Map<String, String> headers);

    /**
     * Headers only: the request carries no amount or id, and everything in
     * GenerateTransactionModel comes from the reply.
     */
    @GET(Const.GENERATE_TRANSACTION_DETAILS)
    Call<GenerateTransactionModel> getTransactionDetails(@HeaderMap Map<String, String> headers);

    /**
     * The request values go in the WorkerTransactionRequest body rather than as query parameters,
     * and one WorkerTransactionHistoryModel comes back.
     */
    @POST(Const.GET_WORKER_TRANSACTION_HISTORY)
    Call<WorkerTransactionHistoryModel> getTransactionHistory(@HeaderMap Map<String, String> headers, @Body WorkerTransactionRequest workerTransactionRequest);

    /**
     * Posts WorkerTransactionPostModel, whose amount and transactionId are text; only status is
     * parsed from the reply.
     */
    @POST(Const.ADD_WORKER_TRANSACTION)
    Call<AddWorkerBalanceResponse> addTransactionHistory(@HeaderMap Map<String, String> headers, @Body WorkerTransactionPostModel workerTransactionPostModel);

    @GET(Const.GET_OPEN_CONSIGNMENTS)
    Call<OpenConsignmentsResponse> fetchOpenConsignments(@HeaderMap Map<String, String> headers);

    @GET(Const.GET_TRANSACTION_LOGS)
    Call<TransactionLogResponse> getTransactionLogs(@HeaderMap Map<String, String> headers);

    @POST(Const.POST_CASH_COLLECTION_REQUEST)
    Call<ResponseStatus> postCashCollection(@HeaderMap Map<String, String> headers, @Body CashCollectionRequest cashCollectionRequest);

    @GET(Const.API_CHECK_ONLINE_PAYMENT_STATUS)
    Call<OnlinePaymentStatusResponse> getOnlinePaymentStatus(@HeaderMap Map<String, String> headers, @Query("reference_number") String referenceNumber);

    /**
     * amount is a double turned into text by Double.toString, so 150 goes out as amount=150.0 and
     * 12345678.0 as amount=1.2345678E7.
     */
    @GET(Const.UPI_PAYMENT_VERIFICATION)
    Call<ResponseStatus> getUPIPaymentVerification(@HeaderMap Map<String, String> headers, @Query("reference_number") String referenceNumber, @Query("amount") double amount);

    /**
     * Takes the same reference_number query as getOnlinePaymentStatus and
     * getUPIPaymentVerification.
     */
    @GET(Const.QR_INFO)
    Call<GetupiIDResponse> getupiID(@HeaderMap Map<String, String> headers, @Query("reference_number") String referenceNumber);

    /**
     * UPIPaymentRRNRequest allows a null referenceNumber; with Gson's default settings,
     * reference_number is then missing from the JSON.
     */
    @POST(Const.VALIDATE_USING_RRN)
    Call<ResponseStatus> validateUPIPaymentUsingRRN(@HeaderMap Map<String, String> headers, @Body UPIPaymentRRNRequest upiPaymentRRNRequest);

    @GET(Const.GET_BANK_IMAGE_UPLOAD_URL)
    Call<BankImageUrlModel> getBankImageUploadURL(@HeaderMap Map<String, String> headers);

    /**
     * The body type comes from models.rider_recon, like those of postFetchLastTransactions and
     * getRiderDetails.
     */
    @POST(Const.POST_CALL_DEPOSIT)
    Call<ResponseStatus> postBankDeposit(@HeaderMap Map<String, String> headers, @Body BankDepositRequest bankDepositRequest);

    @POST(Const.POST_CALL_FETCH_LAST_TRANSACTION_URL)
    Call<GetLastTransactionResponse> postFetchLastTransactions(@HeaderMap Map<String, String> headers, @Body GetLastTransactionRequest getLastTransactionRequest);

    @POST(Const.SEND_EMAIL_FOR_TRANSACTIONS)
    Call<ResponseStatus> sendEmailForTransactions(@HeaderMap Map<String, String> headers, @Body SendEmailRequestBody sendEmailRequestBody);

    // endregion
}

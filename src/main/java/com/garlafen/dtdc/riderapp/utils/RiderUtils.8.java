package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.WhatsappConfigModel;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.payment.config.PaymentMethod;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static helpers that read rider settings from shared preferences, validate phone numbers
 * and regexes, format text, and build WhatsApp links.
 */
public class RiderUtils {

    public static boolean isConsignmentInternational(Context context, String refNo) {
        String serializedSet;
        boolean isInternational = false;
        serializedSet = getSharedPrefs(context).getString("INTERNATIONAL_BOOKING_SERVICE_TYPE", "");

        ArrayList<BookingServiceType> bookingRegexList;
        try {
            // An unset preference is the empty string, which JSONArray rejects with a
            // JSONException. That exception, or a bad regex pattern, is caught below and the
            // result stays false.
            bookingRegexList = convertObjectToBookingRegexList(new JSONArray(serializedSet));

            for (BookingServiceType item : bookingRegexList) {
                // The first matching pattern wins. String.matches needs the whole reference number
                // to match, not just a prefix.
                if (refNo.matches(item.getRegexPattern())) {
                    isInternational = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInternational;
    }

    public static boolean isWhatsAppInstalled() {
        boolean found = false;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        PackageManager pManager = RiderApplication.context.getPackageManager();
        List<ResolveInfo> activityList = pManager.queryIntentActivities(sendIntent, 0);

        for (ResolveInfo item : activityList) {
            // Matches on the activity class name, so any WhatsApp variant whose name contains that
            // prefix counts as installed.
            if (item.activityInfo.name.contains("com.whatsapp")) {
                found = true;
                break;
            }
        }

        return found;
    }

    public static Boolean isPhoneNumberValid(String phonenum, String country_code, Context context) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        String region = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(country_code));
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phonenum, region);
            return phoneUtil.isValidNumber(numberProto);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        return true;
    }

    public static String validatedPhoneNumber(String phone, String country_code, Context context) {
        String validatedNumber = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        // Integer.parseInt throws NumberFormatException on a non-numeric code, and it is not
        // caught here. An unknown calling code maps to the library's unknown region, so only
        // numbers written with a leading '+' will parse.
        String region = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(country_code));
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phone, region);
            // E.164 is the compact international form: '+', then the country code and the national
            // number, with no spaces.
            validatedNumber = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        // Returns the empty string when parsing fails.
        return validatedNumber;
    }

    public static void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually takes focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static Boolean isRouteOptimizationEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", false);
    }

    public static Boolean isRoadRoutesEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_ROAD_ROUTES", false);
    }

    public static Boolean isHubLocationPresent() {
        return getSharedPrefs(RiderApplication.context).getBoolean("HUB_CODE_IS_LOC_THERE", false);
    }

    public static Boolean isEnablePinCodeCategory() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_PICODE_CATEGORY", false);
    }

    public static boolean isAllowPartialForPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PARTIAL_PICKUP_FOR_COUNT", false);
    }

    public static Boolean isShowDutyCharges() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_DUTY_CHARGES", false);
    }

    public static Boolean isShowVATCharges() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_VAT_CHARGE", false);
    }

    public static Boolean isShowDeclaredCurrency() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_DECLARED_CURRENCY", false);
    }

    public static LatLng getHubLocation() {
        LatLng latLng = null;
        try {
            // Missing keys fall back to "0.0", so an unset hub gives (0, 0) rather than null. Null
            // is returned only when a stored value fails to parse.
            double lat = Double.parseDouble(getSharedPrefs(RiderApplication.context).getString("HUB_CODE_LAT", "0.0"));
            double lng = Double.parseDouble(getSharedPrefs(RiderApplication.context).getString("HUB_CODE_LNG", "0.0"));
            latLng = new LatLng(lat, lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    public static String getAwbFrom1DBarcode(String result) {
        // Trimming applies only when the flag is on and the scan is longer than 15 characters. A
        // 16-character scan keeps its first 9 characters. Anything of 15 characters or fewer is
        // returned unchanged.
        if (getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_1D_BARDCODE_EXTRACTION", false) && result.length() > 15) {
            result = result.substring(0, 9);
        }
        return result;
    }

    public static boolean isRTOConsignment(String refNo) {
        // An unset or empty pattern means no consignment is treated as RTO. An invalid pattern
        // throws PatternSyntaxException to the caller. The match must cover the whole reference
        // number.
        String kycValidationRegex = getSharedPrefs(RiderApplication.context).getString("REMOVE_KYC_VALIDATION", "");
        if (kycValidationRegex != null && !kycValidationRegex.isEmpty()) {
            return Pattern.matches(kycValidationRegex, refNo);
        }
        return false;
    }

    public static boolean isCurrentLocationInGeofence(long destinationRange, Consignment consignment) {

        if (consignment == null) {
            return false;
        }

        boolean isCurrentLocationInRange = false;
        CachedLocation currLocation = GPSTrackerService.getCurrentCachedLocation(RiderApplication.context);

        com.garlafen.dtdc.riderapp.models.Location consignmentLocation = consignment.getLocation();

        // Without a consignment location there is nothing to fence against.
        if (!isConsignmentLocationAvailable(consignmentLocation)) {
            // Returns true here, not false, so consignments without coordinates never block the
            // rider.
            return true;
        }
        Location deliveryLocation = new Location("");

        // With no cached current location the result stays false, even though the consignment has
        // coordinates.
        if (currLocation != null) {
            deliveryLocation.setLatitude(consignmentLocation.getLat());
            deliveryLocation.setLongitude(consignmentLocation.getLng());

            double distance = getDistanceBetweenLocationsInMeters(currLocation.getLat(), currLocation.getLng(), deliveryLocation);
            // A distance of -1.0 counts as out of range. The comparison is strict, so a rider
            // exactly at destinationRange is outside the fence. destinationRange must be in meters
            // to match the distance.
            isCurrentLocationInRange = distance != -1.0 && distance < destinationRange;

        }
        return isCurrentLocationInRange;
    }

    public static boolean isConsignmentLocationAvailable(com.garlafen.dtdc.riderapp.models.Location consignmentLocation) {
        // A latitude or longitude of exactly 0 is treated as missing. A real point on the equator
        // or the prime meridian therefore counts as unavailable.
        return consignmentLocation != null && consignmentLocation.getLat() != null
                && consignmentLocation.getLng() != null && consignmentLocation.getLat() != 0d && consignmentLocation.getLng() != 0d;
    }

    public static boolean isPieceLevelScanningEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PIECE_LEVEL_SEARCH", false);
    }

    public static boolean isIsFromUnifiedFlow() {
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_show_consolidated_task_list", false);
    }

    public static Boolean isAllowMultimediaUpload() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
    }

    public static Boolean isAllowPartialPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PARTIAL_PICKUP", false);
    }

    public static Boolean isEnablePartialCounterForPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_PICKUP", false);
    }

    public static Boolean isEnablePartialCounterForDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY", false);
    }

    public static Boolean isEnableFollowDeliveriesSequence() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_FOLLOW_DELIVERIES_SEQUENCE", false);
    }

    public static boolean shouldShowSenderName() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_SENDER_NAME_IN_TASK_LIST", false);
    }

    public static boolean shouldUseHUsForDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
    }

    public static String formatDateToReadable(String dateString) {
        final String pattern = "yyyy-MM-dd";
        final String readable = "dd MMM yyyy";

        DateFormat input = new SimpleDateFormat(pattern);
        // The month abbreviation follows the device's default locale.
        DateFormat output = new SimpleDateFormat(readable);
        Date date = null;

        try {
            // SimpleDateFormat is lenient by default, and parse(String) ignores text after the
            // date. On failure the input is returned unchanged.
            date = input.parse(dateString);  // parse input
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }

        return output.format(date);

    }

    public static boolean isConsignmentLoadingAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_TRIP_LOADING", false);
    }

    public static boolean isQualityCheckEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_QUALITY_CHECK", false);
    }

    public static Boolean isAllowCounterForPartialDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_COUNTER_PARTIAL_DELIVERY", false);
    }

    public static boolean isPieceLevelNdrFlowEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_PIECE_LEVEL_ATTEMPT_FLOW", false);
    }

    public static String getRiderEmployeeCode() {
        return getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_WORKER_CODE", "");
    }

    public static String getRiderWorkerId() {
        return getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", "");
    }

    public static String getRiderHubCode() {
        return getSharedPrefs(RiderApplication.context).getString("HUB_CODE", "");
    }

    public static String getRiderHubId() {
        return getSharedPrefs(RiderApplication.context).getString("HUB_ID", "");
    }


    public static String getTripHubId() {
        return getSharedPrefs(RiderApplication.context).getString("TRIP_HUB_ID", "");
    }

    public static String getTripId() {
        return getSharedPrefs(RiderApplication.context).getString("trip_id", "");
    }

    public static Boolean isUpiNewPaymentFlowEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("is_upi_new_payment_flow_enable", false);
    }

    public static double getTripCredits(boolean roundOff) {
        // Rounds the stored credits to two decimals first, for example "12.345" becomes 1234.5,
        // rounds to 1235, and gives 12.35. With roundOff, the value is raised to a multiple of ten
        // by integer arithmetic: ceil(12.35) = 13, then (13 + 9) / 10 * 10 = 20. An exact 20.0
        // stays 20. A non-numeric stored value throws NumberFormatException to the caller.
        double credits = Math.round(Double.parseDouble(getSharedPrefs(RiderApplication.context)
                .getString("TRIP_CREDITS", "0.0")) * 100.0) / 100.0;

        // Round up to the next multiple of ten.
        if (roundOff)
            credits = ((int) Math.ceil(credits) + 9) / 10 * 10;

        return credits;
    }

    public static void disableInput(EditText editText) {
        // TYPE_NULL keeps the soft keyboard away. The key listener below consumes every key, so a
        // hardware keyboard cannot type either.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTextIsSelectable(false);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true marks the key as handled, so the default handler never sees it.
                return true;
            }
        });
    }

    public static Boolean isDeliveryFeedbackFragmentEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_FEEDBACK", false);
    }

    public static Boolean isScanMandatory(boolean isIsFromReverseFlow) {
        if (isIsFromReverseFlow) {
            // Reverse and forward flows are configured by separate keys, and each defaults to not
            // mandatory.
            return getSharedPrefs(RiderApplication.context).getBoolean("CHECK_IF_SCAN_MANDATORY_REVERSE", false);
        } else {
            return getSharedPrefs(RiderApplication.context).getBoolean("CHECK_IF_SCAN_MANDATORY", false);
        }
    }

    public static Boolean isHusEnabled() {
        // Reads the same key as shouldUseHUsForDelivery, so the two always agree.
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
    }

    public static Boolean isShowPieceDetailScreenPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PIECE_DETAIL_PICKUP", false);
    }

    public static Boolean isShowPieceDetailScreenDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PIECE_DETAIL_DELIVERY", false);
    }

    public static Boolean isReAttemptPickupAndDeliveryTask() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY", false);
    }

    public static Integer maxReAttemptCount() {
        // Defaults to 3 attempts when the key has never been written.
        return getSharedPrefs(RiderApplication.context).getInt("SHARED_RE_ATTEMPT_MAX_COUNT", 3);
    }

    public static Boolean isBulkPickupEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_BULK_PICKUP_ENABLE", false);
    }

    public static Boolean isBulkDeliveryEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_BULK_DELIVERY_ENABLE", false);
    }

    public static Integer maxBulkLimit() {
        // Returns -1 when the key has never been written.
        return getSharedPrefs(RiderApplication.context).getInt("SHARED_PREF_MAX_BULK_LIMIT", -1);
    }

    public static boolean isEnableTaskAddressTag() {
        return getSharedPrefs(RiderApplication.context).getBoolean("enable_task_address_tag", false);
    }

    public static ArrayList<PaymentMethod> getPaymentMasterData() {
        // The defaults of "[]" here and below give empty lists when nothing is stored.
        String metadata = getSharedPrefs(RiderApplication.context).getString("PAYMENT_MASTER_CONFIG", "[]");
        ArrayList<PaymentMethod> paymentMethods = convertMetadataToPreparePaymentMasterListDataObject(metadata);
        return paymentMethods;
    }

    public static Boolean isPaymentV2FlowEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("use_payment_flow_v2", false);
    }

    public static ArrayList<String> getDefaultDeliveryPaymentReferenceIds() {
        String metadata = getSharedPrefs(RiderApplication.context).getString("default_delivery_payment_reference_ids", "[]");

        return convertMetadataToListDataObject(metadata);
    }

    public static boolean isShowSimulatedEta() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED", false);
    }

    public static boolean showCallingOption(String referenceNumber) {
        boolean showCallingOption = true;
        Set<String> regexSet;
        try {
            // With no stored pattern set, or an empty one, calling is always shown. On any
            // exception it is also shown, and the error is reported as non-fatal.
            regexSet = getSharedPrefs(RiderApplication.context).getStringSet("number_masking_regex", null);
            if (regexSet != null && regexSet.size() > 0) {
                // A reference matching any of the stored patterns keeps calling allowed.
                showCallingOption = validateRegex(referenceNumber, regexSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return showCallingOption;
    }

    private static boolean validateRegex(String inputRefNumber, Set<String> regexSet) {
        boolean matched = false;
        for (String regexString : regexSet) {
            if (inputRefNumber.matches(regexString)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * originalAmount must contain a '.', or fractionalPart[1] is out of bounds. At least three
     * optional decimals are kept: "12.5" gives "#.###", and "1.23456" gives "#.#####".
     */
    public static String getDecimalFormatPattern(String originalAmount) {

        String[] fractionalPart = originalAmount.split("\\.");
        if (fractionalPart[1].length() <= 3) {
            return "#.###";
        } else {
            StringBuilder dynamicCountForHashCharEntry = new StringBuilder();
            dynamicCountForHashCharEntry.append("#.");
            for (int i = 0; i < fractionalPart[1].length(); i++) {
                dynamicCountForHashCharEntry.append('#');
            }
            return dynamicCountForHashCharEntry.toString();
        }
    }

    /**
     * Builds one optional decimal digit per count, so 2 gives "#.##" and 0 gives "#.".
     */
    public static String getDecimalFormatPatternFromLength(int ct) {
        StringBuilder dynamicCountForHashCharEntry = new StringBuilder();
        dynamicCountForHashCharEntry.append("#.");
        for (int i = 0; i < ct; i++) {
            dynamicCountForHashCharEntry.append('#');
        }

        return dynamicCountForHashCharEntry.toString();
    }

    public static boolean isValidForInternationalPickup(RiderActivity riderActivity, String txtLoadType) throws JSONException {
        boolean isValidForInternationalPickup = false;
        // A malformed stored list throws JSONException to the caller. An unset or empty list gives
        // false.
        String typesString = getSharedPrefs(riderActivity).getString("kyc_doc_val_type", "");
        if (typesString != null && !typesString.isEmpty()) {
            ArrayList<String> kycDocValidationList = convertObjectToRegexList(new JSONArray(typesString));
            if (kycDocValidationList != null && kycDocValidationList.size() > 0) {
                // Matching is exact, case-sensitive string equality against the stored types.
                isValidForInternationalPickup = kycDocValidationList.contains(txtLoadType);
            }
        }
        return isValidForInternationalPickup;
    }

    public static Boolean isAllowPrintForScheduledPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_PRINTING_FOR_NORMAL_PICKUP", false);
    }

    public static Boolean isLogCallButtonEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("allow_call_log_in_rider_app", false);
    }
    public static boolean isTimeAutomatic(Context c) {
        // AUTO_TIME is 1 when network-provided time is on. A missing setting reads as 0, meaning
        // not automatic.
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public static void onWhatsAppClicked(Context context, Consignment listData, WhatsappConfigModel data) {
        try {
            com.garlafen.dtdc.riderapp.models.Location consignmentLocation = ConsignmentExtentionKt.getConsignmentLocation(listData);
            String countryCode = "";
            if (data.getCode() != null) {
                countryCode = data.getCode();
            }
            String recipientMobileNo = "";
            // Throws if the consignment has no location. The outer catch then shows the
            // invalid-number toast. The phone comes from getLocation(), while the receiver name
            // and address come from getConsignmentLocation().
            recipientMobileNo = listData.getLocation().getPhone();
            String template = "";
            if (data.getTemplate() != null) {
                template = data.getTemplate();
            }
            // Any failure below, including having no app to open the link, ends in the same
            // invalid-number toast.
            if (!countryCode.isEmpty() && recipientMobileNo != null &&
                    isPhoneNumberValid(recipientMobileNo, countryCode, context)) {
                String recipientNumber = validatedPhoneNumber(recipientMobileNo, countryCode, context);
                String driverName = getSharedPrefs(context).getString("RIDER_NAME", "");
                String referenceNumber = "";
                String codAmount = "";
                String customerName = "";
                String receiverName = "";
                String destAddressLine1 = "";
                String destCity = "";
                String consignorName = "";
                if (listData.getReference_number() != null) {
                    referenceNumber = listData.getReference_number();
                }
                if (listData.getCod_amount() != null) {
                    codAmount = listData.getCod_amount().toString();
                }
                if (consignmentLocation != null && consignmentLocation.getName() != null) {
                    receiverName = consignmentLocation.getName();
                }
                if (listData.getCustomer_name() != null) {
                    customerName = listData.getCustomer_name();
                }
                if (consignmentLocation != null) {
                    if (consignmentLocation.getAddress_line_1() != null) {
                        destAddressLine1 = consignmentLocation.getAddress_line_1();
                    }
                    if (consignmentLocation.getCity() != null) {
                        destCity = consignmentLocation.getCity();
                    }
                }
                if (listData.getSrcSenderName() != null) {
                    consignorName = listData.getSrcSenderName();
                }
                // Fill the template placeholders and open the chat with the recipient.
                Uri uri = Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", recipientNumber,
                        template.replaceAll("_driver_name_", driverName)
                                .replaceAll("_consignment_number_", referenceNumber)
                                .replaceAll("_customer_name_", customerName)
                                .replaceAll("_cod_amount_", codAmount)
                                .replaceAll("_receiver_name_", receiverName)
                                .replaceAll("_address_line1_", destAddressLine1)
                                .replaceAll("_city_", destCity)
                                .replaceAll("_consignor_name_", consignorName)));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(sendIntent);
            } else {
                ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
        }
    }

    public int getLocationMode(Context context) {
        return 0;
    }
}

/*
 * Gathers the app's shared strings and numbers as static fields of one class. These include keys
 * under which settings, flags and screen arguments are stored and read, server paths to be joined
 * to a base URL, and request labels. Status and event-file words, numeric fallbacks and limits,
 * and two compiled regular expressions are here too. The only work done here is class
 * initialization, which compiles pinCodePattern and phoneNumberPattern from the regex strings
 * declared just before each of them. Most fields are final, but a few near the top can be
 * reassigned by any caller and so act as process-wide shared state. Stored keys, server paths and
 * CSV column names leave the process with their exact text, so changing a value changes what is
 * read, written or sent, while renaming a field changes nothing outside the code.
 */
package com.garlafen.dtdc.riderapp.utils;

import java.util.regex.Pattern;

/**
 * Fields declared static final with a String or primitive type and a constant initializer are
 * compile-time constants. The Java rules copy their values into each class that reads them when
 * that class is compiled, so after changing such a value every class using it must be recompiled
 * too, or it keeps the old text. Such fields can also serve as switch case labels, which the
 * non-final statics and the boxed Float in this class cannot.
 */
public class Const {

    /**
     * Compile-time constant true, so an if statement testing it is settled when the reading class
     * is compiled and the code for the false case is left out; flipping it takes effect only in
     * classes rebuilt afterwards.
     */
    public static final boolean isContinuousScanning = true;
    /**
     * Finds a six-digit postal code inside free text. Group 1 needs whitespace, a colon, a hyphen
     * or the start of input just before the code. Group 2 is three digits whose first is 1 to 9,
     * and group 3 is an optional hyphen or space. Group 4 is three more digits. Group 5 needs,
     * right after them, whitespace followed by a non-digit, the end of input, or one character
     * that is neither a letter, a digit nor a space. Joining groups 2 and 4 gives the six digits
     * without the separator.
     */
    public static String pincodeRegex = "(\\s|:|-|^)([1-9][0-9]{2})(-| )?([0-9]{3})(\\s[^0-9]|$|[^a-zA-Z0-9 ])";
    /**
     * Compiled once, when Const is first initialized, from the text pincodeRegex holds at that
     * moment; assigning a new string to pincodeRegex later does not change this Pattern. Examples:
     * in "Delhi 110 001." the groups are " ", "110", " ", "001" and ".", and "Pin:560034" matches
     * with ":" before it and end of input after. "5600341" fails because the seventh digit
     * satisfies none of group 5's branches. "0110001" fails because its leading 0 is neither a
     * delimiter nor 1 to 9. "560034 7" fails too, since a space followed by a digit is rejected by
     * all three branches of group 5.
     */
    public static Pattern pinCodePattern = Pattern.compile(pincodeRegex);

    /**
     * Captures as group 1 a 10- or 11-digit number: three digits, an optional space or hyphen, one
     * digit, an optional hyphen (a space is not allowed there), one digit, an optional space or
     * hyphen, one digit, an optional space or hyphen, four digits and an optional extra digit. \b
     * needs a word boundary before the first digit, and group 2 needs whitespace or the end of
     * input after the last. Example: "12345 67890" splits as 123, 4, 5, space, 6, 7890 and
     * matches. "1234567890," fails because a comma is neither whitespace nor the end. A 12-digit
     * run fails because its twelfth digit follows the optional eleventh.
     */
    public static String phoneNumberRegex = "\\b(\\d{3}[ -]?\\d[-]?\\d{1}[ -]?\\d[ -]?\\d{4}\\d?)(\\s|$)";
    /**
     * Built once at class initialization from the then-current phoneNumberRegex, like
     * pinCodePattern. Pattern objects are immutable, so this single instance can be shared by all
     * callers, while each search calls matcher() to get its own Matcher, which holds the state of
     * that one search.
     */
    public static Pattern phoneNumberPattern = Pattern.compile(phoneNumberRegex);

    /**
     * Unlike the final keys around it, this field is not final: its value is not copied into
     * callers when they are compiled, and any class may assign a new string to it.
     */
    public static String FROM_SIGNATURE = "from_signature";

    /**
     * A boxed Float rather than a float, so it is an ordinary static reference and not a
     * compile-time constant. Comparing it with another Float through == compares object identity,
     * not value; numeric comparisons unbox it, or use equals or compareTo. The F suffix is
     * required, because the double literal 0.85 will not box to Float.
     */
    public static final Float DEFAULT_EFFICACY_THRESHOLD = 0.85F;
    /**
     * CHANGE_LANGUAGE and CURRENT_LOCALE are plain mutable statics shared by the whole process.
     * Nothing in this class guards them, and as non-volatile fields they give no guarantee that a
     * write made on one thread is seen by another without outside synchronization.
     */
    public static boolean CHANGE_LANGUAGE = false;
    /**
     * Starts with the same text as LOCALE_ENGLISH, so an equals test against LOCALE_ENGLISH holds
     * until some code assigns another name; compare with equals, since the text of a later
     * assignment may be a different String object.
     */
    public static String CURRENT_LOCALE = "English";

    //franchise related keys
    public static final String IS_FRANCHISE = "is_franchise";
    /**
     * From here on, most fields are keys: their text is what gets stored, passed or looked up, and
     * a lookup finds data only if the writer used the identical string. Some values repeat the
     * field name in upper case, others use lower-case snake case. Changing an existing value's
     * style renames the key, so a new field should simply keep whatever value it is given.
     */
    public static final String LOG_CALL = "LOG_CALL";
    public static final String SHOW_RETAIL_OPTIONS = "show_retail_options";
    public static final String SERVICE_KEY = "service_key";
    public static final String LABEL_STREAM = "LABEL_STREAM";
    /**
     * The three VIRTUAL_CNOTE_SERVICE_TYPES_ keys differ only in their last word, INTERNATIONAL,
     * DOMESTIC or B2C, and each value repeats its field name. Using the wrong one of the three
     * selects a different entry instead of causing an error.
     */
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL = "VIRTUAL_CNOTE_SERVICE_TYPES_INTERNATIONAL";
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC = "VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC";
    public static final String VIRTUAL_CNOTE_SERVICE_TYPES_B2C = "VIRTUAL_CNOTE_SERVICE_TYPES_B2C";
    public static final String VERIFY_VIRTUAL_CNOTE_NUMBER = "verify_virtual_cnote_number";
    public static final String B2C_BOOKING_SERVICE_TYPES = "B2C_BOOKING_SERVICE_TYPES";
    public static final String SHARED_PREF_INTERNATIONAL_BOOKING_SERVICE_TYPE = "INTERNATIONAL_BOOKING_SERVICE_TYPE";
    public static final String SHARED_PREF_DOMESTIC_BOOKING_SERVICE_TYPE = "DOMESTIC_BOOKING_SERVICE_TYPE";
    /**
     * The writer and the reader of each ARG_ entry must use the same constant. ARG_PINCODE holds
     * "ARG_PINCODE", while PINCODE_BUNDLE further down holds "pincode", so the two name different
     * entries and cannot stand in for each other.
     */
    public static final String ARG_PINCODE = "ARG_PINCODE";
    public static final String ARG_SELECTED_SERVICE = "ARG_SELECTED_SERVICE";
    public static final String ARG_PHONE = "ARG_PHONE";



    /**
     * The paths in this group have no leading slash. Resolved against a base URL whose path ends
     * in /api/, as every BASE_URL_ value here does, a relative path is appended after that
     * segment, so SEARCH_COUNTRY becomes /api/RiderApp/countryListForDirectBooking on the chosen
     * host. A path starting with a slash would instead replace the base URL's whole path.
     */
    public static final String SEARCH_COUNTRY = "RiderApp/countryListForDirectBooking";
    public static final String SEARCH_STATE = "RiderApp/internationalStatesForDirectBooking";
    public static final String SEARCH_CITY = "RiderApp/internationalCitiesForDirectBooking";
    public static final String SERVICEABILITY_CHECK_FOR_DIRECT_BOOKING = "RiderApp/serviceabilityCheckForDirectBooking";
    /**
     * CREATE_CPDP_DIRECT_BOOKING further down holds the upper-case word
     * "CREATE_CPDP_DIRECT_BOOKING", not this server path, although both carry the same wording in
     * their names.
     */
    public static final String POST_DIRECT_BOOKING_CONSIGNMENTS = "RiderApp/createCPDPDirectBooking";

    public static final String DIRECT_BOOKING_CUSTOMER_SEARCH_ONLINE = "direct_booking_customer_search_online";
    /**
     * One of a family of upper-case S3_ strings, together with S3_KYC_IMAGE, S3_INVOICE_IMAGE,
     * S3_INVOICE_PDF, S3_KM_READING_IMAGE, S3_PROOF_OF_PICKUP_IMAGE, S3_POD_IMAGE,
     * S3_SIGNATURE_IMAGE, S3_DRS_IMAGE, S3_PREMISE_IMAGE and S3_POD_IMAGE_PIECE_WISE. Each of
     * these repeats its field name as its value, so the family's values stay distinct as long as
     * the names do. S3_ERROR_403 and S3_DOWNLOAD_URL_TAG instead hold lower-case texts of their
     * own.
     */
    public static final String S3_DIRECT_BOOKING = "S3_DIRECT_BOOKING";
    public static final String RETAIL = "retail";
    public static final String FRAGMENT_TAG_ENTER_PHONE_NUMBER = "fragment_payment_cash_details";



    public static final String KYC_CART_API_KEY = "kyc_cart_api_key";
    public static final String KYC_MAX_RETRY_ATTEMPT = "kyc_max_retry_attempt";
    public static final String KYC_SHIPPER_DOCUMENT = "kyc_shipper_document";
    //international booking related key
    public static final String HYPERLOCAL = "HYPERLOCAL";
    /**
     * DEFAULT_SHIPPING_AMOUNT holds only a key name, not an amount; the number itself has to come
     * from wherever that key's value is kept.
     */
    public static final String DEFAULT_SHIPPING_AMOUNT = "DEFAULT_SHIPPING_AMOUNT";
    public static final String KYC_SHIPPER_TYPE = "kyc_shipper_type";
    public static final String KYC_SHIPPER_IMAGE= "kyc_shipper_image";
    public static final String KYC_DOCUMENT_VAL_TYPE = "kyc_doc_val_type";
    public static final String KYC_OTHER_DOCUMENT_TYPE = "kyc_other_document_type";
    public static final String S3_KYC_IMAGE = "S3_KYC_IMAGE";
    /**
     * VALIDATE_KYC_NAME is a server path, while VALIDATE_KYC_NAME_DELIVERY just below it is a
     * plain upper-case key. The shared prefix does not make them the same kind of value.
     */
    public static final String VALIDATE_KYC_NAME = "RiderApp/consignment/validate/kycname";
    public static final String VALIDATE_KYC_NAME_DELIVERY = "VALIDATE_KYC_NAME_DELIVERY";
    public static final String KYC_ADD_PROOF_IMAGE = "kyc_add_proof_image";
    public static final String KYC_ADD_DOC_IMAGE = "kyc_add_doc_image";
    public static final String KYC_ADD_DOCUMENT = "kyc_add_document";
    public static final String KYC_DOC_IMAGE = "kyc_doc_image";
    public static final String KYC_OPEN_BOX_IMAGE= "kyc_open_box_image";
    public static final String S3_INVOICE_IMAGE = "S3_INVOICE_IMAGE";
    public static final String S3_INVOICE_PDF = "S3_INVOICE_PDF";
    public static final String SHARED_PREF_SHIPMENT_PURPOSE_LIST = "SHIPMENT_PURPOSE_LIST";
    public static final String SHARED_PREF_INCOTERM_LIST = "INCOTERM_LIST";
    public static final String RISK_SURCHARGE_OPTIONS_LIST = "risk_surcharge_options_list";
    public static final String FRANCHISE_SEARCH_ONLINE = "franchise_search_online";
    public static final String IS_FROM_OTP_SCREEN = "is_from_otp_screen";
    public static final String GET_FRANCHISE = "RiderApp/getFranchiseList";
    public static final String GET_OTP_FOR_PHONE_UPDATE = "RiderApp/getphoneotp";
    public static final String WORKER_CURRENT_PHONE = "worker_current_phone";
    /**
     * LIVE_VALIDATE_KYC_DOCUMENT and LIVE_VALIDATE_PICKUP_KYC_DOCUMENT are both paths under
     * RiderApp/consignment/validate/ and differ only by the extra pickup/ segment.
     * VALIDATE_KYC_NAME shares the same prefix and ends in kycname, so the three routes differ
     * only in their last part.
     */
    public static final String LIVE_VALIDATE_KYC_DOCUMENT = "RiderApp/consignment/validate/kyc";

    //potentially risk surcharge related fields
    public static final String SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD = "SHARED_PREF_SHOW_RESCHDEULE_DATE_FIELD";
    /**
     * RISK_DOC and RISK_NON_DOC are upper case, the second with a hyphen, while the other three
     * RISK_ values are lower case. String comparison is case-sensitive, so "document" does not
     * equal RISK_DOC. "NON-DOCUMENT" both contains and ends with "DOCUMENT", so a contains or
     * endsWith test for RISK_DOC would also accept RISK_NON_DOC; only equals tells them apart.
     */
    public static final String RISK_DOC = "DOCUMENT";
    public static final String RISK_NON_DOC = "NON-DOCUMENT";
    public static final String RISK_NO_RISK = "no-risk";
    public static final String RISK_CARRIER = "carrier";
    public static final String RISK_OWNER = "owner";


    //international booking keys end
    public static final String BLOCKED_RECEIVER_NAME_LIST = "BLOCKED_RECEIVER_NAME_LIST";

    /**
     * Holds the same text, "android", as EVENT_CSV_FILE_DEVICE_TYPE_VALUE. They are separate
     * fields, so editing one leaves the other unchanged.
     */
    public static final String APP_TYPE = "android";

    /**
     * PHONE_REGEX holds only the key name "PHONE_REGEX", not a pattern; the compiled phone pattern
     * in this class is phoneNumberPattern. INSCAN_REGEX, SENDER_PHONE_NUMBER_REGEX and the
     * *_REGEX_LIST keys work the same way: each is the name under which a pattern or list is kept,
     * not the pattern itself.
     */
    public static final String PHONE_REGEX = "PHONE_REGEX";

    public static final String INSCAN_REGEX = "INSCAN_REGEX";
    public static final String INSCAN_FAILED_CONSIGNMENT_LIST = "failed_consignment_list";

    public static final String SKIP_SMS_REGEX_LIST = "SKIP_SMS_REGEX_LIST";
    public static final String SKIP_SMS_REASONS_LIST = "SKIP_SMS_REASONS_LIST";
    public static final String ISCODFOD = "ISCODFOD";

    public static final String ONLINE_COD_PAYMENT_REGEX_LIST = "ONLINE_COD_PAYMENT_REGEX_LIST";
    public static final String CONTACT_LESS_DELIVERY_REGEX_LIST = "CONTACT_LESS_DELIVERY_REGEX_LIST";
    /**
     * SHARED_PREF_REGEX_LIST holds "REGEX_LIST" and SHARED_PREF_REGEX_LIST_B2C further down holds
     * "REGEX_LIST_B2C". Under equals they are distinct keys, but a startsWith test for
     * "REGEX_LIST" accepts both.
     */
    public static final String SHARED_PREF_REGEX_LIST = "REGEX_LIST";
    public static final String PAYMENT_SERVICE_TYPE = "service_type";
    public static final String CUSTOMER_SEARCH_ONLINE = "customer_search_online";
    public static final String GEOFENCE_IN_RIDER_APP_REGEX = "GEOFENCE_IN_RIDER_APP_REGEX";
    public static final String HUB_CUSTOMER = "HUB_CUSTOMER";
    public static final String CUSTOMER_RANGE = "CUSTOMER_RANGE";
    public static final String ENABLE_INVENTORY_STORAGE = "ENABLE_INVENTORY_STORAGE";
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 milliseconds, which is three hours. The product is computed
     * in int arithmetic and only then widened to long. It fits, because int holds up to
     * 2,147,483,647, but a similar expression for 25 days or more would overflow before widening
     * unless one factor is written as a long, such as 3L.
     */
    public static final long DEFAULT_INVENTORY_REFRESH_MILLIS = 3 * 60 * 60 * 1000;
    public static final String ENABLE_AUTO_ALLOCATION = "ENABLE_AUTO_ALLOCATION";
    public static final String FETCH_CUSTOMER_INVENTORIES = "FETCH_CUSTOMER_INVENTORIES";
    public static final String ORG_REFERENCE_NUMBER_RANGE = "ORG_REFERENCE_NUMBER_RANGE";
    public static final String REFERENCE_NUMBER_LIST = "REFERENCE_NUMBER_LIST";
    public static final String CUSTOMER_ID_LIST = "CUSTOMER_ID_LIST";
    public static final String RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST = "RESTRICT_CONSIGNMENT_ONLINE_BOOKING_REGEX_LIST";

    public static final String HOME_TYPE_OF_DELIVERY_TAG = "HOME_DELIVERY";
    public static final String OFFICE_TYPE_OF_DELIVERY_TAG = "OFFICE_DELIVERY";
    /**
     * Opacity values on a 0.0 to 1.0 scale: ON_DUTY_ALPHA is fully opaque and OFF_DUTY_ALPHA keeps
     * 30 percent. Both are floats with the f suffix, and any new state's value should stay inside
     * that range to remain a meaningful opacity.
     */
    public static final float ON_DUTY_ALPHA = 1.0f;
    public static final float OFF_DUTY_ALPHA = 0.3f;
    public static final String PICKUP_REFRESH = "PICKUP_REFRESH";

    /**
     * The key under which the push token is kept. FCM_UPDATE_TOKEN further down is a server path
     * and FCM_TOKEN_REFRESH_TAG a request label, so three different kinds of value carry FCM in
     * their names.
     */
    public static final String SHARED_PREF_FCM_TOKEN = "SHARED_PREF_FCM_TOKEN";

    public static final String DIAL_IN_CN_MAPPING = "DIAL_IN_CN_MAPPING";

    /**
     * Starts with /api/, unlike most paths here. Resolved against a base URL, a leading slash
     * replaces the base URL's path instead of appending to it. Because every BASE_URL_ value here
     * has exactly /api/ as its path, both styles end up under the same /api/ prefix: this one
     * gives /api/RiderApp/aws/v1/fileUploadUrl. A base URL with a deeper path would send the two
     * styles to different places.
     */
    public static final String GET_BANK_IMAGE_UPLOAD_URL = "/api/RiderApp/aws/v1/fileUploadUrl";
    /**
     * IMAGE_RETRY_COUNT_ON_LOW_EFFICACY and EFFICACY_THRESHOLD are key names. The numbers of
     * similar name in this class are DEFAULT_IMAGE_RETRY_ON_LOW_EFFICACY (3) and
     * DEFAULT_EFFICACY_THRESHOLD (0.85F).
     */
    public static final String IMAGE_RETRY_COUNT_ON_LOW_EFFICACY = "IMAGE_RETRY_COUNT_ON_LOW_EFFICACY";
    public static final String EFFICACY_THRESHOLD = "EFFICACY_THRESHOLD";
    public static final String STANDARD_SERVICE_TYPE = "STANDARD";

    public static final String LOCALE_HINDI = "\u0939\u093f\u0928\u094d\u0926\u0940";
    /**
     * The language codes in this group are "hi", "en", "ar", "iw" and "id". To Java a display name
     * and its code are unrelated strings, and nothing in this class maps one to the other.
     */
    public static final String LOCALE_HINDI_CODE = "hi";
    public static final String LOCALE_ENGLISH = "English";
    public static final String LOCALE_ARABIC = "\u0639\u0631\u0628\u0649";
    public static final String LOCALE_ARABIC_TEXT = "Arabic";
    public static final String LOCALE_CODE_ARABIC = "ar";
    public static final String LOCALE_HEBREW = "\u05e2\u05d1\u05e8\u05d9\u05ea";
    public static final String LOCALE_CODE_HEBREW = "iw";
    public static final String LOCALE_ENGLISH_CODE = "en";
    /**
     * LOCALE_INDONESIAN has no escaped twin; it and LOCALE_ENGLISH serve as both the display name
     * and the plain English word.
     */
    public static final String LOCALE_INDONESIAN = "Indonesian";
    public static final String LOCALE_CODE_INDONESIAN = "id";
    public static final String AVAILABLE_FOR_TRIP_ACTION = "AVAILABLE_FOR_TRIP_ACTION";
    public static final String SHARED_PREF_IS_TRIP_ASSIGNED = "is_trip_assigned";
    public static final String AVAILABLE_FOR_TRIP_ACTION_PICKUP = "AVAILABLE_FOR_TRIP_ACTION_PICKUP";
    /**
     * The trip status values are lower-case words. TRIP_ID ("TRIP_ID") and SHARED_PREF_TRIP_ID
     * ("trip_id") differ in case, so they are two unrelated keys even though their names say the
     * same thing.
     */
    public static final String TRIP_STATUS_ASSIGNED = "assigned";
    public static final String TRIP_STATUS_STARTED = "started";
    public static final String TRIP_STATUS_COMPLETED = "completed";
    public static final String TRIP_ID = "TRIP_ID";
    public static final String SHARED_PREF_TRIP_ID = "trip_id";
    public static final String SHARED_PREF_TRIP_STATUS = "trip_status";
    public static final String SHARED_PREF_TRIP_HUB_ID = "TRIP_HUB_ID";

    public static final String RECONFIGURE_PRINT_SETTINGS = "RECONFIGURE_PRINT_SETTINGS";
    public static final String RE_ATTEMP_PICKUP_AND_DELIVERY = "re_attempt_pickup_and_delivery";
    public static final String SHOW_CASH_IN_COD_SETTLEMENT = "SHOW_CASH_IN_COD_SETTLEMENT";
    /**
     * Re-attempt settings are spread over several keys: an enable flag, a maximum count, and
     * SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY. That last one holds its upper-case field name,
     * which differs from RE_ATTEMP_PICKUP_AND_DELIVERY's lower-case
     * "re_attempt_pickup_and_delivery", so the two name separate entries.
     */
    public static final String SHARED_RE_ATTEMPT_ENABLE = "SHARED_RE_ATTEMPT_ENABLE";
    public static final String SHARED_RE_ATTEMPT_MAX_COUNT = "SHARED_RE_ATTEMPT_MAX_COUNT";
    public static final String SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY = "SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY";
    public static final String SHOW_RTB_BUCKET = "SHOW_RTB_BUCKET";
    /**
     * The field without the _TAG suffix holds the route, while GET_RTB_CONSIGNMENTS_TAG holds an
     * upper-case label. Swapping them would send the label text as a URL path.
     */
    public static final String GET_RTB_CONSIGNMENTS = "RiderApp/rtbconsignmentlist";
    public static final String RTB_FRAGMENT_TAG = "RTB_FRAGMENT_TAG";
    public static final String GET_RTB_CONSIGNMENTS_TAG = "GET_RTB_CONSIGNMENTS_TAG";

    //firebase message major versions
    public static final int FCM_DELIVERY_TASK_DETAILS_UPDATE_MAJOR_VERSION = 1;
    /**
     * Every *_MAJOR_VERSION int in this group is 1. They are separate fields, so one message
     * kind's version can be raised without touching the others, and as compile-time constants a
     * raised value reaches only the classes recompiled afterwards.
     */
    public static final int FCM_ALTERNATE_RECEIVER_DETAILS_MAJOR_VERSION = 1;
    public static final int FCM_DELIVERY_RESCHEDULE_MAJOR_VERSION = 1;
    public static final int FCM_ADD_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_PRE_ASSIGNED_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_ADD_OPEN_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_OPEN_PRS_TASK_MAJOR_VERSION = 1;
    public static final int FCM_ADD_PICKUP_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_PICKUP_TASK_MAJOR_VERSION = 1;
    public static final int FCM_ADD_DELIVERY_TASK_MAJOR_VERSION = 1;
    public static final int FCM_REMOVE_DELIVERY_TASK_MAJOR_VERSION = 1;
    public static final int FCM_GET_S3_LINK_TO_SEND_APP_STATE_MAJOR_VERSION = 1;

    public static final String APP_UPDATE = "app_update";
    public static final String APP_VALIDATE_SOFTDATA_DIRECT_BOOKING = "APP_VALIDATE_SOFTDATA_DIRECT_BOOKING";
    /**
     * KEY_UNDELIVERED_TAG, KEY_DELIVERED_TAG and KEY_PENDING_TASK_TAG hold "failed", "success" and
     * "incomplete". These are the same texts as PICKUPTASK_STATUS_FAILED, _PICKED and _PENDING,
     * and as CONSIGNMENT_STATUS_UNDELIVERED, _DELIVERED and _PENDING. "success" is also held by
     * TRANSACTION_PICKED, UPDATE_STATUS_PICKUP and EVENT_CSV_FILE_PICKED_VALUE. An equals test
     * cannot tell which of these constants a value came from.
     */
    public static final String KEY_UNDELIVERED_TAG = "failed";
    public static final String KEY_DELIVERED_TAG = "success";
    public static final String KEY_PENDING_TASK_TAG = "incomplete";
    public static final String KEY_TASK_TITLE = "task_title";
    public static final String KEY_TASK_LIST_ITEM_TITLE = "task_list_item_title";
    public static final String CONSIGNMENT_DATA = "consignment_data";
    public static final String FROM_COMPLETED_TASK = "from_completed_task";
    /**
     * FROM_EDIT_CN holds "FROM_EDIT_CN", while IS_FROM_EDIT_CN further down holds "isfromEditCN",
     * so the two are separate keys despite their similar names.
     */
    public static final String FROM_EDIT_CN = "FROM_EDIT_CN";
    public static final String FRAGMENT_DIALOG_SELECT_SERIES = "FRAGMENT_DIALOG_SELECT_SERIES";
    public static final String GET_APP_STATE_UPLOAD_URL_TAG = "GET_APP_STATE_UPLOAD_URL_TAG";
    public static final String GET_TRIP_DATA_FOR_QC_TAG = "GET_TRIP_DATA_FOR_QC_TAG";
    /**
     * Despite the _URL suffix, START_LOADING_URL holds only a relative path; the scheme and host
     * come from the base URL it is joined to.
     */
    public static final String START_LOADING_URL = "RiderApp/trips/startLoading";
    public static final String BULK_DELIVERY_OTP_API = "RiderApp/consignment/bulkDeliveryOtp";
    public static final String TRIP_START_READING = "trip_start_reading";
    public static final String TRIP_END_READING = "trip_end_reading";
    public static final String SHARED_PREF_ALLOW_S3_SOFT_UPDATE = "shared_pref_allow_s3_soft_update";


    public static final String SHOW_DRS_SLOT_SELECTION = "show_drs_slot_selection";
    /**
     * Another path with a leading /api/, like GET_BANK_IMAGE_UPLOAD_URL.
     * GET_TIME_SLOT_FOR_DATE_TAG below it is the request label, and TAKE_TIME_SLOT is an unrelated
     * key.
     */
    public static final String GET_TIME_SLOT_FOR_DATE = "/api/RiderApp/getReschedulingPickupSlots";
    public static final String GET_TIME_SLOT_FOR_DATE_TAG = "GET_TIME_SLOT_FOR_DATE_TAG";
    public static final String TAKE_TIME_SLOT = "TAKE_TIME_SLOT";


    /**
     * These two are full English sentences, not keys, and they differ only by the word "not". Text
     * compared against them has to match case as well, since "Required" is capitalized in both.
     */
    public static final String PACKAGING_REQUIRED = "Packaging is Required";
    public static final String PACKAGING_NOT_REQUIRED = "Packaging is not Required";
    public static final String STATUS_NOT_VALID = "NOT_VALID";
    /**
     * "ASYNC" ends with "SYNC", so an endsWith or contains test for RETROFIT_SYNC_CALL would also
     * accept RETROFIT_ASYNC_CALL; only equals keeps the two labels apart.
     */
    public static final String RETROFIT_ASYNC_CALL = "ASYNC";
    public static final String RETROFIT_SYNC_CALL = "SYNC";


    /**
     * The CHECK_ keys repeat their field names as values. CHECK_IF_SCAN_MANDATORY_REVERSE extends
     * CHECK_IF_SCAN_MANDATORY, so a prefix match on the shorter key also hits the longer one.
     */
    public static final String CHECK_IF_SCAN_MANDATORY = "CHECK_IF_SCAN_MANDATORY";
    public static final String CHECK_IF_SCAN_MANDATORY_REVERSE = "CHECK_IF_SCAN_MANDATORY_REVERSE";
    public static final String CHECK_MANUAL_PICKUP_CN = "CHECK_MANUAL_PICKUP_CN";
    public static final String CHECK_PICKUP_CN_ADHOC= "CHECK_PICKUP_CN_ADHOC";
    public static final String IS_PACKAGING_REQUIRED="IS_PACKAGING_REQUIRED";

    public static final String CHECK_PICKUP_CN_B2C_ADHOC= "CHECK_PICKUP_CN_B2C_ADHOC";
    public static final String CHECK_OTP_FROM_HISTORY = "CHECK_OTP_FROM_HISTORY";
    public static final String USE_CATEGORY_IN_COMMODITY_DATA = "USE_CATEGORY_IN_COMMODITY_DATA";
    public static final String CHECK_CONSIGNMENT_WITH_SOFTDATA = "CHECK_CONSIGNMENT_WITH_SOFTDATA";
    /**
     * DELETE_IMAGE_ON_ERROR holds the lower-case "delete_image_on_error", while
     * DELETE_IMAGE_ON_ERROR_TAG further down holds the upper-case "DELETE_IMAGE_ON_ERROR_TAG";
     * they are unrelated strings.
     */
    public static final String DELETE_IMAGE_ON_ERROR = "delete_image_on_error";
    public static final String REMOVE_KYC_VALIDATION = "REMOVE_KYC_VALIDATION";

    public static final String S3_KM_READING_IMAGE = "S3_KM_READING_IMAGE";

    public static final String S3_PROOF_OF_PICKUP_IMAGE = "S3_PROOF_OF_PICKUP_IMAGE";

    public static final String S3_POD_IMAGE = "S3_POD_IMAGE";
    public static final String S3_SIGNATURE_IMAGE = "S3_SIGNATURE_IMAGE";
    public static final String S3_DRS_IMAGE = "S3_DRS_IMAGE";
    public static final String S3_PREMISE_IMAGE = "S3_PREMISE_IMAGE";

    /**
     * KM_START and KM_END are the bare words "start" and "end". EVENT_CSV_FILE_KM_START_VALUE and
     * _KM_END_VALUE hold "kmstart" and "kmend", and TRIP_START and TRIP_END hold "trip_start" and
     * "trip_end", so each family must be compared against its own constants.
     */
    public static final String KM_START = "start";
    public static final String KM_END = "end";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";

    public static final String DELETE_IMAGE_ON_ERROR_TAG = "DELETE_IMAGE_ON_ERROR_TAG";


    /**
     * SHARED_PREF_MAX_IMAGE_STITCH_LIMIT names where a limit is stored, and
     * MAX_IMAGE_STITCH_LIMIT_DEFAULT_VALUE (1) further down is the number of similar name.
     * MAX_CN_ADD_LIMIT and MAX_CN_ADD_LIMIT_DEFAULT_VALUE (500) form the same kind of pair.
     */
    public static final String SHARED_PREF_MAX_BULK_LIMIT = "SHARED_PREF_MAX_BULK_LIMIT";
    public static final String SHARED_PREF_MAX_IMAGE_STITCH_LIMIT = "SHARED_PREF_MAX_IMAGE_STITCH_LIMIT";

    /**
     * Each section count here is 2, and they are separate fields, so one screen's count can change
     * without the others. Where a count sizes a list of sections, a value of 2 makes 0 and 1 the
     * only valid positions.
     */
    public static final int PICKUP_CONSIGNMENT_SECTIONS = 2;

    public static final int PREPARE_PRS_SECTIONS = 2;

    public static final int PREPARE_DRS_SECTIONS = 2;
    public static final int SYNC_STATUS_SCREEN_RECYCLER_SECTIONS = 2;

    //consignment prepare DRS scan type
    public static final String PREPARE_DRS_CONSIGNMENT_TYPE_OPEN = "open_consignments";
    /**
     * The two prepare-DRS scan types are "open_consignments" and "pre_assigned".
     * PREASSIGNED_SELECT_ALL further down writes "preassigned" without the underscore, so a text
     * search for one spelling misses the other.
     */
    public static final String PREPARE_DRS_CONSIGNMENT_TYPE_PRE_ASSIGNED = "pre_assigned";

    public static final String MOVEMENT_TYPE_RTO = "rto";
    public static final String PICKUP_CONSIGNMENT_COUNT = "count";
    public static final String SCANNER_FAILED_EVENT  = "fast_barcode_failed";
    public static final String OUTSTATION_DRS_BULK_SCAN = "OUTSTATION_DRS_BULK_SCAN";
    public static final String PREPARE_DRS_BULK_SCAN = "PREPARE_DRS_BULK_SCAN";
    /**
     * BULK_RECYCLER_POS holds "pos", while POSITION further down holds "Position"; they are two
     * different keys.
     */
    public static final String BULK_RECYCLER_POS = "pos";
    public static final String BULK_ARRAY_TAG = "BULK_ARRAY";

    public static final String REVERSE_TYPE ="reverse";
    public static final String TRANSACTION_ADHOC_PICKED = "adhoc_success";
    /**
     * TRANSACTION_PICKUP_FAILED is "Failed" with a capital F. It does not equal the lower-case
     * "failed" held by KEY_UNDELIVERED_TAG and PICKUPTASK_STATUS_FAILED, except under
     * equalsIgnoreCase.
     */
    public static final String TRANSACTION_PICKUP_FAILED = "Failed";
    public static final String UPLOAD_SERVICE_NAME = "UploadService";
    /**
     * An int, while DOWNLOAD_SERVICE_PROGRESS just below is the string "progress"; the two are
     * unrelated values despite their similar names.
     */
    public static final int UPDATE_PROGRESS = 8344;
    public static final String DOWNLOAD_SERVICE_PROGRESS = "progress";

    public static final String SCAN_IMAGE_FINALIZED_PATH = "SCAN_IMAGE_FINALIZED_PATH";
    public static final String S3_ERROR_403 = "s3_error_403";


    public static final String BULK_DELIVERY_OTP_TAG = "BULK_DELIVERY_OTP_TAG";

    public static final String S3_POD_IMAGE_PIECE_WISE = "S3_POD_IMAGE_PIECE_WISE";
    public static final String ARGUMENT_START_SERIES = "ARGUMENT_START_SERIES";
    public static final String ARGUMENT_END_SERIES = "ARGUMENT_END_SERIES";
    public static final String ARGUMENT_SERIES_LENGTH = "ARGUMENT_SERIES_LENGTH";

    public static final String REF_NUMBER = "RefNumber";

    public static final String LAST_DRS_NUMBER = "LAST_DRS_NUMBER";
    public static final String VALIDATE_CONSIGNMENT_TAG = "VALIDATE_CONSIGNMENT_TAG";

    public static final String ARGUMENT_PIECE_LEVEL_LABEL = "ARGUMENT_PIECE_LEVEL_LABEL";

    /**
     * The UPI_ entries mix kinds: UPI_PAYMENT_VERIFICATION is a path and
     * UPI_NEW_PAYMENT_FLOW_ENABLE a lower-case flag key. GET_UPI_ID_REMAINING_URL is
     * "cpbalance/getBalance", a relative path outside the RiderApp/ segment, and
     * UPI_PAYMENT_END_URL further down holds the same text.
     */
    public static final String UPI_PAYMENT_VERIFICATION = "RiderApp/payment/upi/status";
    public static final String UPI_NEW_PAYMENT_FLOW_ENABLE = "is_upi_new_payment_flow_enable";
    public static final String GET_UPI_ID_REMAINING_URL = "cpbalance/getBalance";
    public static final String SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP = "SHARED_PREF_USE_KM_READING_IN_ACTION_TRIP";
    public static final String SHARED_PREF_USE_HUS_FOR_DELIVERY = "shared_pref_use_hus_for_delivery";

    public static final String OBJECT_DETECTION_PROOF_CAPTURE = "OBJECT_DETECTION_PROOF_CAPTURE";
    /**
     * ATTEMPT_PROOF_CAPTURE (1) and DRS_PROOF_CAPTURE (2) are distinct compile-time int constants,
     * so they work as switch case labels. A new capture kind needs a value different from both.
     */
    public static final int ATTEMPT_PROOF_CAPTURE = 1;
    public static final int DRS_PROOF_CAPTURE = 2;

    public static final String TASK_LIST_TAG = "TASK_LIST";
    /**
     * These paths are relative and sit under RiderApp/. Their casing, as in preparePRS versus
     * markAsReachedHub, is part of the path, and URL paths are case-sensitive, so the text must
     * match what the server routes.
     */
    public static final String GET_OUTSTATION_CONSIGNMENTS = "RiderApp/consignmentsForOutstation";
    public static final String POST_OUTSTATION_CONSIGNMENTS_API = "RiderApp/markAsReachedHub";
    public static final String GET_AUTO_POPULATE_CITY_AND_STATE = "RiderApp/autopopulateCityAndState";
    public static final String POST_ALL_SELECTED_PICKUPTASKS_API = "RiderApp/preparePRS";
    public static final String POST_CN_INSCAN_API = "RiderApp/markConsignmentAsInscanAtHub";
    public static final String RESTRICTION_FOR_PRS = "RiderApp/restrictionforprs";
    public static final String VALIDATE_CONSIGNMENT_FOR_PRS = "RiderApp/validateConsignmentForPRS";

    public static final String GET_INVOICE_UPLOAD_URL = "RiderApp/getinternationalinvoiceurl";
    public static final String PICKUP_TYPE_RETAIL_BOOKING = "retail_booking";
    public static final String GET_IMAGE_UPLOAD_URL = "RiderApp/consignment/generateTaskImageUrl";
    public static final String GET_PICKUP_TASK_CONSIGNMENTS = "RiderApp/getTaskConsignments";
    public static final String GET_VALID_CONSIGNMENTS_RANGE = "RiderApp/getSeriesForClients";
    public static final String LIVE_VALIDATE_PICKUP_KYC_DOCUMENT = "RiderApp/consignment/validate/pickup/kyc";
    public static final String SHOW_UPDATED_ADDRESS_FLAG = "show_updated_flag_against_address";

    /**
     * MIRROR_API begins with /api/common/, outside the RiderApp/ area the relative paths use.
     * Because of its leading slash it resolves from the host root, giving /api/common/mirror on
     * whichever base host is used.
     */
    public static final String MIRROR_API = "/api/common/mirror";
    public static final String GENERATE_OTP_ON_DEMAND = "RiderApp/generateOtpOnDelivery";

    public static final String PICKUP_FAILURE_OTP = "pickup_failed_otp";
    public static final String PICKUP_SUCCESS_OTP = "show_otp_screen_pickup";

    public static final String SHOW_ALTERNATE_PHONE_NUMBER_DELIVERED = "show_alternate_phone_number";

    public static final String RESCHEDULED = "RESCHEDULED";
    public static final String KEY_LATEST_UPDATE_VERSION = "latest_version_code";
    public static final String SEARCH_ADDRESS_FOR_CLIENT = "RiderApp/searchAddressForClient";

    public static final String POST_ADDRESS_DETAIL = "RiderApp/addAddressForClient";

    public static final String SHOW_ADM_TASK = "show_adm_pickup";
    public static final String PICKUPTASK_STATUS_PENDING = "incomplete";
    public static final String PICKUPTASK_STATUS_PICKED = "success";
    public static final String PICKUPTASK_STATUS_FAILED = "failed";

    public static final String TRANSACTION_ACCEPTANCE_TASK = "Acceptance_Task";
    /**
     * JSON_PARSE_ERROR, NO_INTERNET_ERROR and UNKNOWN_ERROR (998, 999, 997) lie outside the 100 to
     * 599 range of HTTP status codes, so they cannot clash with a status a server returns.
     * TIMEOUT_ERROR, AUTHORIZE_ERROR and APP_UPDATE_ERROR reuse the standard HTTP numbers 408
     * (Request Timeout), 401 (Unauthorized) and 403 (Forbidden). An int code can therefore be
     * checked against both sets in one switch.
     */
    public static final int JSON_PARSE_ERROR = 998;
    public static final int NO_INTERNET_ERROR = 999;
    public static final int UNKNOWN_ERROR = 997;
    public static final int TIMEOUT_ERROR = 408;
    public static final int AUTHORIZE_ERROR = 401;
    public static final int APP_UPDATE_ERROR = 403;
    public static final String POST_ALL_SELECTED_CONSIGNMENTS_API = "RiderApp/prepareDRS";
    public static final String VALIDATE_PICKUP_CONSIGNMENT = "RiderApp/checkPickupConsignmentForSoftdata";
    public static final String SENDER_PHONE_NUMBER_REGEX = "SENDER_PHONE_NUMBER_REGEX";
    /**
     * The screen-sync keys come in pairs, a *_SCREEN_SYNC key and a *_SCREEN_SYNC_TIME key, for
     * each of four screens: task list, prepare DRS, prepare PRS and pickup task list. Each time
     * key's value is its sync key's value plus "_time", so a prefix scan over stored keys groups a
     * pair together.
     */
    public static final String TASK_LIST_SCREEN_SYNC = "task_list_screen_sync";
    public static final String TASK_LIST_SCREEN_SYNC_TIME = "task_list_screen_sync_time";
    public static final String PREPARE_DRS_SCREEN_SYNC = "prepare_drs_screen_sync";
    public static final String PREPARE_DRS_SCREEN_SYNC_TIME = "prepare_drs_screen_sync_time";

    public static final String PREPARE_PRS_SCREEN_SYNC = "prepare_prs_screen_sync";
    public static final String PREPARE_PRS_SCREEN_SYNC_TIME = "prepare_prs_screen_sync_time";
    public static final String PICKUP_TASK_LIST_SCREEN_SYNC = "pickup_task_list_screen_sync";
    public static final String PICKUP_TASK_LIST_SCREEN_SYNC_TIME = "pickup_task_list_screen_sync_time";
    /**
     * Each of the four base URLs is a scheme, a host and an optional port followed by exactly
     * /api/. The trailing slash matters: a relative path such as LOGIN_API is resolved by
     * replacing whatever follows the last slash. Without it, the segment "api" would be dropped
     * and the request would go to /RiderApp/login at the host root.
     */
    public static final String BASE_URL_PROD = "https://app.riderhost.example/api/";
    public static final String BASE_URL_DEV = "https://api.riderhost.example:4000/api/";
    public static final String BASE_URL_DEMO = "http://demodashboard.riderhost.example:3001/api/";

    /**
     * BASE_URL_QR ends in /api/ like the three environment bases, so the same relative paths would
     * resolve under it in the same way. Which base a request uses is chosen by the caller, not in
     * this class.
     */
    public static final String BASE_URL_QR = "https://qr-pay.sandbox.riderhost.example/api/";

    /**
     * 1000 × 60 × 30 = 1,800,000 milliseconds, well within int range. EVENT_FALLBACK further down
     * is built from the same expression and has the same value.
     */
    public static final int APP_SETTINGS_RENEW_FALLBACK = 1000 * 60 * 30;    // 30 minutes

    /**
     * APP_SETTINGS_RENEW_INTERVAL is the key under which an interval may be stored;
     * APP_SETTINGS_RENEW_FALLBACK above is the number of similar name.
     */
    public static final String APP_SETTINGS_RENEW_INTERVAL = "app_settings_renew_interval";

    public static final String RIDER_APP_STATE_FILE = "riderapp_state";

    /**
     * SHARED_PREFERENCES_NAME and SHARED_PREF_FILE ("shared_pref") are two different names. On
     * Android each name passed to getSharedPreferences opens its own store, so a value written
     * through one name cannot be read through the other.
     */
    public static final String SHARED_PREFERENCES_NAME = "garlafen_rider_app";
    /**
     * Most SHARED_PREF_ fields hold a value without the SHARED_PREF_ prefix. For example,
     * SHARED_PREF_RIDER_ID is "RIDER_ID", SHARED_PREF_RIDER_HUB_IS_LOC is "HUB_CODE_IS_LOC_THERE"
     * and SHARED_PREF_SHIPMENT_PURPOSE_LIST is "SHIPMENT_PURPOSE_LIST". The stored name is always
     * the value, so searching saved data for a field name finds nothing.
     */
    public static final String SHARED_PREF_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String SHARED_PREF_RIDER_ID = "RIDER_ID";
    public static final String SHARED_PREF_RIDER_CODE = "RIDER_CODE";
    public static final String SHARED_PREF_RIDER_HUB_IS_LOC = "HUB_CODE_IS_LOC_THERE";
    public static final String SHARED_PREF_RIDER_HUB_CODE = "HUB_CODE";

    public static final String SHARED_PREF_RIDER_HUB_ID = "HUB_ID";
    public static final String SHARED_PREF_RIDER_HUB_LAT = "HUB_CODE_LAT";
    public static final String SHARED_PREF_RIDER_HUB_LNG = "HUB_CODE_LNG";
    public static final String IS_TRIP_ENDED = "is_trip_ended";


    public static final String SHARED_PREF_RIDER_NAME = "RIDER_NAME";
    public static final String SHARED_PREF_TRIP = "trip";
    public static final String IS_BOOKING = "is_booking";
    public static final String IS_DIRECT_BOOKING_WORKER_ENABLED = "is_direct_booking_worker_enabled";

    public static final String SHARED_PREF_ADS_ID = "SHARED_PREF_ADS_ID";
    public static final String SHARED_PREF_SHOW_COD_SCREEN = "SHARED_PREF_SHOW_COD_SCREEN";
    public static final String SHARED_PREF_BULK_DELIVERY_ENABLE = "SHARED_PREF_BULK_DELIVERY_ENABLE";
    public static final String SMS_PREFIX_KEYWORD = "sms_prefix_keyword";
    public static final String SMS_SYNC_NUMBER = "sms_sync_number";
    public static final String ENABLED_SCHEDULED_TRIPS = "ENABLED_SCHEDULED_TRIPS";
    //shared pref ends

    // custom shared pref
    public static final String SHARED_PREF_FILE = "shared_pref";

    public static final String NOTIFICATION_ACTION = "actionNotification";


    /**
     * GET_ORG_DETAILS_API and GET_APP_VERSIONS use the leading /api/ form, while
     * GET_APP_CONFIGURATION_API below uses the relative form. With this class's base URLs, both
     * forms reach paths under /api/RiderApp/.
     */
    public static final String GET_ORG_DETAILS_API = "/api/RiderApp/orgdetails";

    public static final String GET_APP_VERSIONS = "/api/RiderApp/previousAppVersions";

    public static final String GET_APP_CONFIGURATION_API = "RiderApp/appSettings";


    //Login api keys start
    public static final String LOGIN_API = "RiderApp/login";

    public static final String FORGOT_PASS_API = "RiderApp/forgotPassword";
    public static final String FORGOT_PASS_USERNAME_KEY = "username";
    public static final String IS_FROM_LOGIN_SCREEN = "is_from_login_screen";

    public static final String LOGOUT_API = "RiderApp/logout";
    public static final String LOGOUT_API_TAG = "LOGOUT_API_TAG";
    public static final String GET_KM_READINGS = "RiderApp/getKMReading";
    public static final String GET_KM_READINGS_TAG = "GET_KM_READINGS_TAG";
    public static final String ADD_KM_READING = "RiderApp/addKMReading";
    public static final String IS_END_TRIP_ENABLED = "is_end_trip_enabled";
    public static final String ADD_KM_TAG = "ADD_KM";

    public static final String GET_ORG_DETAILS_TAG = "GET_ORG_DETAILS_TAG";
    public static final String GET_APP_VERSIONS_TAG = "GET_APP_VERSIONS_TAG";
    public static final String GET_RIDER_DETAILS = "RiderApp/riderDetails";
    public static final String GET_RIDER_DETAILS_TAG = "GET_RIDER_DETAILS_TAG";
    /**
     * Several tags leave out the _TAG suffix in their values: GET_APP_CONFIGURATION_TAG is
     * "GET_APP_CONFIGURATION", and GET_APP_UPDATE_TAG, LOGIN_TAG, ADD_KM_TAG and
     * GET_ALL_CONSIGNMENTS_TAG do the same. Code matching tags by text must use these values, not
     * the field names.
     */
    public static final String GET_APP_CONFIGURATION_TAG = "GET_APP_CONFIGURATION";
    public static final String GET_APP_UPDATE_API = "RiderApp/checkForceUpdate";
    public static final String GET_APP_UPDATE_TAG = "GET_APP_UPDATE";
    public static final String LABEL_STREAM_DOWNLOAD = "LABEL_STREAM_DOWNLOAD";
    /**
     * GET_LOADING_TRIP_DETAIL_URL starts with "Riderapp/" with a lower-case a, as does
     * POST_KYC_IMAGE_URL, while most other paths start with "RiderApp/". Path segments are
     * case-sensitive, so these exact spellings are what reach the server.
     */
    public static final String GET_LOADING_TRIP_DETAIL_URL = "Riderapp/trips/getTripDetailForLoading";

    public static final String GET_CONSIGNMENT_DETAILS = "RiderApp/getConsignmentDetailsForAutoFill";
    public static final String POST_SOFTDATA_UPLOAD = "RiderApp/softdataUpload";
    public static final String VALIDATE_PICKUP_CN_TAG = "VALIDATE_PICKUP_CN_TAG";

    /**
     * The eight ADD_/REMOVE_ keys and the eight VALIDATE_ paths after them cover the same four
     * task kinds: pickup, open, pre-assigned and delivery. The keys repeat their field names. The
     * paths are relative, end in FCM, and say PickupTask where the open and pre-assigned keys say
     * PRS_TASK.
     */
    public static final String ADD_PICKUP_TASK = "ADD_PICKUP_TASK";
    public static final String REMOVE_PICKUP_TASK = "REMOVE_PICKUP_TASK";
    public static final String ADD_OPEN_PRS_TASK = "ADD_OPEN_PRS_TASK";
    public static final String REMOVE_OPEN_PRS_TASK = "REMOVE_OPEN_PRS_TASK";
    public static final String ADD_PRE_ASSIGNED_PRS_TASK = "ADD_PRE_ASSIGNED_PRS_TASK";
    public static final String REMOVE_PRE_ASSIGNED_PRS_TASK = "REMOVE_PRE_ASSIGNED_PRS_TASK";
    public static final String ADD_DELIVERY_TASK = "ADD_DELIVERY_TASK";
    public static final String REMOVE_DELIVERY_TASK = "REMOVE_DELIVERY_TASK";
    public static final String VALIDATE_ADD_PICKUP_TASK = "RiderApp/checkAddPickupTaskFCM";
    public static final String VALIDATE_REMOVE_PICKUP_TASK = "RiderApp/checkRemovePickupTaskFCM";
    public static final String VALIDATE_ADD_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkAddPreAssignedPickupTaskFCM";
    public static final String VALIDATE_REMOVE_PRE_ASSIGNED_PICKUP_TASK = "RiderApp/checkRemovePreAssignedPickupTaskFCM";
    public static final String VALIDATE_ADD_OPEN_PICKUP_TASK = "RiderApp/checkAddOpenPickupTaskFCM";
    public static final String VALIDATE_REMOVE_OPEN_PICKUP_TASK = "RiderApp/checkRemoveOpenPickupTaskFCM";
    public static final String VALIDATE_ADD_DELIVERY_TASK = "RiderApp/checkAddDeliveryTaskFCM";
    public static final String VALIDATE_REMOVE_DELIVERY_TASK = "RiderApp/checkRemoveDeliveryTaskFCM";

    public static final String GET_ONLINE_PAYMENT_STATUS_CALL_TAG = "GET_ONLINE_PAYMENT_STATUS_CALL_TAG";



    public static final String POST_CALL_FETCH_LAST_TRANSACTION_URL = "RiderApp/transactions/v1/fetch";
    public static final String GET_WORKER_BALANCE = "RiderApp/getWorkerBalanceCtbs";
    public static final String FETCH_TRANSACTION_LOG_TAG = "FETCH_TRANSACTION_LOG_TAG";
    public static final String GET_RECONCILIATION_CASH_AND_CONSIGNMENT = "RiderApp/getCashAndConsignmentsForReturn";
    public static final String POST_RECONCILIATION_CASH = "RiderApp/acceptCashReturn";
    public static final String GET_WORKER_TRANSACTION_HISTORY = "RiderApp/getWorkerTransactionsCtbs";
    public static final String API_CHECK_ONLINE_PAYMENT_STATUS = "RiderApp/checkOnlinePaymentStatus";
    /**
     * GET_OPEN_CONSIGNMENTS, GET_TRANSACTION_LOGS and POST_CASH_COLLECTION_REQUEST share the
     * RiderApp/branchCashTracking/ prefix. The GET_ or POST_ at the start of a field name is only
     * part of the name; the HTTP method is not contained in these strings.
     */
    public static final String GET_OPEN_CONSIGNMENTS = "RiderApp/branchCashTracking/fetchOpenConsignments";
    public static final String GET_TRANSACTION_LOGS = "RiderApp/branchCashTracking/fetchTransactionLog";
    public static final String RESCHEDULE_PICKUP_TAG = "RESCHEDULE_PICKUP_TAG";
    public static final String RESEND_OTP_TAG = "RESEND_OTP_TAG";
    public static final String RESET_PASS_TAG = "RESET_PASS";
    public static final String POST_CASH_COLLECTION_REQUEST = "RiderApp/branchCashTracking/cashCollectionRequestByWorker";
    public static final String GET_VALID_CONSIGNMENTS_RANGE_TAG = "GET_VALID_CONSIGNMENTS_RANGE_TAG";
    public static final String GET_CUSTOMER_INVENTORIES_RANGE_TAG = "GET_CUSTOMER_INVENTORIES_RANGE_TAG";
    public static final String VERIFY_OTP_FOR_PHONE_UPDATE = "RiderApp/updatephoneusingotp";
    public static final String VERIFY_OTP_TAG = "VERIFY_OTP_TAG";

    /**
     * RESCHEDULE_PICKUP uses the leading /api/ form. RESCHEDULE_PICKUP_TASK_DATE and
     * RESCHEDULE_PICKUP_TASK_ID below it are lower-case keys, and RESCHEDULE_PICKUP_TAG above is a
     * request label.
     */
    public static final String RESCHEDULE_PICKUP = "/api/RiderApp/reschedulePickupTask";
    public static final String RESCHEDULE_PICKUP_TASK_DATE = "reschedule_pickup_task_date";
    public static final String RESCHEDULE_PICKUP_TASK_ID = "reschedule_pickup_task_id";

    public static final String GET_PINCODE_CATEGORY = "RiderApp/fetchPincodeCategory";

    public static final String LOGIN_TAG = "LOGIN";

    //STARTUP PAGE
    public static final String CURRENT_TASKS_FROB = "RiderApp/currentTasksFrob";
    /**
     * The current-task paths differ only in what follows RiderApp/currentTasks: Frob, ByStatus,
     * Pickup, Rto, AdmPickup or nothing. Each must be used whole. CONSOLIDATED_TRIP_DATA is a
     * separate route, getCurrentTasksV2.
     */
    public static final String CURRENT_TASKS_BY_STATUS = "RiderApp/currentTasksByStatus";
    public static final String ALL_CURRENT_TASKS = "RiderApp/currentTasks";
    public static final String ALL_CURRENT_PICKUP_TASKS = "RiderApp/currentTasksPickup";

    public static final String CONSOLIDATED_TRIP_DATA = "RiderApp/getCurrentTasksV2";
    public static final String GET_SUMMARY_DATA = "RiderApp/getTripSummary";
    public static final String ALL_CURRENT_RTO_TASKS = "RiderApp/currentTasksRto";

    public static final String ALL_CURRENT_ADM_PICKUP_TASKS = "RiderApp/currentTasksAdmPickup";

    //DUTY STATUS
    public static final String DUTY_STATUS_ON = "RiderApp/onDuty";
    /**
     * DUTY_STATUS_ON and DUTY_STATUS_OFF are paths. DUTY_STATUS_ONLINE and DUTY_STATUS_OFFLINE
     * further down are the words "online" and "offline", and DUTY_STATUS_TAG is "DUTY_STATUS", so
     * the shared prefix covers three kinds of value.
     */
    public static final String ON_DUTY_OTP = "RiderApp/ondutywithotp";
    public static final String DUTY_STATUS_OFF = "RiderApp/offDuty";
    public static final String RESTRICTED_CONSIGNMENTS_TAG = "RESTRICTED_CONSIGNMENTS_TAG";

    public static final String OPTIMIZE_ROUTE = "RiderApp/prepareOptimizedRouteData";
    public static final String GET_TRANSACTION_DETAIL_TAG = "GET_TRANSACTION_DETAIL_TAG";

    /**
     * Both hubRestriction entries share one route, and the POST one adds /v2.
     * GET_RESTRICTED_CONSIGNMENTS is therefore a prefix of POST_RESTRICTED_CONSIGNMENTS, and a
     * startsWith test cannot tell them apart.
     */
    public static final String GET_RESTRICTED_CONSIGNMENTS = "RiderApp/consignments/hubRestriction";
    public static final String POST_RESTRICTED_CONSIGNMENTS = "RiderApp/consignments/hubRestriction/v2";

    public static final String GET_FILE_UPLOAD_URL = "RiderApp/generateEventsUploadUrl";
    public static final String GET_FILE_UPLOAD_URL_TAG = "GET_FILE_UPLOAD_URL_TAG";
    /**
     * These six *_KEY fields hold only their own names. The six IS_*_ENABLED keys further down are
     * the matching on/off names; IS_APP_DYNAMICS_ENABLED and IS_NEW_RELIC_ENABLED put an
     * underscore where APPDYNAMICS_KEY and NEWRELIC_KEY have none.
     */
    public static final String NEWRELIC_KEY = "NEWRELIC_KEY";
    public static final String SENTRY_KEY = "SENTRY_KEY";
    public static final String LOGENTRIES_KEY = "LOGENTRIES_KEY";
    public static final String TAPLYTICS_KEY = "TAPLYTICS_KEY";
    public static final String TESTFAIRY_KEY = "TESTFAIRY_KEY";
    public static final String APPDYNAMICS_KEY = "APPDYNAMICS_KEY";
    /**
     * The CLEVERTAP_ strings are readable labels with spaces and capitals, not identifiers, and
     * many fields share a label. Every *_RIDER_ID field holds "Rider ID". The login, logout and
     * GPS name fields hold "Name", while the network and upload error ones hold "Rider Name". A
     * label alone therefore does not show which field supplied it.
     */
    public static final String CLEVERTAP_LOGIN_EVENT_TITLE = "Login";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGIN_PROFILE_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGIN_PROFILE_WORKER_CODE = "Worker Code";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_LOGIN_PROFILE_NAME = "Name";
    public static final String CLEVERTAP_LOGIN_EVENT_RIDER_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGIN_PROFILE_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_OS_VERSION = "Device OS";
    public static final String CLEVERTAP_LOGIN_PROFILE_DEVICE_OS_VERSION = "Device OS";
    public static final String CLEVERTAP_LOGIN_EVENT_DEVICE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_LOGIN_PROFILE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_BARCODE_SCANNER_USED = "Barcode Scanner Used";
    public static final String CLEVERTAP_BARCODE_SCANNER_NOT_USED = "Barcode Scanner Not Used";
    public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN = "Barcode Scanner TimeTaken";
    public static final String CLEVERTAP_BARCODE_SCANNER_TIME_TAKEN_IN_SECONDS = "Barcode Scanner Time Taken metric";
    public static final String CLEVERTAP_OCR_FOR_PINCODE_SUCCESS = "OCR successfully found the PinCode";
    public static final String CLEVERTAP_OCR_SCANNER_TIME_TAKEN = "OCR Scanner TimeTaken";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_TITLE = "Network Error";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_APP_LINK = "App link";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_CODE = "Error code";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_REASON = "Error reason";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_MESSAGE = "Error message";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS = "Error status";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_STATUS_CODE = "Error status code";
    /**
     * Hub code appears both as "Hub Code" and as "Rider hub code". The *_STATUS_CODE labels for
     * network and upload errors both read "Error status code", so changing one of those texts
     * splits them.
     */
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_NAME = "Rider Name";
    public static final String CLEVERTAP_NETWORK_CALL_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";
    public static final String CLEVERTAP_CONSIGNMENT_ADDED_SUCCESS = "Consignment added successfully";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TITLE = "S3 Upload Error";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE = "Upload Type";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_STATUS_CODE = "Error status code";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_NAME = "Rider Name";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_RIDER_HUB_CODE = "Rider hub code";
    /**
     * The four _EVENT_TYPE_*_VALUE strings are the choices listed beside
     * CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE ("Upload Type"). Each is a short phrase, so a new
     * upload kind needs its own distinct phrase.
     */
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_KM_IMAGE_VALUE = "KM image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_POC_IMAGE_VALUE = "Poc image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_SIGN_IMAGE_VALUE = "Signature image";
    public static final String CLEVERTAP_S3_UPLOAD_ERROR_EVENT_TYPE_EVENT_FILE_VALUE = "Event file";
    public static final String CLEVERTAP_GPS_EVENT_TITLE = "Gps Status";
    /**
     * CLEVERTAP_GPS_EVENT_TITLE ("Gps Status") and CLEVERTAP_GPS_EVENT_STATUS ("Gps status")
     * differ only in the case of one letter. equals tells them apart, but equalsIgnoreCase does
     * not.
     */
    public static final String CLEVERTAP_GPS_EVENT_STATUS = "Gps status";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_GPS_EVENT_RIDER_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_PICKUP_ACTION_EVENT_NETWORK_STATUS = "Network Status";
    public static final String CLEVERTAP_LOGOUT_EVENT_TITLE = "Logout";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_ID = "Rider ID";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_NAME = "Name";
    public static final String CLEVERTAP_LOGOUT_EVENT_RIDER_HUB_CODE = "Hub Code";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_NAME = "Device Name";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_OS_VERSION = "Device OS";
    public static final String CLEVERTAP_LOGOUT_EVENT_DEVICE_IMEI = "Device IMEI";
    public static final String CLEVERTAP_LOGOUT_EVENT_FORCE_LOGOUT = "Force Logout";


    public static final String S3_DOWNLOAD_URL_TAG = "latest_app_download_link";
    public static final String S3_DOWNLOAD_RECEIVER_TAG = "latest_app_download_receiver";

    public static final String RESCHEDULE_TRIP_URL = "RiderApp/trip/v1/getScheduledTrips";


    //image upload url
    public static final String POST_KYC_IMAGE_URL = "Riderapp/consignment/generateKycImageUrl";
    public static final String QR_INFO = "RiderApp/fetchQRCodeInfo";

    /*POST Task Check in for next task method*/
    public static final String POST_CASH_REQUEST_TAG = "POST_CASH_REQUEST_TAG";
    public static final String POST_TASK_CHECK_IN = "RiderApp/consignment/deliveryArrival";

    public static final String POST_TASK_UNLOADING = "RiderApp/consignment/startUnloading";


    /**
     * Printer details are kept as two separate sets, PRINTER_NAME and PRINTER_ADDRESS, and
     * EXP_PRINTER_NAME and EXP_PRINTER_ADDRESS. PRINTER_TYPE has no EXP_ twin.
     */
    public static final String BT_PRINTER_NAME_LIST = "bt_printer_name_list";

    public static final String PRINTER_NAME = "PRINTER_NAME";
    public static final String PRINTER_TYPE = "PRINTER_TYPE";
    public static final String EXP_PRINTER_NAME = "EXP_PRINTER_NAME";
    public static final String EXP_PRINTER_ADDRESS = "EXP_PRINTER_ADDRESS";
    public static final String PRINTER_ADDRESS = "PRINTER_ADDRESS";
    //Get the commodity list
    public static final String CATEGORY_COMMODITY_LIST = "CATEGORY_COMMODITY_LIST";
    public static final String COMMODITY_LIST = "COMMODITY_LIST";
    public static final String PAYMENT_TOTAL_AMOUNT  = "payment_total_left";
    public static final String PAYMENT_AMOUNT_LEFT  = "payment_amount_left";
    public static final String GET_COMMODITY_LIST = "RiderApp/getContentTypes";

    public static final String GET_VALIDATE_CONSIGNMENT = "RiderApp/consignment/v1/fetchAndValidate";
    public static final String GET_SERIES_FOR_ALL_CLIENTS = "RiderApp/getSeriesForAllClients";


    /**
     * GET_ALL_CONSIGNMENTS_API (consignmentsForDRS) and GET_ALL_PRS_CONSIGNMENTS_API
     * (consignmentsForPRS) differ by a single letter in the route, so a one-character slip
     * switches which list is requested.
     */
    public static final String GET_ALL_CONSIGNMENTS_API = "RiderApp/consignmentsForDRS";
    public static final String GET_ALL_PRS_CONSIGNMENTS_API = "RiderApp/consignmentsForPRS";
    public static final String GET_ALL_CONSIGNMENTS_TAG = "GET_ALL_CONSIGNMENTS";
    public static final String UPDATE_PICKUP_STATUS_API = "RiderApp/updatePickupTaskStatus";
    public static final String UPDATE_RTO_CONSIGNMENT_STATUS = "RiderApp/updateRtoConsignmentStatus";
    public static final String UPDATE_ADHOC_PICKUP_STATUS_API = "RiderApp/createAdhocPickupTask";
    public static final String UPDATE_UNDELIVERED_STATUS_API = "RiderApp/updateConsignmentStatusMultiple";

    public static final String UPDATE_VITAL_STATS_API = "RiderApp/vitalStats";

    public static final String UPDATE_STATUS_CN_INSCAN = "cn_inscan";

    public static final String UPDATE_STATUS_TAG = "UPDATE_STATUS";

    public static final String POST_ALL_ADDED_CONSIGNMENTS_TAG = "POST_ALL_ADDED_CONSIGNMENTS";

    /**
     * USER_LOGIN_ORG_ID_OLD's value extends USER_LOGIN_ORG_ID's, so a prefix test on
     * "USER_LOGIN_ORG_ID" matches both. USER_LOGIN_ORG_NAME and USER_LOGIN_ORG_PRETTY_NAME are two
     * distinct keys.
     */
    public static final String USER_LOGIN_RIDER_ID = "USER_LOGIN_RIDER_ID";
    public static final String USER_LOGIN_STATUS = "USER_LOGIN_STATUS";
    public static final String USER_LOGIN_RIDER_USERNAME = "USER_LOGIN_RIDER_USERNAME";
    public static final String USER_LOGIN_ORG_ID = "USER_LOGIN_ORG_ID";
    public static final String USER_LOGIN_ORG_ID_OLD = "USER_LOGIN_ORG_ID_OLD";
    public static final String USER_LOGIN_ORG_NAME = "USER_LOGIN_ORG_NAME";
    public static final String USER_LOGIN_WORKER_CODE = "USER_LOGIN_WORKER_CODE";
    public static final String USER_LOGIN_ORG_PRETTY_NAME = "USER_LOGIN_ORG_PRETTY_NAME";
    public static final String USER_LOGIN_ORG_SWITCH = "USER_LOGIN_ORG_SWITCH";
    public static final String UPDATE_TRANSACTION_STATUS_SCANNED_TAG = "UPDATE_TRANSACTION_STATUS_SCANNED";
    public static final String POST_ARRIVED_AT_LOCATION = "RiderApp/arrivedAtLocationForPickup";
    public static final String VALIDATE_CHILD_CN = "RiderApp/validateFLMScannedConsignments";
    public static final String FETCH_VALID_PICKUP_CNS_TAG = "FETCH_VALID_PICKUP_CNS_TAG";
    public static final String FETCH_VALID_DELIVERY_CHILD_CN_TAG = "FETCH_VALID_DELIVERY_CHILD_CN_TAG";
    public static final String FETCH_VALID_PICKUP_CHILD_CN_TAG = "FETCH_VALID_PICKUP_CHILD_CN_TAG";
    public static final String FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG = "FETCH_VALID_DELIVERY_CHILD_CN_SCANNER_TAG";

    public static final String PINCODE_BUNDLE = "pincode";
    public static final String FETCH_VALID_PICKUP_CONSIGNMENTS = "RiderApp/fetchPickupConsignmentsWithValidSoftdata";

    public static final String SUCCESS_OTP = "success_otp";

    public static final String FOD_TYPE = "FOD";
    public static final String POST_ALL_SELECTED_CONSIGNMENTS_TAG = "POST_ALL_SELECTED_CONSIGNMENTS";
    public static final String UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG = "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG";

    //internal QC app constants
    public static final String SHARED_PREF_QC_LIST = "SHARED_PREF_QC_LIST";

    /**
     * The success-input keys are lower case and begin with "success_", and the failure keys
     * further down begin with "failure_". The INPUT_ at the start of most field names is not part
     * of the stored text.
     */
    public static final String TITLE_TEXT = "title_text";
    public static final String INPUT_SUCCESS_DRS_NUMBER = "success_drs_number";
    public static final String INPUT_SUCCESS_COMMENT = "success_comment";
    public static final String SUCCESS_RECEIVER_PHONE = "success_recipient_phone";
    public static final String INPUT_SUCCESS_PHOTO_POC = "success_photo_poc";
    public static final String INPUT_SUCCESS_RECIPIENT_NAME = "success_recipient_name";
    public static final String INPUT_SUCCESS_RECIPIENT_RELATIONSHIP = "success_recipient_relationship";
    public static final String INPUT_SUCCESS_RECIPIENT_SIGNATURE = "success_recipient_signature";
    public static final String SHOW_SECOND_IMAGE_IN_POD = "SHOW_SECOND_IMAGE_IN_POD";

    public static final String SUCCESS_KYC_TYPE = "success_kyc_type";
    public static final String SUCCESS_KYC_NUMBER = "success_kyc_number";
    public static final String SUCCESS_KYC_NAME = "success_kyc_name";
    public static final String SUCCESS_KYC_PHOTO = "success_kyc_photo";
    public static final String INPUT_SUCCESS_ADDRESS_TYPE = "success_address_type";

    //delete specific photos
    public static final String POST_DELETE_QC_PHOTOS = "RiderApp/v1/consignment/resetQCDataAndStatus";

    public static final String INPUT_FAILURE_DRS_NUMBER = "failure_drs_number";
    public static final String INPUT_FAILURE_COMMENT = "failure_comment";
    public static final String INPUT_FAILURE_PHOTO_POC = "failure_photo_poc";
    public static final String INPUT_FAILURE_NON_DELIVERY_REASON = "failure_non_delivery_reason";

    public static final String VALIDATE_TASK_OTP = "RiderApp/validateTaskOtp";



    /*TASK keys and tags*/
    public static final String TASK_LIST_TYPE = "task_list_type";
    /**
     * These four tags are display-style text with spaces and capitals, unlike the KEY_*_TAG
     * values. "Undelivered" is a prefix of "Undelivered and Retained", so startsWith or contains
     * on UNDELIVERED_TAG also accepts UNDELIVERED_AND_RETAINED_TAG.
     * "Undelivered".contains("Delivered") is false, because contains is case-sensitive.
     */
    public static final String SELECTED_LIST_TAG = "selected_list";
    public static final String PENDING_TASK_TAG = "Pending Tasks";
    public static final String DELIVERED_TAG = "Delivered";
    public static final String UNDELIVERED_AND_RETAINED_TAG = "Undelivered and Retained";
    public static final String UNDELIVERED_TAG = "Undelivered";

    public static final String COMPLETED_PICKUP_TASK_TAG = "Completed Tasks";
    public static final String FAILED_PICKUP_TASK_TAG = "Failed Tasks";
    public static final String TRANSACTION_PICKED = "success";
    public static final String RTS = "rts";
    public static final String RTO = "rto";
    public static final String UNDELIVERED_OTP = "undelivered_otp";
    public static final String CONSIGNMENT_SERVICEABILITY_CHECK = "consignment_serviceability_check";
    public static final String COLLECTION_MODE = "collection_mode";
    /**
     * Key names for the event CSV file. EVENT_CSV_FILE_EMPTY_JSON_KEY is "data", and the four
     * EMPTY_COL keys run from empty_column1 to empty_column4. A reader looking up a column or
     * field by one of these texts finds it only if the writer used the same text, so editing a
     * value changes the column name.
     */
    public static final String EVENT_CSV_FILE_EMPTY_JSON_KEY = "data";
    public static final String EVENT_CSV_FILE_EMPTY_COL1_KEY = "empty_column1";
    public static final String EVENT_CSV_FILE_EMPTY_COL2_KEY = "empty_column2";
    public static final String EVENT_CSV_FILE_EMPTY_COL3_KEY = "empty_column3";
    public static final String EVENT_CSV_FILE_EMPTY_COL4_KEY = "empty_column4";
    public static final String EVENT_CSV_FILE_REF_NUMBER_KEY = "reference_number";
    public static final String EVENT_CSV_FILE_APP_TRANSACTION_ID_KEY = "app_transaction_id";
    public static final String EVENT_CSV_FILE_LOCATION_CAPTURED_AT_VALUE = "location_captured_at";
    public static final String EVENT_CSV_FILE_WORKER_ID_KEY = "worker_id";
    public static final String EVENT_CSV_FILE_KM_READING_KEY = "km_reading";
    public static final String EVENT_CSV_FILE_TIMESTAMP_KEY = "event_timestamp";
    public static final String EVENT_CSV_FILE_TIMEZONE_KEY = "timezone";
    public static final String EVENT_CSV_FILE_EVENT_NAME_KEY = "event_name";
    /**
     * The *_VALUE entries are the event names and markers written under those keys. "attempted" is
     * a suffix of "pickup_attempted", and "accepted" is a suffix of both "pickup_accepted" and
     * "adhoc_pickup_accepted", so only equals tells these events apart.
     */
    public static final String EVENT_CSV_FILE_PICKED_VALUE = "success";
    /**
     * The string "-1", not a number; the retained flags below are likewise the strings "1" and
     * "0". Integer.parseInt turns them into -1, 1 and 0. Under equals they match only their exact
     * text, so "01" or " 1" would not count as retained.
     */
    public static final String EVENT_CSV_FILE_DEFAULT_NO_VALUE = "-1";
    public static final String EVENT_CSV_FILE_ATTEMPTED_VALUE = "attempted";
    public static final String EVENT_CSV_FILE_PICKUP_ATTEMPTED_VALUE = "pickup_attempted";
    public static final String EVENT_CSV_FILE_DELIVERED_VALUE = "delivered";
    public static final String EVENT_CSV_FILE_GPS_VALUE = "gps";
    public static final String EVENT_CSV_FILE_KM_START_VALUE = "kmstart";
    public static final String EVENT_CSV_FILE_KM_END_VALUE = "kmend";
    public static final String EVENT_CSV_FILE_PICKUP_ACCEPTED_VALUE = "pickup_accepted";
    public static final String EVENT_CSV_FILE_ACCEPTED_VALUE = "accepted";
    public static final String EVENT_CSV_FILE_ADHOC_PICKUP_ACCEPTED_VALUE = "adhoc_pickup_accepted";
    public static final String EVENT_CSV_FILE_ON_DUTY_VALUE = "onduty";
    public static final String EVENT_CSV_FILE_OFF_DUTY_VALUE = "offduty";
    public static final String EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE = "outstation_scan";
    public static final String EVENT_CSV_FILE_ADD_CONSIGNMENT_VALUE = "add_consignment";
    public static final String EVENT_CSV_FILE_LOGIN_VALUE = "login";
    public static final String EVENT_CSV_FILE_LOGOUT_VALUE = "logout";
    public static final String EVENT_CSV_FILE_APP_VERSION_KEY = "app_version";
    public static final String EVENT_CSV_FILE_SDK_VERSION_KEY = "sdk_version";
    public static final String EVENT_CSV_FILE_BATTERY_LEVEL_KEY = "battery_level";
    public static final String EVENT_CSV_FILE_BULK_ID_KEY = "bulk_id";
    public static final String EVENT_CSV_FILE_DEVICE_ID_KEY = "device_id";
    public static final String EVENT_CSV_FILE_DEVICE_IMEI_KEY = "device_imei";
    public static final String EVENT_CSV_FILE_DEVICE_TYPE_KEY = "device_type";
    public static final String EVENT_CSV_FILE_DEVICE_TYPE_VALUE = "android";
    public static final String EVENT_CSV_FILE_LAT_KEY = "lat";
    public static final String EVENT_CSV_FILE_LONG_KEY = "lng";
    public static final String EVENT_CSV_FILE_SPEED_KEY = "speed";
    public static final String EVENT_CSV_FILE_ACCURACY_KEY = "accuracy";
    public static final String EVENT_CSV_FILE_IS_RETAINED_KEY = "is_retained";
    public static final String EVENT_CSV_FILE_RETAINED_TRUE_VALUE = "1";
    public static final String EVENT_CSV_FILE_RETAINED_FALSE_VALUE = "0";
    /**
     * The internet and GPS state changes form two on/off pairs ending in "_on" and "_off". The two
     * call values share "call_record_" and differ only in the ending, outgoing or incoming.
     */
    public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_ON_VALUE = "internet_state_on";
    public static final String EVENT_CSV_FILE_INTERNET_STATE_CHANGE_OFF_VALUE = "internet_state_off";
    public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_ON_VALUE = "gps_state_on";
    public static final String EVENT_CSV_FILE_GPS_STATE_CHANGE_OFF_VALUE = "gps_state_off";
    public static final String EVENT_CSV_FILE_OUTGOING_CALL_VALUE = "call_record_outgoing";
    public static final String EVENT_CSV_FILE_INCOMING_CALL_VALUE = "call_record_incoming";

    public static final String GET_REATTEMPT_FAILED_TASK_TAG = "GET_REATTEMPT_FAILED_TASK_TAG";
    public static final String REATTEMPT_FAILED_TASK = "RiderApp/reattemptFailedTask";


    /**
     * Extends SHOW_ALTERNATE_PHONE_NUMBER_DELIVERED's value "show_alternate_phone_number" with
     * "_undelivered", so a prefix test on the delivered key also hits this one.
     */
    public static final String SHOW_ALTERNATE_PHONE_NUMBER_UNDELIVERED = "show_alternate_phone_number_undelivered";

    public static final String KEY_TASK_PICKUP_ID = "pickup_task_reference_number";
    public static final String KEY_ERROR_JSON_OBJECT = "error";
    public static final String DUTY_STATUS_TAG = "DUTY_STATUS";
    public static final String PAYMENT_IS_SELF = "payment_is_self";

    public static final String PAYMENT_FAVOUR_OF = "cod_favour_of";
    /**
     * Payment type values are lower case, except PAYMENT_TYPE_RTGS, which is "RTGS". PAYMENT_RTGS
     * is "rtgs", so the two RTGS constants are equal only under equalsIgnoreCase.
     * PAYMENT_TYPE_DEFAULT and PAYMENT_TYPE_CASH both hold "cash", while COD_COLLECTION_MODE_CASH
     * further down is the upper-case "CASH".
     */
    public static final String PAYMENT_TYPE_DIGITAL = "digital";
    public static final String PAYMENT_TYPE_DEFAULT = "cash";
    public static final String PAYMENT_TYPE_CASH = "cash";
    public static final String PAYMENT_TYPE_CHEQUE = "cheque";
    public static final String PAYMENT_TYPE_DD = "dd";
    public static final String PAYMENT_TYPE_KNET = "knet";
    public static final String PAYMENT_TYPE_UPI = "upi";
    public static final String PAYMENT_TYPE_LINK = "link";
    public static final String PAYMENT_TYPE_CARD = "card";
    public static final String PAYMENT_TYPE_RTGS = "RTGS";
    public static final String PAYMENT_RTGS = "rtgs";
    public static final String COLOURED_PAPER = "COLOURED_PRINTED_PAPER";

    /**
     * Matches the value of Android's Settings.Secure.LOCATION_MODE_HIGH_ACCURACY, so a location
     * mode read as an int from system settings can be compared with it directly.
     */
    public static final int LOCATION_MODE_HIGH_ACCURACY = 3;
    public static final String DUTY_STATUS_OFFLINE = "offline";
    public static final String DUTY_STATUS_ONLINE = "online";


    //request codes
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10;
    public static final String PAYMENT_MASTER_CONFIG = "PAYMENT_MASTER_CONFIG";

    // GPS Service
    public static final String GPS_CACHED_LOCATION_KEY = "gps_cached_location_key";
    /**
     * GPS_CACHED_LOCATION_KEY and GPS_CACHE_EXPIRY_TIME name stored values. GPS_SAMPLING_KEY is
     * "gps_sample_rate" and GPS_SAMPLING_INTERVAL is "gps_sampling_interval", two separate keys
     * despite the shared SAMPLING in their names.
     */
    public static final String GPS_CACHE_EXPIRY_TIME = "gps_cache_expiry_time";
    public static final String GPS_SAMPLING_KEY = "gps_sample_rate";
    public static final String GPS_SAMPLING_INTERVAL = "gps_sampling_interval";
    public static final String EVENT_FILE_SAMPLING_KEY = "event_file_sampling_key";
    public static final String SHARED_PREF_TIME_CHECK = "SHARED_PREF_TIME_CHECK";
    public static final String IS_HYPERLOCAL_OTP_IGNORE = "IS_HYPERLOCAL_OTP_IGNORE";


    public static final String LAST_EVENT_UPLOAD_TIME = "LAST_EVENT_UPLOAD_TIME";
    /**
     * 1000 × 30 = 30,000, written in the same milliseconds style as the thirty-minute fallbacks,
     * so it comes to thirty seconds.
     */
    public static final int GPS_SAMPLING_LAST_FALLBACK =  1000 * 30;
    public static final String EVENT_CSV_LOGIN_EVENT_STATE = "event_login_state";
    //event file
    public static final String RIDER_EVENT_FILES = "/RiderEventFiles/";
    public static final String GPS_SERVICE_NAME = "GPSTrackerService";
    public static final String RESTRICTED_ENTRY = "RESTRICTED ENTRY";


    public static final String UPDATE_DUTY_ON = "Duty_On";

    /*DRS tags, keys*/
    public static final String UPDATE_UNDELIVERED_STATUS_THROUGH_SMS_API = "RiderApp/partialUpdateConsignmentMultiple";
    public static final String RETURN_KEY = "return_key";


    /*
        Misc.
     */
    public static final int DEFAULT_IMAGE_HEIGHT = 250;
    /**
     * The default image size is 250 high by 150 wide, so taller than wide. MAX_HEIGHT and
     * MAX_WIDTH, like the COMPRESSION_IMAGE_ pair, are square at 600 × 600, and ADDRESS_LABEL_MAX_
     * is 800 × 800. Fitting a 1200 × 1600 picture into 600 × 600 while keeping its shape gives 450
     * × 600, since the longer side sets the factor of 0.375.
     */
    public static final int DEFAULT_IMAGE_WIDTH = 150;

    //maximum dimensions of compressed image
    public static final int MAX_HEIGHT = 600;
    public static final int MAX_WIDTH = 600;

    public static final String TAG = "hello";
    public static final String NUMBER_MASKING_REGEX="number_masking_regex";
    public static final String APP_DATABASE_FILE = "app_database";

    /*Camera constants*/
    public static final int COMPRESSION_IMAGE_MAX_WIDTH = 600;
    public static final int COMPRESSION_IMAGE_MAX_HEIGHT =  600;
    /**
     * COMPRESSION_IMAGE_QUALITY (80), DEFAULT_IMAGE_COMPRESSION (85) and
     * DEFAULT_IMAGE_NO_COMPRESSION (100) sit on the 0 to 100 quality scale that Android's
     * Bitmap.compress takes, where 100 asks for the highest quality. For a lossless format such as
     * PNG that number is ignored.
     */
    public static final int COMPRESSION_IMAGE_QUALITY = 80;
    /**
     * The video limits are a 1080 × 1920 frame, bit rates of 1,000,000 and 64,000, and a file size
     * written as the decimal 10,000,000, not 10 × 1024 × 1024 = 10,485,760. The file size is a
     * long, which matches long sizes such as File.length() without a cast.
     */
    public static final int COMPRESSION_VIDEO_MAX_WIDTH = 1080;
    public static final int COMPRESSION_VIDEO_MAX_HEIGHT =  1920;
    public static final int COMPRESSION_MAX_AUDIO_BIT_RATE = 64000;
    public static final int COMPRESSION_VIDEO_MAX_BIT_RATE = 1000000;
    public static final int COMPRESSION_VIDEO_MAX_DURATION = 5;
    public static final long COMPRESSION_VIDEO_MAX_FILE_SIZE = 10000000;


    public static final int DEFAULT_IMAGE_COMPRESSION = 85;

// upload url
    public static final String GET_SIGNED_URL = "RiderApp/getPaperworkUrl";

    public static final String CHANGE_PASSWORD = "RiderApp/changePassword";
    public static final String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD_TAG";



    /*
User info
 */
    public static final String USER_LOGIN_ORG_LOGO_URL = "USER_LOGIN_ORG_LOGO_URL";
    public static final String ON_PAUSE_TIME = "ON_PAUSE_TIME";

    /**
     * The DELIVERY_PROCESS_ values "mandatory", "optional" and "hidden" form a three-way choice.
     * DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT is instead an upper-case key name, not a fourth
     * choice.
     */
    public static final String DELIVERY_PROCESS_MANDATORY = "mandatory";
    public static final String DELIVERY_PROCESS_OPTIONAL = "optional";
    public static final String DELIVERY_PROCESS_HIDDEN = "hidden";
    public static final String DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT = "DELIVERY_PROCESS_SERVICE_TYPE_DEFAULT";




    public static final String ALLOW_GEOFENCE_SKIP = "ALLOW_GEOFENCE_SKIP";
    public static final String RUNSHEET_MANDATORY = "NotMandatory";
    public static final String VALIDATE_REMOVE_ADM_TASK = "RiderApp/validateTaskAdmPickup";
    public static final String VALIDATE_ADD_ADM_TASK = "RiderApp/validateTaskAdmPickup";
    public static final String REMOVE_ADM_TASK = "REMOVE_ADM_TASK";
    public static final String ADD_ADM_TASK = "ADD_ADM_TASK";
    public static final String HIDE_ADHOC_PICKUP = "hide_adhoc_pickup";

    public static final String UPDATE_SINGLE_PICKUP_STATUS = "RiderApp/updatePickupConsignmentStatusMultiple";
    public static final String UPDATE_ADM_PICKUP_STATUS_API = "RiderApp/updateAdmTaskStatus";

    public static final String IS_BACK_PRESSED = "is_back_presssed";
    public static final String IS_NEW_ITEM_SELECTED = "is_new_item_selected";
    public static final String IS_FROM_PAYMENT_DETAILS_SCREEN = "isFromPaymentDetailScreen";
    /**
     * IS_FROM_EDIT_CN holds the camel-case "isfromEditCN" and IS_FROM_PAYMENT_DETAILS_SCREEN holds
     * "isFromPaymentDetailScreen". Both are case-sensitive keys unrelated to FROM_EDIT_CN.
     */
    public static final String IS_FROM_EDIT_CN = "isfromEditCN";

    /**
     * The ADM transaction values are lower case and begin with "adm_".
     * TRANSACTION_ARRIVED_AT_LOCATION and UPDATE_STATUS_ARRIVED_AT_LOCATION both hold
     * "arrived_at_location", so either constant matches that value.
     */
    public static final String TRANSACTION_ADM_PICKED = "adm_success";
    public static final String TRANSACTION_ADM_ARRIVED = "adm_arrived";
    public static final String TRANSACTION_ARRIVED_AT_LOCATION = "arrived_at_location";
    public static final String TRANSACTION_ADM_PICKUP_START = "adm_pickup_start";
    public static final String GET_ALL_OUTSTATION_CONSIGNMENTS_TAG = "GET_ALL_OUTSTATION_CONSIGNMENTS";
    public static final String GET_ALL_PICKUPTASKS_TAG = "GET_ALL_PICKUPTASKS";
    public static final String POST_OUTSTATION_CONSIGNMENTS_TAG = "POST_OUTSTATION_SELECTED_CONSIGNMENTS";
    public static final String UPDATE_STATUS_ARRIVED_AT_LOCATION = "arrived_at_location";
    public static final String UPDATE_STATUS_DELIVERED = "delivered";
    public static final String UPDATE_STATUS_UNDELIVERED = "undelivered";
    public static final String UPDATE_STATUS_ATTEMPTED = "attempted";
    public static final String UPDATE_STATUS_PICKEDUP = "pickup_completed";
    public static final String UPDATE_STATUS_NOT_PICKEDUP = "not_picked_up";
    public static final String UPDATE_STATUS_PICKUP = "success";
    /**
     * UPDATE_STATUS_RESET_ADM is "reset_adm" and TRANSACTION_ADM_RESET is "adm_reset". The same
     * two words in reverse order make unequal strings, so each must be compared against its own
     * constant.
     */
    public static final String UPDATE_STATUS_RESET_ADM = "reset_adm";
    public static final String TRANSACTION_ADM_RESET = "adm_reset";
    public static final String TRANSACTION_DELIVERED = "Delivered";
    public static final String TRANSACTION_UNDELIVERED = "Undelivered";
    public static final String TRANSACTION_ACCEPTANCE_SCAN = "Acceptance_Scan";
    public static final String TRANSACTION_DIRECT_BOOKING_SUCCESS = "direct_booking_success";
    public static final String POST_RIDER_CHECK_IN = "RiderApp/attendance/createWorkerActivityEntry";
    public static final String LAST_MILE_MISROUTE = "LAST MILE MISROUTE";
    /**
     * HIDE_ADD_CONSIGNMENT's value "hide_add_consignment" is a prefix of
     * HIDE_ADD_CONSIGNMENT_DRS's value, so only an exact equals separates the two switches.
     */
    public static final String HIDE_ADD_CONSIGNMENT = "hide_add_consignment";
    public static final String HIDE_ADD_CONSIGNMENT_DRS = "hide_add_consignment_drs";
    public static final String HIDE_PICKUP_TASK_LIST = "hide_pickup_task_list";
    public static final String HIDE_PREPARE_PRS = "hide_prepare_prs";

    public static final String HIDE_UNDELIVERED_RETAINED = "hide_undelivered_retained";

    public static final String ONEPLUS3_DEVICE_NAME = "OnePlusONEPLUS A3003";

    public static final String RIDER_ACTIVITY_LOGGING_CONFIG = "VALIDATE_CONSIGNMENT_TAG";

    public static final String BLANK_PAPER = "BLANK_WHITE_PAPER";

    /**
     * SHOW_NO_OF_PIECES is likewise a prefix of SHOW_NO_OF_PIECES_IN_BOOKING, and both repeat
     * their field names as values.
     */
    public static final String SHOW_NO_OF_PIECES = "SHOW_NO_OF_PIECES";
    public static final String SHOW_RISK_SURCHARGE = "show_risk_surcharge";
    public static final String SHOW_NO_OF_PIECES_IN_BOOKING = "SHOW_NO_OF_PIECES_IN_BOOKING";
    public static final String HUB_TYPE_FRANCHISEE = "Franchisee";
    public static final String HIDE_RECONSILIATION_LANDING_ITEM = "hide_reconsiliation";
    public static final String HIDE_INSCAN_LANDING_ITEM = "hide_inscan";
    public static final String HIDE_OUTSCAN_LANDING_ITEM = "hide_outscan";
    public static final String HIDE_BULK_DELIVERY = "hide_bulk_delivery";
    public static final String SKIP_CUSTOMER_SELECTION = "skip_customer_selection";

    public static final String SHOW_SELF_PICKUP_SECTION = "SHOW_SELF_PICKUP_SECTION";
    /**
     * Holds "outstation_scan", the same text as EVENT_CSV_FILE_OUTSTATION_SCAN_VALUE, so the flag
     * key and the event name are equal strings.
     */
    public static final String IS_OUTSTATION_SCAN = "outstation_scan";
    public static final String PICKUP_ID_ADHOC = "PICKUP_ID_ADHOC";
    public static final String SHOW_PRINT_IN_HISTORY = "SHOW_PRINT_IN_HISTORY";

    /**
     * The one-character String "1", not the int 1. equals against an Integer is false, so a
     * numeric code has to be turned into text, or this value parsed, before the two are compared.
     */
    public static final String DELIVERY_STATUS_API_CODE = "1";


    public static final String PLUTO_EXCEPTIONS = "exceptions";
    public static final String PLUTO_LOGGER = "logger";
    public static final String PLUTO_NETWORK = "network";
    public static final String PLUTO_ROOMS_DATABASE = "rooms-database";

    /**
     * Holds "km_reading", equal to EVENT_CSV_FILE_KM_READING_KEY, while
     * FILE_WRITE_JSON_KEY_KM_READING further down is the shorter "reading".
     */
    public static final String TRANSACTION_KM_READING= "km_reading";
    public static final String ALLOW_NUMBER_MASKING = "allow_number_masking";
    /**
     * ALLOW_DELIVERY_GEOFENCE_IN_RIDER_APP's stored text is "ALLOW_GEOFENCE_IN_RIDER_APP", without
     * DELIVERY, so a search of stored data must use the value, not the field name.
     */
    public static final String ALLOW_PICKUP_GEOFENCE_IN_RIDER_APP = "ALLOW_PICKUP_GEOFENCE_IN_RIDER_APP";
    public static final String ALLOW_DELIVERY_GEOFENCE_IN_RIDER_APP = "ALLOW_GEOFENCE_IN_RIDER_APP";


    public static final String ALLOW_PICKUP_CHECKIN = "allow_pickup_checkin";
    public static final String ALLOW_DELIVERY_CHECKIN = "allow_delivery_checkin";
    public static final String GET_SEARCH_BOOKING_CUSTOMER = "RiderApp/searchBookingCustomers";
    public static final String GET_SEARCH_ADHOC_CUSTOMER = "RiderApp/searchAdHocCustomers";
    public static final String GET_SEARCH_DROPOFF_BRANCH = "RiderApp/cpdpBranchSearch";
    public static final String DELIVERY_TASK_DETAILS_UPDATE = "DELIVERY_TASK_DETAILS_UPDATE";

    /**
     * CALL_TYPE_IN_APP and CALL_TYPE_LOG are upper-case codes, while CALL_TYPE_IN_APP_MSG is a
     * full sentence of readable text.
     */
    public static final String CALL_TYPE_IN_APP = "RIDER_IN_APP";
    public static final String CALL_TYPE_LOG = "RIDER_LOG";
    public static final String CALL_TYPE_IN_APP_MSG = "Rider clicked on in-app call button";
    public static final String CAPTURE_PICKUP_KYC = "capture_pickup_kyc";
    public static final String ALLOW_CASH_EDIT = "allow_cash_edit";
    public static final String COD_FOD_ALLOWED_SERVICES = "COD_FOD_ALLOWED_SERVICES";
    public static final String COD_FOD_IN_FOVOUR_OF_REGEX_LIST = "COD_FOD_IN_FOVOUR_OF_REGEX_LIST";

    public static final String VALIDATE_OTP = "RiderApp/validateOTPForConsignor";
    public static final String SEND_OTP_TO_CONSIGNOR = "RiderApp/sendOtpToConsignor";
    public static final String ALLOW_ENGLISH_INPUT = "ALLOW_ENGLISH_INPUT";
    public static final String SHOW_PRINT_LABEL = "SHOW_PRINT_LABEL";
    public static final String SHOW_HUB_OPS_ACTION = "show_hub_ops_action";

    /**
     * APP_UPDATE_TYPE_Ignore ("Ignore") and APP_UPDATE_TYPE_OPTIONAL ("Optional") are capitalized
     * words, while APP_UPDATE_OPTIONAL is "OPTIONAL". "Optional" and "OPTIONAL" are equal only
     * under equalsIgnoreCase, so each comparison must use the spelling its source sends.
     */
    public static final String APP_UPDATE_TYPE_Ignore = "Ignore";
    public static final String APP_UPDATE_TYPE_OPTIONAL = "Optional";
    public static final String APP_UPDATE_OPTIONAL = "OPTIONAL";
    public static final String APP_UPDATE_FORCED = "FORCE_UPDATE";
    public static final String APP_UPDATE_NOT_REQUIRED = "NO_UPDATE";
    public static final String APP_WRONG_TIME = "WRONG_TIME";
    public static final String APP_ERROR_FORCED_LOGOUT = "APP_ERROR_FORCED_LOGOUT";
    public static final String APP_ERROR_REQUEST_FORBIDDEN = "REQUEST_FORBIDDEN";

    /**
     * The three sort choices and SORTING_CURRENT_KEY ("pending_current_sort") all have the form
     * pending_<word>_sort. Only an exact equals separates the key's text from a choice.
     */
    public static final String DELIVERY_TIMESLOTS = "delivery_timeslots";
    public static final String SORTING_CURRENT_PRIORITY = "pending_priority_sort";
    public static final String SORTING_CURRENT_DEFAULT = "pending_default_sort";
    public static final String SORTING_CURRENT_CUSTOM = "pending_custom_sort";
    public static final String SORTING_CURRENT_KEY = "pending_current_sort";
    public static final String FROM_MAINLANDING_ACTIVITY =  "FROM_MAINLANDING_ACTIVITY";
    public static final String IS_LTL_WORKER =  "IS_LTL_WORKER";
    public static final String ARGUMENT_LTL_CUSTOMER =  "ARGUMENT_LTL_CUSTOMER";
    public static final String PICKUP_ID_FROB_ONLINE_BOOKING = "pickup_id_frob_online_booking";
    public static final String SHARED_PREF_ODOMETER_CAPTURE_MANDATORY = "ODOMETER_CAPTURE_MANDATORY";

    public static final String IS_READ_ONLY = "is_read_only";
    public static final String RTO_NETWORK_TAG = "RTO_NETWORK_TAG";
    public static final String RTO_UPDATE_STATUS_TAG = "RTO_UPDATE_STATUS_TAG";
    public static final String VALIDATE_USING_RRN = "RiderApp/payment/upi/validateUsingRRN";
    public static final String UPI_PAYMENT_RRN_TAG = "UPI_PAYMENT_RRN_TAG";
    /**
     * UPI_PAYMENT_VERIFICATION_TAG is a prefix of UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT,
     * so the two labels are told apart only by exact comparison.
     */
    public static final String UPI_PAYMENT_VERIFICATION_TAG = "UPI_PAYMENT_VERIFICATION_TAG";
    public static final String UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT = "UPI_PAYMENT_VERIFICATION_TAG_PAYMENT_FRAGMENT";
    public static final String UPI_PAYMENT_END_URL = "cpbalance/getBalance";
    public static final String SHARED_PREF_ALLOW_CHILD_CN_SCANNING = "SHARED_PREF_ALLOW_CHILD_CN_SCANNING";
    public static final String AUTO_POPULATE_IN_FAVOR_OF = "auto_populate_in _favor_of";
    public static final String SHARED_PREF_ENABLE_FEEDBACK = "SHARED_PREF_ENABLE_FEEDBACK";
    public static final String ALTERNATE_RECEIVER_DETAILS = "ALTERNATE_RECEIVER_DETAILS";
    public static final String SHOW_LOADER = "show_loader";
    public static final String SHARED_PREF_USE_KM_IMAGE_PROOF = "SHARED_PREF_USE_KM_IMAGE_PROOF";
    public static final String SHARED_PREF_LAST_KM_READING_START = "LAST_KM_READING_START";
    public static final String SHARED_PREF_LAST_KM_READING_END = "LAST_KM_READING_END";
    public static final String COD_TYPE = "COD";
    /**
     * SUMMARY_LABEL_DELIVERED and SUMMARY_LABEL_UNDELIVERED hold "Delivered" and "Undelivered".
     * These are the same texts as TRANSACTION_DELIVERED, TRANSACTION_UNDELIVERED, DELIVERED_TAG
     * and UNDELIVERED_TAG, so a value equal to one equals all of its twins.
     */
    public static final String SUMMARY_LABEL_DELIVERED = "Delivered";
    public static final String SUMMARY_LABEL_PENDING = "Pending";
    public static final String SUMMARY_LABEL_UNDELIVERED = "Undelivered";
    public static final String PUDO_TASK = "Pudo Task";




    /**
     * GET_OTP ("getondutyotp") and ON_DUTY_OTP ("ondutywithotp") are two different routes under
     * RiderApp/.
     */
    public static final String GET_OTP = "RiderApp/getondutyotp";


    /**
     * PICKUP_REFERENCE_NUMBER_SCAN is a prefix of PICKUP_REFERENCE_NUMBER_SCAN_EDIT. All the
     * PICKUP_ scan keys repeat their field names as values.
     */
    public static final String PICKUP_CNOTE_NUMBER_SCAN = "PICKUP_CNOTE_NUMBER_SCAN";
    public static final String PICKUP_NUMBER_OF_PIECES_SCAN_EDIT = "PICKUP_NUMBER_OF_PIECES_SCAN_EDIT";
    public static final String PICKUP_REFERENCE_NUMBER_SCAN = "PICKUP_REFERENCE_NUMBER_SCAN";
    public static final String PICKUP_REFERENCE_NUMBER_SCAN_EDIT = "PICKUP_REFERENCE_NUMBER_SCAN_EDIT";
    public static final String PICKUP_EBOOKING_NUMBER_SCAN_EDIT = "PICKUP_EBOOKING_NUMBER_SCAN_EDIT";
    public static final String PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION = "PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION";

    public static final String SHOW_SENDER_NAME_IN_TASK_LIST = "SHOW_SENDER_NAME_IN_TASK_LIST";
    public static final String HIDE_RVP_GENERIC_FEATURE = "hide_rvp_generic_feature";

    public static final int DEFAULT_IMAGE_NO_COMPRESSION = 100;
    public static final String SHARED_PREF_FULL_AMOUNT = "SHARED_PREF_FULL_AMOUNT";
    public static final String SHARED_PREF_ENBALE_PRINTING_FOR_NORMAL_PICKUP = "SHARED_PREF_ENBALE_PRINTING_FOR_NORMAL_PICKUP";
    public static final String ALLOW_TRIP_CLOSE_WITH_PENDING_TASK = "ALLOW_TRIP_CLOSE_WITH_PENDING_TASK";
    public static final String DISABLE_TRIP_CLOSE_WHEN_SYNC_INCOMPLETE = "disable_trip_close_when_sync_incomplete";


    /**
     * These two values share "show_pop_worker_comment_" and differ only in the last word, failed
     * or success.
     */
    public static final String PICKUP_INPUT_FAILURE_COMMENT = "show_pop_worker_comment_failed";
    public static final String PICKUP_INPUT_SUCCESS_COMMENT = "show_pop_worker_comment_success";
    public static final String SHOW_PROFILE_CHANGE_PHONE = "show_profile_change_phone";

    public static final String UPDATE_GEOLOCATION = "RiderApp/updateTaskGeolocation";


    public static final String IS_LOGENTRIES_ENABLED = "IS_LOGENTRIES_ENABLED";
    public static final String IS_SENTRY_ENABLED = "IS_SENTRY_ENABLED";
    public static final String IS_TAPLYTICS_ENABLED = "IS_TAPLYTICS_ENABLED";
    public static final String IS_TESTFAIRY_ENABLED = "IS_TESTFAIRY_ENABLED";
    public static final String IS_APP_DYNAMICS_ENABLED = "IS_APP_DYNAMICS_ENABLED";
    public static final String IS_NEW_RELIC_ENABLED= "IS_NEW_RELIC_ENABLED";
    public static final String GENERAL_ERROR_MSG = "api.riderhost.example";
    public static final String KEY_APP_LINK_SIDE_LOAD = "app_link_side_load";

    public static final String KEY_KILOMETERS_SELECT_READING_TYPE = "kilometers_select_reading_type";

    public static final String IS_SKIP_POC_IMAGE_ON_ERROR = "is_skip_poc_image_on_error";
    public static final String IS_SKIP_KM_READING_IMAGE_ON_ERROR = "is_skip_km_reading_image_on_error";
    /**
     * Longitude and latitude are kept under two separate keys, so a position is two independent
     * entries that have to be written and read as a pair.
     */
    public static final String CURRENT_CACHED_LONG = "current_cached_long";
    public static final String CURRENT_CACHED_LAT = "current_cached_lat";

    /**
     * CALL_RECORD_DURATION_ZERO is the string "0", not a number. The CALL_ACTION_ values
     * "received", "rejected" and "unreachable" are lower-case words.
     */
    public static final String CALL_RECORD_ACTION = "call_action";
    public static final String CALL_RECORD_NUMBER = "customer_number";
    public static final String CALL_RECORD_DURATION = "call_duration";
    public static final String CALL_RECORD_DURATION_ZERO = "0";
    public static final String CALL_RECORD_RIDER_PHONE_NUMBER = "worker_phone_number";

    public static final String STATIC_BRIDGE_NUMBER = "static_bridge_number";
    public static final String POST_NUMBER_MASKING = "RiderApp/requestBridgeCall";
    public static final String POST_LOG_CALL = "RiderApp/consignments/callLogs/add";
    public static final String CALL_ACTION_RECEIVED= "received";
    public static final String CALL_ACTION_REJECTED= "rejected";
    public static final String CALL_ACTION_UNREACHABLE= "unreachable";
    public static final String CALL_RECORD_TALKTIME = "call_talktime";
    public static final String OFFLINE_DUMP_TYPE_TRANSACTION = "transaction";
    public static final String OFFLINE_DUMP_TYPE_COMPLETE = "complete";

    /**
     * The extensions are only text inside these names: .gz, .tar, and .zip for LOGSGZIP_FILENAME.
     * EVENT_FILE_TYPE_TAR_GZIP holds "tar.gz" without a leading dot, so a name built from it needs
     * the dot added, giving "event" + "." + "tar.gz".
     */
    public static final String OFFLINE_GZIP_FILENAME = "gzipFile.gz";
    public static final String OFFLINE_TRANSACTIONS_GZIP_FILENAME = "transactions_gzip.csv";
    public static final String OFFLINE_COMPLETE_GZIP_FILENAME = "complete.csv";
    public static final String OFFLINE_TAR_FILENAME = "tarFile.tar";
    public static final String OFFLINE_TRANSACTIONS_TABLE_CSV_FILENAME = "transactions.csv";


    public static final int EVENT_FALLBACK = 1000 * 60 * 30;
    public static final String SHARED_PREF_ALLOW_PARTIAL_DELIVERY = "SHARED_PREF_ALLOW_PARTIAL_DELIVERY";
    public static final String SHOW_VAT_CHARGE = "SHOW_VAT_CHARGE";
    public static final String SHARED_PREF_SHOW_DUTY_CHARGES = "SHARED_PREF_SHOW_DUTY_CHARGES";
    public static final String SHOW_OTP_SCREEN_IN_IIOB = "SHOW_OTP_SCREEN_IN_IIOB";


    public static final String SHOW_DIRECT_BOOKING = "show_direct_booking";
    public static final String WHICH_SCANNER_TO_USE = "which_scanner_to_use";
    public static final String OLD_SCANNER_USED = "old_scanner_used";
    public static final String LOG_CALL_TAG = "LOG_CALL_TAG";
    /**
     * Holds "SHOW_ALERT", not its own field name, so stored data uses the shorter text.
     */
    public static final String SHOW_ATTENDANCE_ALERT = "SHOW_ALERT";
    public static final String FCM_UPDATE_TOKEN = "RiderApp/fcm/updatetoken";
    public static final String FCM_TOKEN_REFRESH_TAG = "FCM_TOKEN_REFRESH_TAG";

    public static final String LOGSGZIP_FILENAME = "logsGzipFile.zip";
    public static final String NOTIF_MESSAGE = "NOTIF_MESSAGE";
    public static final String NOTIF_SLOTS = "NOTIF_SLOTS";
    public static final String HIDE_PREPARE_DRS = "hide_prepare_drs";
    public static final String HOLIDAYS = "holidays";
    public static final String SHARED_PREF_SHOW_FDM = "SHARED_PREF_SHOW_FDM";

    public static final String FDM_DETAILS = "RiderApp/getFDMDetails";
    public static final String CHANGE_FDM_STATUS = "RiderApp/changeFDMStatus";
    public static final String PREASSIGNED_SELECT_ALL = "preassigned_select_all";
    public static final String GENERATE_TRANSACTION_DETAILS = "RiderApp/generateTransactionDetails";
    public static final String CONFIG_TWO_FA = "CONFIG_TWO_FA";
    public static final String TWO_FACTOR_CURRENT_SCREEN_TAG = "TWO_FACTOR_CURRENT_SCREEN_TAG";
    public static final String SHOW_CUSTOMER_REF_NUMBER = "SHOW_CUSTOMER_REF_NUMBER";
    public static final String COLLECTOR_NAME_SIGNATURE_SCREEN_TAG="collector_name_signature_screen";



    public static final String SHOW_DESCRIPTION = "SHOW_DESCRIPTION";

    public static final String FRAGMENT_TAG_PAYMENT_CASH_DETAILS = "fragment_payment_cash_details";
    public static final String FRAGMENT_TAG_PAYMENT_CHEQUE_DETAILS = "fragment_payment_check_details";
    public static final String FRAGMENT_TAG_PAYMENT_DD_DETAILS = "fragment_payment_dd_details";
    public static final String FRAGMENT_TAG_PAYMENT_CARD_DETAILS = "fragment_payment_card_details";
    public static final String FRAGMENT_TAG_PAYMENT_RTGS_DETAILS = "fragment_payment_rtgs_details";
    public static final String FRAGMENT_TAG_ALERT_DIALOG = "fragment_payment_cash_details";
    public static final String FRAGMENT_TAG_NPR = "fragment_npr";
    public static final String FRAGMENT_TAG_READING = "fragment_reading";


    public static final String UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED_TAG = "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED";
    public static final String UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG = "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG";
    public static final String UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG = "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG";


    /**
     * FRAGMENT_SWITCH_REPLACE and FRAGMENT_SWITCH_ADD are the two mode words "REPLACE" and "ADD";
     * a caller checking the mode compares against these exact upper-case strings.
     */
    public static final String FRAGMENT_SWITCH_REPLACE = "REPLACE";
    public static final String FRAGMENT_SWITCH_ADD = "ADD";

    public static final String POST_FREEZE_LOADING = "RiderApp/trips/trip/freeze";

    public static final String SHOW_RETURNS = "SHOW_RETURNS";
    public static final String SHOW_SMS_SYNC= "show_sms_sync";
    public static final String SHARED_PREF_SHOW_TUTORIAL= "show_tutorial";


    /**
     * The image-size keys come in lower-case triples of height, width and quality for KYC, POC,
     * signature and booking-address images. ADDRESS_LABEL_MAX_HEIGHT and _WIDTH among them are
     * numbers (800), not keys.
     */
    public static final String KYC_IMAGE_HEIGHT = "kyc_image_height";
    public static final String KYC_IMAGE_WIDTH = "kyc_image_width";
    public static final String KYC_IMAGE_QUALITY = "kyc_image_quality";
    public static final String POC_IMAGE_HEIGHT = "poc_image_height";
    public static final String POC_IMAGE_WIDTH = "poc_image_width";
    public static final String POC_IMAGE_QUALITY = "poc_image_quality";
    public static final String SIGNATURE_IMAGE_HEIGHT = "signature_image_height";
    public static final String SIGNATURE_IMAGE_WIDTH = "signature_image_width";
    public static final String SIGNATURE_IMAGE_QUALITY = "signature_image_quality";
    public static final String BOOKING_ADDRESS_IMAGE_MAX_HEIGHT = "booking_address_img_max_height";
    public static final String BOOKING_ADDRESS_IMAGE_MAX_WIDTH = "booking_address_img_max_width";
    public static final int ADDRESS_LABEL_MAX_HEIGHT = 800;
    public static final int ADDRESS_LABEL_MAX_WIDTH = 800;
    public static final String BOOKING_ADDRESS_IMAGE_QUALITY = "booking_address_img_quality";

    /**
     * These reason texts are upper case with spaces, and the first contains a slash. Text matched
     * against them must reproduce the spaces and the slash exactly.
     */
    public static final String CONTACT_NAME_DEPT_NOT_MENTIONED = "CONTACT NAME / DEPT NOT MENTIONED";
    public static final String ADDRESS_INCOMPLETE_OR_WRONG = "ADDRESS INCOMPLETE OR WRONG";
    public static final String AREA_NON_SERVICEABLE = "AREA NON SERVICEABLE";

    public static final String IN_FAVOUR_OF = "in_favour_of";

    /**
     * The INTRO_EVENT_ values are lower-case event names. INTRO_SCREENS_COUNT_XIAOMI and
     * INTRO_SCREENS_COUNT_DEFAULT are both 2, so choosing between them does not change the count
     * while the values stay equal.
     */
    public static final String INTRO_EVENT_NEXT = "intro_event_next";
    public static final String INTRO_EVENT_DONE = "intro_event_done";
    public static final String INTRO_EVENT_SETTINGS_SECURITY = "intro_event_settings_security";
    public static final String INTRO_EVENT_SETTINGS_POWER = "intro_event_settings_power";
    public static final String XIAOMI_DEVICE_NAME = "xiaomi";
    public static final String ON_DEMAND_RIDER_STATE = "ON_DEMAND_RIDER_STATE";
    public static final int INTRO_SCREENS_COUNT_XIAOMI = 2;
    public static final int INTRO_SCREENS_COUNT_DEFAULT = 2;

    public static final String CUSTOMER_RELATION = "customer_relation";
    public static final String FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY = "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY";
    public static final String FILE_WRITE_TYPE_KM_READING = "FILE_WRITE_TYPE_KM_READING";
    public static final String FILE_WRITE_TYPE_GPS = "FILE_WRITE_TYPE_GPS";

    public static final String FILE_TYPE_TAR = "file_type_tar";
    public static final String FILE_TYPE_GZIP = "file_type_gzip";
    public static final String PARTIAL_REASON_SELECTED = "PARTIAL_REASON_SELECTED";
    public static final String FILE_DOES_NOT_EXIST = "file_not_exists";
    public static final String EVENT_FILE_BASE_NAME = "event.csv";
    /**
     * FILE_WRITE_JSON_KEY_REFERENCE_NUMBER holds "reference_number", equal to
     * EVENT_CSV_FILE_REF_NUMBER_KEY. FILE_WRITE_JSON_KEY_KM_READING holds "reading", which differs
     * from EVENT_CSV_FILE_KM_READING_KEY's "km_reading".
     */
    public static final String FILE_WRITE_JSON_KEY_REFERENCE_NUMBER = "reference_number";
    public static final String FILE_WRITE_JSON_KEY_KM_READING = "reading";
    public static final String METADATA_FILE = "metadata";

    public static final String TRIP_TYPE = "trip_type";




    /**
     * The directory names place their slashes differently: "/Rider/" has both, "/RiderLogs" and
     * "/RiderDump" only a leading one, and "Events/" only a trailing one. For example, "/data" +
     * "/Rider/" + "Events/" + "event.csv" gives "/data/Rider/Events/event.csv". A file name
     * appended straight after "/RiderLogs" would need its own separator.
     */
    public static final String RIDER_FILES_DIR = "/Rider/";
    public static final String RIDER_FILES_LOGGING_DIR ="/RiderLogs";
    public static final String RIDER_FILES_DUMP_DIR ="/RiderDump";
    public static final String RIDER_FILES_EVENTS_DIR = "Events/";
    public static final String ARG_FROM_VIRTUAL_CNOTE = "ARG_FROM_VIRTUAL_CNOTE";

    /**
     * The KEY_ERROR_ values are member names: "code", "app_link", "name", "status", "message",
     * "statusCode" and "reason". "status" and "statusCode" are distinct, and RESP_STATUS further
     * down holds the same "status".
     */
    public static final String KEY_ERROR_CODE = "code";
    public static final String KEY_ERROR_LINK = "app_link";
    public static final String KEY_ERROR_NAME = "name";
    public static final String KEY_ERROR_STATUS = "status";
    public static final String KEY_ERROR_MESSAGE = "message";
    public static final String KEY_ERROR_STATUS_CODE = "statusCode";
    public static final String KEY_ERROR_REASON = "reason";
    public static final String SHARED_USE_GREEN_DEPLOYMENT = "SHARED_USE_GREEN_DEPLOYMENT";

    public static final String MAX_CN_ADD_LIMIT = "max_cn_add_limit";
    public static final String FREEZE_TRIP_TAG = "FREEZE_TRIP_TAG";
    public static final String TRIP_START = "trip_start";
    public static final String TRIP_END = "trip_end";
    public static final int MAX_CN_ADD_LIMIT_DEFAULT_VALUE = 500;
    public static final String SMS_DELIVERY_ORG = "GARLAFEN";
    public static final String SMS_DELIVERY_NUMBER = "9000000000";
    /**
     * OFFLINE_HEADER_WORKER_ID holds "worker_id", the same text as EVENT_CSV_FILE_WORKER_ID_KEY.
     * OFFLINE_HEADER_FILENAME is "header.json", and OFFLINE_DUMP_IMAGES_DIR ("images/") carries a
     * trailing slash, so a file name can be appended to it directly.
     */
    public static final String OFFLINE_HEADER_TYPE = "type";
    public static final String OFFLINE_HEADER_WORKER_ID = "worker_id";
    public static final String OFFLINE_HEADER_DUMP_TIME = "dump_time";
    public static final String OFFLINE_HEADER_FILENAME = "header.json";
    public static final String OFFLINE_DUMP_IMAGES_DIR = "images/";
    public static final String OFFLINE_DUMP_SIGNATURE_IMAGE = "signature_image";
    public static final String OFFLINE_DUMP_KYC_IMAGE = "kyc_image";
    public static final String OFFLINE_DUMP_POC_IMAGE = "poc_image";
    /**
     * DB_DUMP_NAME carries a .db extension, while APP_DATABASE_FILE ("app_database") has none;
     * they are two different file names.
     */
    public static final String DB_DUMP_NAME = "GARLAFENRiderApp.db";


    public static final String IS_PUDO_SELF_PICKUP = "IS_PUDO_SELF_PICKUP";
    public static final String SHARED_PREF_PAPERWORKS_DOCUMENT = "SHARED_PREF_PAPERWORK_DOCUMENT";



    public static final String PUDO_SELF_PICKUP_TAG = "PUDO_SELF_PICKUP_TAG";

    public static final String RIDER_APP_TIME_ZONE = "rider_app_time_zone";

    public static final String DELIVERY_RESCHEDULE = "DELIVERY_RESCHEDULE";

    public static final String SHARED_PREF_SHOW_DECLARED_CURRENCY = "SHARED_PREF_SHOW_DECLARED_CURRENCY";

    /**
     * The key under which a currency symbol is stored; RUPEE_SYMBOL further down is a fixed
     * one-character symbol, not a key.
     */
    public static final String SHARED_PREF_CURRENT_CURRENCY_SYMBOL = "CURRENT_CURRENCY_SYMBOL";

    public static final String SHARED_PREF_SHOW_PIECE_LEVEL_ATTEMPT_FLOW = "SHOW_PIECE_LEVEL_ATTEMPT_FLOW";

    public static final String SHARED_PREF_ALLOW_INCOMPLE_PIECE_LEVEL_NDR_ATTEMPT = "ALLOW_INCOMPLE_PIECE_LEVEL_NDR_ATTEMPT";
    public static final String SHARED_PREF_ENABLE_PIECE_LEVEL_SEARCH = "SHARED_PREF_ENABLE_PIECE_LEVEL_SEARCH";
    public static final String SHARED_PREF_ENABLE_TASK_ADDRESS_TAG = "enable_task_address_tag";

    public static final String FRAGMENT_TAG_RESCHEDULE_DELIVERY = "fragment_reschedule_delivery";

    public static final String SHARED_PREF_IS_BCT_ALLOWED = "SHARED_PREF_IS_BCT_ALLOWED";

    public static final String FROM_PICKUP_TASK_DETAIL = "from_pickup_task_detail";
    public static final String COUNTRY_LIST = "country_list";

    public static final String UNRESOLVE_DAYS = "unresolve_days";

    public static final String SHARED_PREF_DEFAULT_DELIVERY_PAYMENT_REFERENCE_IDS = "default_delivery_payment_reference_ids";

    public static final String SHARED_PREF_USE_PAYMENT_FLOW_V2 = "use_payment_flow_v2";

    public static final int MAX_IMAGE_STITCH_LIMIT_DEFAULT_VALUE = 1;

    /**
     * From here to the end, fields are arranged by name in ascending order, apart from the block
     * of navigation ids, so a new field can go at its sorted place.
     */
    public static final String ACTION_RIDER_FLM_SCAN = "riderapp_flm_scan";
    public static final String ADDRESS_VALIDATION_OBJECT = "address_obj_validation";
    public static final String ADD_CONSIGNMENT_BULK_SCAN = "ADD_CONSIGNMENT_BULK_SCAN";
    public static final String ADD_CONSIGNMENT_FRAGMENT_TAG = "ADD_CONSIGNMENT_FRAGMENT_TAG";
    public static final String ADD_CONSIGNMENT_SINGLE_SCAN = "ADD_CONSIGNMENT_SINGLE_SCAN";
    public static final String ADD_PICKUP_BULK_SCAN = "ADD_PICKUP_BULK_SCAN";
    public static final String ADD_TRANSACTION_HISTORY_TAG = "ADD_TRANSACTION_HISTORY_TAG";
    public static final String ADD_WORKER_TRANSACTION = "RiderApp/addWorkerTransaction";
    public static final String ADHOC = "Adhoc";
    public static final String API_GENERATE_OTP_FOR_CONTACT_LESS_DELIVERY = "RiderApp/generateOtpForContactlessDelivery";
    public static final String API_RESPONSE_DUTY_SWITCH = "API_RESPONSE_DUTY_SWITCH";
    public static final String ARG_IMAGE_RETAKE_COUNT = "ARG_IMAGE_RETAKE_COUNT";
    public static final String ARG_OCR_SUCCESS = "ARG_OCR_SUCCESS";
    /**
     * A fixed notification id. If used with Android's NotificationManager, posting again with the
     * same id replaces the earlier notification instead of adding a second one.
     */
    public static final int ATTENDANCE_NOTIFICATION_ID = 194;
    public static final String BANK_LIST = "bank_list";
    /**
     * A relative path with no leading slash, read against the root of the app's bundled assets:
     * the file banks.json inside the seed folder.
     */
    public static final String BANK_SEED_ASSET_FILE_PATH = "seed/banks.json";
    public static final String BANK_SLIP_UPLOAD_TAG = "BANK_SLIP_UPLOAD_TAG";
    public static final String BIG_THERMAL_PRINTER = "BIG_THERMAL_PRINTER_4*3";
    public static final String BUSINESS = "business";
    public static final String CAPTURE_PICKUP_PREMISE_IMAGE = "CAPTURE_PICKUP_PREMISE_IMAGE";
    public static final String COD_COLLECTION_MODE_CASH = "CASH";
    public static final String CONSIGNMENT_STATUS_DELIVERED = "success";
    public static final String CONSIGNMENT_STATUS_PENDING = "incomplete";
    public static final String CONSIGNMENT_STATUS_UNDELIVERED = "failed";
    public static final String CREATE_CPDP_DIRECT_BOOKING = "CREATE_CPDP_DIRECT_BOOKING";
    public static final int DEFAULT_IMAGE_RETRY_ON_LOW_EFFICACY = 3;
    public static final String DIRECT_BOOKING_IMAGE_LIST = "direct_booking_image_list";
    public static final String ENABLE_INVENTORY_VALIDATION_ADHOC = "enable_inventory_validation_adhoc_pickup";
    public static final String EVENT_FILE_TYPE_CSV = "csv";
    public static final String EVENT_FILE_TYPE_TAR_GZIP = "tar.gz";
    public static final String EVENT_FILE_UPLOAD_INTERVAL = "event_file_interval";
    public static final String EVENT_FILE_UPLOAD_REQUIRED = "create_event_file";
    public static final String EXTRACT_CONSIGNMENT_FOR_FDM = "EXTRACT_CONSIGNMENT_FOR_FDM";
    public static final String FETCH_OPEN_CN_TAG = "FETCH_OPEN_CN_TAG";
    public static final String FETCH_TOTAL_AMOUNT_TAG = "FETCH_TOTAL_AMOUNT_TAG";
    public static final String FIREBASE_LIVE_TRACKING = "firebase_live_tracking";
    public static final String FLAVOR_DEV = "riderdev";
    public static final String FRAGMENT_TAG_RESCHEDULE_PICKUP = "fragment_reschedule_pickup";
    public static final String FR_CODE = "DTDCRETAIL";
    public static final String GENERATE_CONTACT_LESS_OTP_CALL_TAG = "GENERATE_CONTACT_LESS_OTP_CALL_TAG";
    public static final String GENERATE_OTP_TAG = "GENERATE_OTP_TAG";
    public static final String GET_APP_STATE_UPLOAD_URL = "RiderApp/generateStateUploadUrl";
    public static final String GET_CONSIGNMENT_LABEL_STREAM = "RiderApp/getConsignmentLabelStream";
    public static final String GET_FEEDBACK_REASON = "RiderApp/feedback/getDeliveredFeedbackReasons";
    public static final String GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG = "GET_IMAGE_UPLOAD_URL_MULTIPLE_IMAGES_TAG";
    public static final String GET_LABEL_STREAM = "RiderApp/getRoutingLabelData";
    /**
     * Holds only a brace-wrapped name, not a path, so it has to be filled in before it can name a
     * location.
     */
    public static final String GET_LATEST_APP = "{url}";
    public static final String GET_NEW_S3_URL = "RiderApp/logS3ErrorDelete";
    public static final String GET_PUDO_FOR_SELF_PICKUP = "RiderApp/getPudoConsignmentsForSelfPickup";
    public static final String GET_TRANSACTION_HISTORY_TAG = "GET_TRANSACTION_HISTORY_TAG";
    public static final String GET_TRIP_DATA_STUB = "RiderApp/getTripStubbed";
    public static final String GET_UPI_ID_TAG = "upi_id_tag";
    public static final String GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG = "GET_VIDEO_UPLOAD_URL_MULTIPLE_IMAGES_TAG";
    public static final String GET_VIRTUAL_NUMBER = "RiderApp/getVirtualNumber";
    public static final String GET_VIRTUAL_NUMBER_TAG = "GET_VIRTUAL_NUMBER_TAG";
    public static final String GET_WORKER_BALANCE_TAG = "GET_WORKER_BALANCE_TAG";
    public static final String HIDE_ADD_BOOKING = "hide_add_booking";
    public static final String HINDI_LOCALE = "Hindi";
    public static final String IDENTIFY_IMAGE_USING_AI_MODEL = "IDENTIFY_IMAGE_USING_AI_MODEL";
    public static final String INPUT_DELIVERY_BARCODE_SCAN = "show_barcode_scanner";
    /**
     * KEY_MIN_ALLOW_S3 is "allow_s3_update" and KEY_MIN_SUPPORTED_VERSION is
     * "min_supported_version_code". KEY_LATEST_UPDATE_VERSION further up is "latest_version_code",
     * so the two version-code keys differ in their first word.
     */
    public static final String KEY_MIN_ALLOW_S3 = "allow_s3_update";
    public static final String KEY_MIN_SUPPORTED_VERSION = "min_supported_version_code";
    public static final String LOG_FILE_TTL_DAYS = "log_file_ttl_days";
    public static final String MAIN_LANDING_LOGOUT = "main_landing_logout";
    public static final String MAIN_LANDING_REFRESH = "main_landing_refresh";
    public static final String MAX_VERSION = "MAX_VERSION";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";

    // navigation drawer item ids
    public static final int NAV_PROFILE_ID = 0;
    /**
     * The navigation ids run from 0 for NAV_PROFILE_ID to 18 for NAV_ATTENDANCE with no gaps or
     * repeats, 19 ids in all. The next free id is 19, and as compile-time ints they can serve as
     * switch case labels.
     */
    public static final int NAV_KM_READING_ID = 1;
    public static final int NAV_EXPORT_DUMP_ID = 2;
    public static final int NAV_SUMMARY_ID = 3;
    public static final int NAV_APP_VERSIONS_ID = 4;
    public static final int NAV_SYNC_STATUS_ID = 5;
    public static final int NAV_LOGOUT_ID = 6;
    public static final int NAV_SEND_APP_STATE_ID = 7;
    public static final int NAV_EXPORT_DB_ID = 8;
    public static final int NAV_SWITCH_APP_ID = 9;
    public static final int NAV_LOCALE_PICKER_ID = 10;
    public static final int NAV_FORCE_REFRESH_ID = 11;
    public static final int NAV_DOWNLOAD_LATEST_APP_ID = 12;
    public static final int NAV_SMS_SYNC = 13;
    public static final int NAV_COD_ID = 14;
    public static final int NAV_TRANSACTION_LOG_ID = 15;
    public static final int NAV_HISTORICAL_TRANSACTIONS_ID = 16;
    public static final int NAV_CASH_BALANCE_ID = 17;
    public static final int NAV_ATTENDANCE = 18;

    public static final String NETWORK_TAG = "OkHttp";
    public static final String NOT_TODAY = "not_today";
    public static final String OTHER_APP_PACKAGE_NAME = "other_app_package_name";
    /**
     * 30,000, thirty seconds if read as milliseconds like the fallbacks above; it equals
     * STATUS_UPLOAD_FALLBACK_MIN.
     */
    public static final int OTP_WAIT_TIME = 30000;
    public static final String PAPER_TYPE = "PAPER_TYPE";
    public static final String PICKUP_RESTRICTION_FOR_PRS_TAG = "PICKUP_RESTRICTION_FOR_PRS_TAG";
    public static final String POD_QUALITY_ALERT_MSG = "POD_QUALITY_ALERT_MSG";
    public static final String POSITION = "Position";
    public static final String POST_ADM_ARRIVED_AT_LOCATION = "RiderApp/arrivedForAdmPickup";
    public static final String POST_ADM_RESET_TASK = "RiderApp/resetAdmPickup";
    public static final String POST_CALL_DEPOSIT = "RiderApp/bank-deposit/transaction/v1/create";
    public static final String POST_SAVE_LOADING_DRAFT = "RiderApp/trips/loading/saveDraft";
    public static final String POST_TRIP_END = "RiderApp/endTrip";
    public static final String POST_TRIP_START = "RiderApp/startTrip";
    public static final String POST_UPDATE_QC_IMAGES_URL = "RiderApp/v1/consignment/consignmentVerification/update";
    /**
     * The response words here are upper case: "OTP_REQUIRED", "OK" and "SUCCESS". RESP_STATUS
     * ("status") is the member name they sit under, and a lower-case "ok" does not equal
     * RESP_STATUS_OK.
     */
    public static final String RESP_OTP_REQUIRED = "OTP_REQUIRED";
    public static final String RESP_STATUS = "status";
    public static final String RESP_STATUS_OK = "OK";
    public static final String RESP_STATUS_SUCCESS = "SUCCESS";
    public static final String RESTRICT_DRS_SCAN_TO_SAME_HUB = "RESTRICT_DRS_SCAN_TO_SAME_HUB";
    public static final String REST_STATUS_REMOVE_TASK = "REMOVE_TASK";
    /**
     * The number carries no unit. Read as seconds, 60 is one minute; read as milliseconds, it is
     * 0.06 seconds, so the unit chosen where it is applied decides its meaning.
     */
    public static final int RETROFIT_NETWORK_CALL_TIMEOUT = 60;
    public static final String RUPEE_CODE = "INR";
    public static final String RUPEE_SYMBOL = "\u20b9";
    public static final String SCAN_COUNT = "SCAN_COUNT";
    public static final String SCAN_TYPE = "SCAN_TYPE";
    public static final String SEND_EMAIL_FOR_TRANSACTIONS = "RiderApp/worker/transaction-report/email";
    public static final String SEND_OTP_TAG = "SEND_OTP_TAG";

    /**
     * In this block the stored values mix styles. Some are lower case
     * ("shared_pref_adhoc_ocr_capture"), some repeat the field name, and some drop the
     * SHARED_PREF_ prefix ("ALLOW_BANK_DEPOSIT"), so each key must be looked up by its own value.
     */
    public static final String SHARED_PREF_ADHOC_OCR_CAPTURE = "shared_pref_adhoc_ocr_capture";
    public static final String SHARED_PREF_ADHOC_PICKUP_FLOW_BIFURCATION = "shared_pref_adhoc_pickup_flow_bifurcation";
    public static final String SHARED_PREF_ALLOW_1D_BARDCODE_EXTRACTION = "ALLOW_1D_BARDCODE_EXTRACTION";
    public static final String SHARED_PREF_ALLOW_BANK_DEPOSIT = "ALLOW_BANK_DEPOSIT";
    public static final String SHARED_PREF_ALLOW_CALL_LOG_IN_RIDER_APP = "allow_call_log_in_rider_app";
    public static final String SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED = "SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED";
    public static final String SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD = "SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD";
    public static final String SHARED_PREF_ALLOW_OVERLOADING = "SHARED_PREF_ALLOW_OVERLOADING";
    public static final String SHARED_PREF_ALLOW_PARTIAL_LOADING = "SHARED_PREF_ALLOW_PARTIAL_LOADING";
    public static final String SHARED_PREF_ALLOW_PARTIAL_PICKUP = "SHARED_PREF_ALLOW_PARTIAL_PICKUP";
    public static final String SHARED_PREF_ALLOW_PARTIAL_PICKUP_FOR_COUNT = "SHARED_PREF_ALLOW_PARTIAL_PICKUP_FOR_COUNT";
    public static final String SHARED_PREF_ALLOW_PARTIAL_SETTLEMENT = "SHARED_PREF_ALLOW_PARTIAL_SETTLEMENT";
    public static final String SHARED_PREF_ALLOW_PIECE_DETAIL_DELIVERY = "SHARED_PREF_ALLOW_PIECE_DETAIL_DELIVERY";
    public static final String SHARED_PREF_ALLOW_PIECE_DETAIL_PICKUP = "SHARED_PREF_ALLOW_PIECE_DETAIL_PICKUP";
    public static final String SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED = "SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED";
    public static final String SHARED_PREF_ALLOW_TRIP_EDIT = "SHARED_PREF_ALLOW_TRIP_EDIT";
    public static final String SHARED_PREF_APP_UPDATE_EVENT = "APP_SETTING_OBJECT";
    public static final String SHARED_PREF_BOOKING_REGEX_LIST = "SHARED_PREF_BOOKING_REGEX_LIST";
    public static final String SHARED_PREF_BULK_PICKUP_ENABLE = "SHARED_PREF_BULK_PICKUP_ENABLE";
    public static final String SHARED_PREF_CALL_LOG_CONFIG = "SHARED_PREF_CALL_LOG_CONFIG";
    public static final String SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN = "SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN";
    public static final String SHARED_PREF_CURRENT_EVENT_FILE_PATH = "CURRENT_EVENT_FILE_PATH";
    public static final String SHARED_PREF_CURRENT_LOCALE = "current_locale";
    public static final String SHARED_PREF_DEV_BASE_URL = "DEV_BASE_URL";
    public static final String SHARED_PREF_DISABLE_ADHOC_CN_CREATION_IN_DRS = "disable_adhoc_cn_creation_in_drs";
    public static final String SHARED_PREF_DISABLE_AUTO_SHOW_PRS_SCREEN = "SHARED_PREF_DISABLE_AUTO_SHOW_PRS_SCREEN";
    public static final String SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS = "SHARED_PREF_ENABLE_CN_VALIDATION_PREPARE_DRS";
    public static final String SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID = "SHARED_PREF_ENABLE_ENABLE_TRANSACTION_ID";
    public static final String SHARED_PREF_ENABLE_FOLLOW_DELIVERIES_SEQUENCE = "SHARED_PREF_ENABLE_FOLLOW_DELIVERIES_SEQUENCE";
    public static final String SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY = "SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY";
    public static final String SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_PICKUP = "SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_PICKUP";
    public static final String SHARED_PREF_ENBALE_COUNTER_PARTIAL_DELIVERY = "SHARED_PREF_ENBALE_COUNTER_PARTIAL_DELIVERY";
    public static final String SHARED_PREF_ENBALE_PICODE_CATEGORY = "SHARED_PREF_ENBALE_PICODE_CATEGORY";
    public static final String SHARED_PREF_IS_TRIP_STARTED = "is_trip_started";
    public static final String SHARED_PREF_LAST_TRIP_START_READING = "last_trip_start_reading";
    public static final String SHARED_PREF_LOADING_LIST_OBJECT = "SHARED_PREF_LOADING_LIST_OBJECT";
    public static final String SHARED_PREF_RECEIVER_RELATIONS_REGEX_LIST = "RECEIVER_RELATIONS_REGEX_LIST";
    public static final String SHARED_PREF_REGEX_LIST_B2C = "REGEX_LIST_B2C";
    public static final String SHARED_PREF_RESTRICT_BULK_DELIVERY_AT_CUSTOMER_LEVEL_REGEX = "SHARED_PREF_RESTRICT_BULK_DELIVERY_AT_CUSTOMER_LEVEL_REGEX";
    public static final String SHARED_PREF_RESTRICT_BULK_DELIVERY_FOR_MORE_THAN_ONE_COD_CONSIGNMENT = "shared_pref_enable_bulk_delivery_payment_checks";
    public static final String SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP = "SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP";
    public static final String SHARED_PREF_RESTRICT_OFFLINE_UPDATE_REGEX_LIST = "RESTRICT_OFFLINE_UPDATE_REGEX_LIST";
    public static final String SHARED_PREF_RIDER_CARD_IMAGE_SHOW = "SHARED_PREF_RIDER_CARD_IMAGE_SHOW";
    public static final String SHARED_PREF_RIDER_NUMBER = "RIDER_NUMBER";
    public static final String SHARED_PREF_RIDER_SHIFT_ONLINE = "SHIFT_ONLINE";
    public static final String SHARED_PREF_SHOW_CONSOLIDATED_TASK_LIST = "shared_pref_show_consolidated_task_list";
    public static final String SHARED_PREF_SHOW_FULL_AMOUNT = "SHARED_PREF_SHOW_FULL_AMOUNT";
    public static final String SHARED_PREF_SHOW_INTRO = "show_intro_screen";
    public static final String SHARED_PREF_SHOW_PARENT_REASON_IN_NDR = "shared_pref_show_parent_reason_in_ndr";
    public static final String SHARED_PREF_SHOW_QUALITY_CHECK = "SHARED_PREF_SHOW_QUALITY_CHECK";
    public static final String SHARED_PREF_SHOW_ROAD_ROUTES = "SHARED_PREF_SHOW_ROAD_ROUTES";
    public static final String SHARED_PREF_SHOW_ROUTE_OPTIMIZATION = "SHARED_PREF_SHOW_ROUTE_OPTIMIZATION";
    public static final String SHARED_PREF_SHOW_SUPPORT_KEY = "SHARED_PREF_SHOW_SUPPORT_KEY";
    public static final String SHARED_PREF_SHOW_TRIP_LOADING = "SHARED_PREF_SHOW_TRIP_LOADING";
    public static final String SHARED_PREF_SKIP_PIN_VALIDATION = "skip_pincode_validation";
    public static final String SHARED_PREF_SUPPORT_NUMBER = "SHARED_PREF_SUPPORT_NUMBER";
    public static final String SHARED_PREF_TRIP_CREDITS = "TRIP_CREDITS";
    public static final String SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS = "SHARED_PREF_VALIDATE_CN_WHILE_ADDING_TO_PRS";
    public static final String SHARED_PREF_VALIDATE_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS = "SHARED_PREF_CHECK_MAPPED_CONSIGNMENT_FOR_FORWARD_PRS";
    public static final String SHARED_PREF_VALIDATE_PAYMENT_USING_RRN = "VALIDATE_PAYMENT_USING_RRN";
    public static final String SHARED_PREF_WHATSAPP_COUNTRY_CODE = "show_whatsapp_country_code";
    public static final String SHARED_PREF_WHATSAPP_DEFAULT_MSG = "show_whatsapp_default_msg";
    public static final String SHARED_PREF_WHATSAPP_SHOW = "show_whatsapp_icon";

    public static final String SHOW_NPR_FOR_FORWARD_PICKUP = "SHOW_NPR_FOR_FORWARD_PICKUP";
    public static final String SHOW_PROOF_PICKUP = "SHOW_PROOF_PICKUP";
    public static final String SHOW_RTO_CONSIGNMENT_TAG = "SHOW_RTO_CONSIGNMENT_TAG";
    public static final String SHOW_START_UNLOADING_SWIPE = "show_start_unloading_swipe";
    public static final String SIGNATURE_PATH = "signature_path";
    /**
     * SLOT1 and SLOT2 are the lower-case words "slot1" and "slot2"; NOTIF_SLOTS further up is an
     * unrelated upper-case key.
     */
    public static final String SLOT1 = "slot1";
    public static final String SLOT2 = "slot2";
    public static final String SMALL_BLUETOOTH_PRINTER = "SMALL_BLUETOOTH_PRINTER_3*4";
    public static final String STATE_UPLOAD_URL_TAG = "STATE_UPLOAD_URL_TAG";
    public static final String STATUS_SEND_DISTANCE = "status_send_distance";
    /**
     * STATUS_SEND_DISTANCE_FALLBACK is 500. STATUS_UPLOAD_FALLBACK_MIN (30,000) is half of
     * STATUS_UPLOAD_FALLBACK_MAX (60,000), so a range built from them runs from 30 to 60 seconds
     * if read as milliseconds. The STATUS_SEND_INTERVAL_ keys name where the stored bounds are
     * kept.
     */
    public static final int STATUS_SEND_DISTANCE_FALLBACK = 500;
    public static final String STATUS_SEND_INTERVAL = "status_send_interval";
    public static final String STATUS_SEND_INTERVAL_MAX = "status_send_interval_max";
    public static final String STATUS_SEND_INTERVAL_MIN = "status_send_interval_min";
    public static final int STATUS_UPLOAD_FALLBACK_MAX = 60000;
    public static final int STATUS_UPLOAD_FALLBACK_MIN = 30000;
    public static final String SUBMIT_FEEDBACK = "RiderApp/feedback/submitDeliveredFeedback";
    public static final String TAG_RIDER_CHECKIN = "TAG_RIDER_CHECKIN";
    public static final String TRIP_DATA_TAG = "TRIP_DATA_TAG";
    public static final String UPDATE_RIDER_STATE_UPLOAD_REQUEST = "RiderApp/updateRiderUploadRequest";
    public static final String UPDATE_VITAL_STATS_TAG = "UPDATE_VITAL_STATS_TAG";
    /**
     * VALIDATE_KYC_DELIVERY holds "validate_kyc_delivery", while VALIDATE_KYC_NAME_DELIVERY
     * further up holds the upper-case "VALIDATE_KYC_NAME_DELIVERY"; they are unrelated keys.
     */
    public static final String VALIDATE_KYC_DELIVERY = "validate_kyc_delivery";
    /**
     * VALIDATE_OTP_TAG is the label "VALIDATE_OTP_TAG", while VALIDATE_OTP further up is the path
     * RiderApp/validateOTPForConsignor. The label and the path are different kinds of value, and
     * swapping them would send a label as a route.
     */
    public static final String VALIDATE_OTP_TAG = "VALIDATE_OTP_TAG";
}

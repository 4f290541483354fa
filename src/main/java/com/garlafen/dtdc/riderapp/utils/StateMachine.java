/*
 * Picks the next screen a rider should see in a delivery, undelivered, pickup or booking flow.
 * Each Status maps to a fixed, ordered array of screens. nextScreenToLoad finds the current screen
 * in that array and walks forward, asking a per-screen predicate whether each later screen
 * applies, and returns the first match. If the current screen is already last, it returns
 * POST_EVENT instead. Most predicates test which fields DeliveryProcessUtility.isVisible reports
 * in the DeliveryProcessValue list. Others use the COD flag, extras from the caller's Bundle, or
 * the static isShowScdForTwoFactor flag, which every call shares and which must be set before the
 * walk reaches CONTACTLESS_OTP_SCREEN.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.content.Context;
import android.os.Bundle;

import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garlafen.dtdc.riderapp.enums.Screens.*;

public class StateMachine {
    /**
     * Static and mutable, so one value serves every flow in the process; showContactlessOtpScreen
     * returns it unchanged.
     */
    public static boolean isShowScdForTwoFactor = false;
    /**
     * Bundle keys read by nextScreenToLoad: the child-validation toggle, the RTO reference string
     * passed to the KYC check, and the piece-details toggle.
     */
    public static final String KEY_EXTRA_ADD_CHILD_VALIDATION = "KEY_EXTRA_ADD_CHILD_VALIDATION";
    public static final String KEY_SKIP_KYC_FOR_RTO = "KEY_SKIP_KYC_FOR_RTO";
    public static final String ARG_SHOW_PIECE_DETAILS = "ARG_SHOW_PIECE_DETAILS";
    /**
     * Screen order for DELIVERED_WITH_RTS. Compared with the plain delivered flow it has no
     * CHILD_VALIDATION, PAYMENT_SCREEN or DELIVERY_FEEDBACK step, so those screens are never
     * offered here.
     */
    private static Screens[] deliveredFlowMasterArrayRTS = {
            DELIVERY_TASK_LIST_SCREEN,
            DELIVERY_TASK_DETAILS_SCREEN,
            PIECE_DETAILS,
            OTP_SCREEN,
            RUNSHEET_SCREEN,
            RELATIONS_SCREEN,
            SIGNATURE_SCREEN,
            KYC_SCREEN,
            DELIVERY_BARCODE_SCAN_SCREEN,
            ATTEMPT_PROOF_SCREEN
    };
    /**
     * Screen order for DELIVERED. Position is what matters: the walk only looks at entries after
     * the current screen, so moving an entry changes which screens can follow which.
     */
    private static Screens[] deliveredFlowMasterArray = {
            DELIVERY_TASK_LIST_SCREEN,
            DELIVERY_TASK_DETAILS_SCREEN,
            PIECE_DETAILS,
            CHILD_VALIDATION,
            OTP_SCREEN,
            PAYMENT_SCREEN,
            RUNSHEET_SCREEN,
            RELATIONS_SCREEN,
            SIGNATURE_SCREEN,
            KYC_SCREEN,
            DELIVERY_BARCODE_SCAN_SCREEN,
            ATTEMPT_PROOF_SCREEN,
            Screens.DELIVERY_FEEDBACK
    };

    /**
     * Screen order for DELIVERED_WITH_OTP. It matches the delivered flow except that
     * CONTACTLESS_OTP_SCREEN sits where CHILD_VALIDATION was. Its OTP_SCREEN entry is always
     * skipped, because showOTPScreen returns false for this status.
     */
    private static Screens[] deliveredWithOtpFlowMasterArray = {
            DELIVERY_TASK_LIST_SCREEN,
            DELIVERY_TASK_DETAILS_SCREEN,
            PIECE_DETAILS,
            CONTACTLESS_OTP_SCREEN,
            OTP_SCREEN,
            PAYMENT_SCREEN,
            RUNSHEET_SCREEN,
            RELATIONS_SCREEN,
            SIGNATURE_SCREEN,
            KYC_SCREEN,
            DELIVERY_BARCODE_SCAN_SCREEN,
            ATTEMPT_PROOF_SCREEN,
            Screens.DELIVERY_FEEDBACK
    };

    /**
     * Screen order for UNDELIVERED. UNDELIVERED_RESCHEDULED_SCREEN has no case in the switch, so
     * it falls to the default and is always skipped when walking forward.
     */
    private static Screens[] undeliveredFlowMasterArray = {
            DELIVERY_TASK_LIST_SCREEN,
            DELIVERY_TASK_DETAILS_SCREEN,
            RUNSHEET_SCREEN,
            UNDELIVERED_REASONS_SCREEN,
            UNDELIVERED_RESCHEDULED_SCREEN,
            OTP_SCREEN,
            ATTEMPT_PROOF_SCREEN,
            CONTACTLESS_OTP_SCREEN,
            Screens.DELIVERY_FEEDBACK
    };

    /**
     * Screen order for PICKEDUP. Every entry after the first has a predicate that returns true, so
     * each call simply advances one step.
     */
    private static Screens[] pickupSuccessFlowMasterArray = {
            PICKUP_TASK_DETAILS_SCREEN,
            PICKUP_ADD_CONSIGNMENT_SCREEN,
            PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };

    /**
     * Screen order for SELF_ADDED_PICKEDUP. Starting from the task list, it always steps through
     * the adhoc pickup, the address, the consignment and the completion screens in that order.
     */
    private static Screens[] selfAddedPickupSuccessFlowMasterArray = {
            Screens.PICKUP_TASK_LIST_SCREEN,
            Screens.PICKUP_ADD_ADHOC_PICKUP,
            Screens.PICKUP_ADHOC_ADDRESS,
            PICKUP_ADD_CONSIGNMENT_SCREEN,
            PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN
    };

    private static Screens[] bookingSuccessFlowMasterArray = {
            ADD_BOOKING_SCREEN,
            BOOKING_LIST_CONSIGNMENT_SCREEN,
            COMPLETE_BOOKING_SCREEN
    };

    /**
     * Screen order for PICKUP_FAILURE. OTP_SCREEN is always skipped here because showOTPScreen
     * returns false for this status, so leaving the reasons screen yields POST_EVENT.
     */
    private static Screens[] pickupFailedFlowMasterArray = {
            PICKUP_TASK_DETAILS_SCREEN,
            PICKUP_FAILURE_REASONS_SCREEN,
            OTP_SCREEN
    };

    /**
     * Filled by initMap on every nextScreenToLoad call. A Status without an entry makes screens
     * null, and the index search then throws NullPointerException.
     */
    private static Map<Status, Screens[]> actionToScreenArrayMap = new HashMap<>();

    private Context context;

    /**
     * Each put replaces the same key with the same array, so running this on every call leaves the
     * map unchanged after the first time.
     */
    private static void initMap() {
        actionToScreenArrayMap.put(Status.DELIVERED, deliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.UNDELIVERED, undeliveredFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKEDUP, pickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.SELF_ADDED_PICKEDUP, selfAddedPickupSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.BOOKING, bookingSuccessFlowMasterArray);
        actionToScreenArrayMap.put(Status.PICKUP_FAILURE, pickupFailedFlowMasterArray);
        actionToScreenArrayMap.put(Status.DELIVERED_WITH_OTP, deliveredWithOtpFlowMasterArray);
        actionToScreenArrayMap.put(Status.DELIVERED_WITH_RTS, deliveredFlowMasterArrayRTS);
    }

    /**
     * Returns the next applicable screen after the given one, or POST_EVENT once the flow is
     * finished. Example: action DELIVERED, screen PIECE_DETAILS (index 2), a Bundle without the
     * child-validation key, and success_otp visible. Index 3, CHILD_VALIDATION, is false and is
     * skipped; index 4, OTP_SCREEN, is true, so OTP_SCREEN is returned.
     */
    public static Screens nextScreenToLoad(Screens screen, Status action, final List<DeliveryProcessValue> deliveryProcessValues, boolean isDeliveryCod, Bundle bundle) {
        initMap();
        Screens[] screens = actionToScreenArrayMap.get(action);
        boolean showScreen;
        String rtoReferenceNumber = "";
        boolean addChildValidationFromList = false;
        boolean showPieceDetails = false;

        // The linear search below needs the screen to be present in the chosen array. If it is
        // absent, the index runs past the end and ArrayIndexOutOfBoundsException is thrown.
        int currentScreenIndex = 0;

        while (screen != screens[currentScreenIndex]) currentScreenIndex++;
        // With a null Bundle the defaults stay in place: no child validation, an empty RTO
        // reference, and piece details hidden.
        if (bundle != null) {
            addChildValidationFromList = bundle.containsKey(KEY_EXTRA_ADD_CHILD_VALIDATION) ? bundle.getBoolean(KEY_EXTRA_ADD_CHILD_VALIDATION, false) : false;
            rtoReferenceNumber = bundle.containsKey(KEY_SKIP_KYC_FOR_RTO) ? bundle.getString(KEY_SKIP_KYC_FOR_RTO, "") : "";
            showPieceDetails = bundle.containsKey(ARG_SHOW_PIECE_DETAILS) ? bundle.getBoolean(ARG_SHOW_PIECE_DETAILS, false) : false;
        }
        while (currentScreenIndex < screens.length) {
            // This is checked before incrementing, so leaving the last screen ends the flow. A
            // last screen that is reached by skipping is still tested and can be returned.
            // Example: in the PICKEDUP flow, PICKUP_ADD_CONSIGNMENT_SCREEN leads to the completion
            // screen, and the completion screen leads to POST_EVENT.
            if (currentScreenIndex == screens.length - 1) {
                return POST_EVENT;
            }

            currentScreenIndex++;
            // Screens without a case here fall to the default and are never chosen. Examples are
            // task lists, task details and UNDELIVERED_RESCHEDULED_SCREEN, so the walk passes over
            // them.
            switch (screens[currentScreenIndex]) {
                case KYC_SCREEN:
                    showScreen = showKycScreen(deliveryProcessValues, rtoReferenceNumber);
                    break;
                case PAYMENT_SCREEN:
                    showScreen = showPaymentScreen(isDeliveryCod);
                    break;
                case DELIVERY_BARCODE_SCAN_SCREEN:
                    showScreen = showDeliveryBarcodeScanScreen(deliveryProcessValues);
                    break;
                case ATTEMPT_PROOF_SCREEN:
                    showScreen = showAttemptProofScreen(deliveryProcessValues, action);
                    break;
                case OTP_SCREEN:
                    showScreen = showOTPScreen(deliveryProcessValues, action);
                    break;
                case RELATIONS_SCREEN:
                    showScreen = showRelationsScreen(deliveryProcessValues);
                    break;
                case RUNSHEET_SCREEN:
                    showScreen = showRunsheetScreen(deliveryProcessValues, action);
                    break;
                case SIGNATURE_SCREEN:
                    showScreen = showSignatureScreen(deliveryProcessValues);
                    break;
                case UNDELIVERED_REASONS_SCREEN:
                    showScreen = showUndeliveredReasonScreen(deliveryProcessValues);
                    break;
                case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                    showScreen = showPickupCompleteBusinessPickupScreen(deliveryProcessValues);
                    break;
                case PICKUP_ADD_CONSIGNMENT_SCREEN:
                    showScreen = showPickupAddConsignmentScreen(deliveryProcessValues);
                    break;
                case PICKUP_FAILURE_REASONS_SCREEN:
                    showScreen = showPickupFailureReasonsScreen(deliveryProcessValues);
                    break;
                case PICKUP_ADD_ADHOC_PICKUP:
                    showScreen = showAddAdhocPickupScreen(deliveryProcessValues);
                    break;
                case PICKUP_ADHOC_ADDRESS:
                    // The adhoc address step has no predicate and is always shown once it is
                    // reached.
                    showScreen = true;
                    break;
                case ADD_BOOKING_SCREEN:
                    showScreen = showAddBookingScreen(deliveryProcessValues);
                    break;
                case BOOKING_LIST_CONSIGNMENT_SCREEN:
                    showScreen = showListBookingConsignmentScreen(deliveryProcessValues);
                    break;
                case BOOKING_ADD_CONSIGNMENT_SCREEN:
                    showScreen = showAddBookingConsignmentScreen(deliveryProcessValues);
                    break;
                case COMPLETE_BOOKING_SCREEN:
                    showScreen = showCompleteBookingScreenScreen(deliveryProcessValues);
                    break;
                case CHILD_VALIDATION:
                    showScreen = showChildValidationScreen(addChildValidationFromList);
                    break;
                case CONTACTLESS_OTP_SCREEN:
                    showScreen = showContactlessOtpScreen(deliveryProcessValues);
                    break;
                case PREMISE_PROOF_SCREEN:
                    showScreen = showPremiseProofScreen(deliveryProcessValues);
                    break;
                case PIECE_DETAILS:
                    // Piece details depend only on the caller's ARG_SHOW_PIECE_DETAILS extra.
                    showScreen = showPieceDetails;
                    break;
                case DELIVERY_FEEDBACK:
                    showScreen = showDeliveryFeedbackScreen(deliveryProcessValues);
                    break;
                default:
                    showScreen = false;
            }
            if (showScreen) {
                return screens[currentScreenIndex];
            }
        }
        return null;
    }

    /**
     * The list is ignored. The result is the shared static flag as it stands when this is called.
     */
    private static boolean showContactlessOtpScreen(List<DeliveryProcessValue> deliveryProcessValues) {
        return isShowScdForTwoFactor;
    }

    private static boolean showUndeliveredReasonScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_non_delivery_reason");
    }

    /**
     * Delivered-type statuses need a success photo or comment field; UNDELIVERED needs a failure
     * comment or photo field. Any other status gets false.
     */
    private static boolean showAttemptProofScreen(List<DeliveryProcessValue> deliveryProcessValues, Status action) {
        if (action == Status.DELIVERED || action == Status.DELIVERED_WITH_OTP || action == Status.DELIVERED_WITH_RTS) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_photo_poc") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_comment");
        } else if (action == Status.UNDELIVERED) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_comment") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_photo_poc");
        } else {
            return false;
        }
    }

    /**
     * The second argument is the RTO reference taken from the Bundle. KYC is skipped for an RTO
     * consignment even when KYC fields are visible, and is otherwise shown if any of the four KYC
     * fields is visible.
     */
    private static boolean showKycScreen(List<DeliveryProcessValue> deliveryProcessValues, String inputHawbNumber) {
        boolean isRtoConsignment = RiderUtils.isRTOConsignment(inputHawbNumber);
        boolean hasKycAttribute = false;
        hasKycAttribute = DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_kyc_type") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_kyc_name") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_kyc_number") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_kyc_photo");
        return hasKycAttribute && !isRtoConsignment;
    }

    /**
     * Only DELIVERED and UNDELIVERED can show this screen, each through its own field key.
     * DELIVERED_WITH_OTP, DELIVERED_WITH_RTS and PICKUP_FAILURE always return false.
     */
    private static boolean showOTPScreen(final List<DeliveryProcessValue> deliveryProcessValues, Status action) {
        if (action == Status.DELIVERED) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_otp");
        } else if (action == Status.UNDELIVERED) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "undelivered_otp");
        } else {
            return false;
        }
    }

    private static boolean showSignatureScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_recipient_signature");
    }

    /**
     * Shown when any one of the address type, relationship, name or phone recipient fields is
     * visible.
     */
    private static boolean showRelationsScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_address_type") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_recipient_relationship") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_recipient_name") || DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_recipient_phone");
    }

    /**
     * Delivered-type statuses check the success DRS field and UNDELIVERED checks the failure DRS
     * field. Pickup and booking statuses never show the runsheet.
     */
    private static boolean showRunsheetScreen(List<DeliveryProcessValue> deliveryProcessValues, Status action) {
        if (action == Status.DELIVERED || action == Status.DELIVERED_WITH_OTP || action == Status.DELIVERED_WITH_RTS) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "success_drs_number");
        } else if (action == Status.UNDELIVERED) {
            return DeliveryProcessUtility.isVisible(deliveryProcessValues, "failure_drs_number");
        } else {
            return false;
        }
    }

    private static boolean showDeliveryBarcodeScanScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return DeliveryProcessUtility.isVisible(deliveryProcessValues, "show_barcode_scanner");
    }

    /**
     * Always true, so in pickup flows this screen is never skipped.
     */
    private static boolean showPickupAddConsignmentScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showPickupCompleteBusinessPickupScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showPickupFailureReasonsScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    /**
     * Only cash-on-delivery shipments get the payment step.
     */
    private static boolean showPaymentScreen(boolean isCod) {
        return isCod;
    }


    private static boolean showAddAdhocPickupScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showAddBookingScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showAddBookingConsignmentScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showCompleteBookingScreenScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    private static boolean showListBookingConsignmentScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }


    /**
     * Driven only by the KEY_EXTRA_ADD_CHILD_VALIDATION extra, which defaults to false when the
     * Bundle or the key is missing.
     */
    private static boolean showChildValidationScreen(boolean addChildValidation) {
        return addChildValidation;
    }

    private static boolean showPremiseProofScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return true;
    }

    /**
     * The field list is ignored; the decision comes only from
     * RiderUtils.isDeliveryFeedbackFragmentEnabled.
     */
    private static boolean showDeliveryFeedbackScreen(final List<DeliveryProcessValue> deliveryProcessValues) {
        return RiderUtils.isDeliveryFeedbackFragmentEnabled();
    }
}

/*
 * Turns a Screens value into the next step of the rider workflow. For most values it builds a
 * fragment, attaches the optional Bundle as its arguments, and hands it to
 * RiderActivity.switchFragment with a tag read from string resources and a mode string.
 * loadNextScreen is the only public entry point; each private loader is reached from its switch,
 * directly or, for loadAttemptProof, through loadPhotoScreen. ATTEMPT_PROOF_SCREEN and POST_EVENT
 * first check the two-factor configuration and a screen tag kept in shared preferences, and may
 * pass control to TwoFactorUtilsKt.loadNextFragment instead. A null screen does nothing, and an
 * unmatched one shows a generic error toast.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.os.Bundle;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent;
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment;
import com.garlafen.dtdc.riderapp.features.feedback.ui.DeliveryFeedbackFragment;
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialDeliveryFragmentKotlin;
import com.garlafen.dtdc.riderapp.interfaces.RiderFragmentInterface;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddAdHocPickupTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingConsignment;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.AdhocAddressFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.BookingCompleteFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.BookingListConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ChangePasswordFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ChildValidationFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.CompleteBusinessPickupFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.ContactLessOtpFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.DeliveryBarcodeScanFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.EditBookingConsignmentDetailsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.KycDocumentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.OTPFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PaperworkDocumentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PaymentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupConsignmentListFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupFailedSelectReasonFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PremiseProofFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RelationsFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RunsheetFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.SignatureFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredSelectReasonFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and no fields. The only state it reads is the shared preferences and
 * the RiderFragmentInterface that callers pass in.
 */
public class ScreenLoader {

    /**
     * The bundle is attached unchanged and may be null when the three-argument loadNextScreen
     * overload was used. The last switchFragment argument is the mode string: most loaders pass
     * "ADD", and only loadPaperworkDocumentScreen passes "REPLACE".
     */
    private static void loadRunsheetScreen(RiderActivity activity, Bundle data) {
        RunsheetFragment runsheetFragment = RunsheetFragment.newInstance();
        runsheetFragment.setArguments(data);
        activity.switchFragment(activity.getSupportFragmentManager(), runsheetFragment, activity.getString(R.string.fragment_runsheet_tag), "ADD");
    }

    /**
     * The fragment is built with its constructor and given no arguments, so any bundle passed to
     * loadNextScreen for PIECE_DETAILS is not forwarded.
     */
    private static void loadPieceDetailScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), new PartialDeliveryFragmentKotlin(), riderActivity.getString(R.string.fragment_retail_select_item_tag), "ADD");
    }

    /**
     * Forwards the caller's bundle as the fragment arguments, including null when loadNextScreen
     * received none.
     */
    private static void loadContactLessOtpScreen(RiderActivity riderActivity, Bundle bundle) {
        ContactLessOtpFragment fragment = ContactLessOtpFragment.newInstance();
        fragment.setArguments(bundle);
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, riderActivity.getString(R.string.fragment_contactless_otp_tag), "ADD");
    }

    /**
     * Registered under the cash-pickup tag resource, so a fragment-manager lookup by that tag
     * finds this payment fragment.
     */
    private static void loadPaymentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PaymentFragment.newInstance(), riderActivity.getString(R.string.fragment_cash_pickup_tag), "ADD");
    }

    /**
     * Receives the bundle from loadNextScreen, so the reasons fragment sees whatever extras the
     * caller put there, or no arguments when data is null.
     */
    private static void loadReasonsScreen(RiderActivity riderActivity, Bundle bundle) {
        UndeliveredSelectReasonFragment fragement = UndeliveredSelectReasonFragment.newInstance();
        fragement.setArguments(bundle);
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragement, riderActivity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    private static void loadChildValidationScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), ChildValidationFragment.newInstance(), riderActivity.getString(R.string.fragment_child_consignment_validation_tag), "ADD");
    }

    /**
     * Uses the same tag resource as loadReasonsScreen, so a lookup by that tag returns whichever
     * of the two reason fragments the fragment manager finds.
     */
    private static void loadPickupReasonsScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PickupFailedSelectReasonFragment.newInstance(), riderActivity.getString(R.string.fragment_undelivered_select_reason_tag), "ADD");
    }

    private static void loadPickupAddConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PickupAddConsignmentFragment.newInstance(), riderActivity.getString(R.string.fragment_add_pickuptask), "ADD");
    }

    private static void loadPickupConsignmentListScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PickupConsignmentListFragment.newInstance(), riderActivity.getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
    }

    /**
     * Always creates the scan fragment with false; PickupScanConsignmentFragment decides what that
     * flag means, and no bundle reaches it from here.
     */
    private static void loadPickupScanConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PickupScanConsignmentFragment.newInstance(false), riderActivity.getString(R.string.fragment_scan_pickup_consignment_tag), "ADD");
    }

    private static void loadCompleteBusinessPickupScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), CompleteBusinessPickupFragment.newInstance(), riderActivity.getString(R.string.fragment_complete_business_pickup_tag), "ADD");
    }

    private static void loadAddBookingScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), AddBookingTaskFragment.newInstance(), riderActivity.getString(R.string.fragment_add_booking_task), "ADD");
    }

    private static void loadBookingAddConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), AddBookingConsignment.newInstance(), riderActivity.getString(R.string.fragment_add_booking_item_tag), "ADD");
    }

    private static void loadBookingListConsignmentScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), BookingListConsignmentFragment.newInstance(), riderActivity.getString(R.string.fragment_list_booking_consignment), "ADD");
    }

    private static void loadCompleteBookingScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), BookingCompleteFragment.newInstance(), riderActivity.getString(R.string.fragment_complete_booking), "ADD");
    }

    /**
     * Registered under the task-delivered tag resource rather than a relations-specific one, so
     * lookups by that tag find this fragment.
     */
    private static void loadRelationsScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), RelationsFragment.newInstance(), riderActivity.getString(R.string.fragment_task_delivered_tag), "ADD");
    }

    /**
     * The Kotlin companion factory is reached through Companion from Java. It is always given
     * false and null, so data from loadNextScreen is not passed on.
     */
    private static void loadOTPScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), OTPFragment.Companion.newInstance(false, null), riderActivity.getString(R.string.fragment_otp), "ADD");
    }

    private static void loadDeliveryBarcodeScanScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), DeliveryBarcodeScanFragment.newInstance(), riderActivity.getString(R.string.fragment_delivery_barcode_scan), "ADD");
    }

    private static void loadSignatureScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), SignatureFragment.newInstance(), riderActivity.getString(R.string.fragment_signature_tag), "ADD");
    }

    /**
     * The preference tag and the undelivered flag are both read before any branch is chosen. The
     * bulk-delivery array must therefore hold at least one consignment, or get(0) throws even when
     * the bundle flag path is taken. Precedence: an explicit calledFromUndeliveredFragment flag
     * wins; next, the two-factor flow applies only when the first consignment is not undelivered;
     * otherwise the attempt-proof screen opens. Example: data null, two-factor on, first
     * consignment delivered, so loadNextFragment gets the stored tag, or "" if none was saved.
     */
    private static void loadPhotoScreen(RiderActivity riderActivity, RiderFragmentInterface riderFragmentInterface, Bundle data) {
        String twoFactorCurrentScreenTag = RiderUtils.getSharedPrefs(riderActivity).getString("TWO_FACTOR_CURRENT_SCREEN_TAG", "");
        boolean isDeliveryTypeUndelivered = riderFragmentInterface.getBulkDeliveryArray().getConsignments().get(0).isUndelivered();
        // The bundle flag is checked first so that a call from the undelivered flow always reaches
        // the attempt-proof screen, whatever the two-factor configuration says.
        if (data != null && data.getBoolean("calledFromUndeliveredFragment", false)) {
            loadAttemptProof(riderActivity, riderFragmentInterface, data);
        } else if (TwoFactorUtilsKt.isTwoFactorConfigFlow(riderActivity, riderFragmentInterface) && !isDeliveryTypeUndelivered) {
            TwoFactorUtilsKt.loadNextFragment(riderActivity, riderFragmentInterface, twoFactorCurrentScreenTag);
        } else {
            loadAttemptProof(riderActivity, riderFragmentInterface, data);
        }
    }

    /**
     * Resets the piece-wise NDR flag on the shared bulk-delivery object before building the
     * fragment, so every route into the attempt-proof screen leaves that flag false.
     */
    private static void loadAttemptProof(RiderActivity riderActivity, RiderFragmentInterface riderFragmentInterface, Bundle data) {
        riderFragmentInterface.getBulkDeliveryArray().setPieceWiseNdrFlow(false);
        AddAttemptProofFragment fragment = AddAttemptProofFragment.newInstance();
        // Arguments are set only when a bundle exists, so the fragment gets none rather than a
        // null bundle.
        if (data != null) fragment.setArguments(data);
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, riderActivity.getString(R.string.fragment_add_attemp_proof), "ADD");
    }

    private static void loadKycScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), KycDocumentFragment.newInstance(), riderActivity.getString(R.string.fragment_kyc_document_tag), "ADD");
    }

    private static void loadChangePasswordScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), ChangePasswordFragment.newInstance(), riderActivity.getString(R.string.fragment_change_password), "ADD");
    }

    private static void loadAddAdHocPickupScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), AddAdHocPickupTaskFragment.newInstance(), riderActivity.getString(R.string.fragment_add_adhoc_pickup), "ADD");
    }

    private static void loadAdhocAddressScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), AdhocAddressFragment.Companion.newInstance(), riderActivity.getString(R.string.fragment_adhoc_address), "ADD");
    }

    private static void loadPremiseProofScreen(RiderActivity riderActivity) {
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), PremiseProofFragment.Companion.newInstance(), riderActivity.getString(R.string.fragment_add_premise_proof), "ADD");
    }

    /**
     * The only loader that passes "REPLACE" to switchFragment; every other loader passes "ADD".
     * The caller's bundle is forwarded unchanged.
     */
    private static void loadPaperworkDocumentScreen(RiderActivity riderActivity, Bundle data) {
        PaperworkDocumentFragment fragment = PaperworkDocumentFragment.newInstance();
        fragment.setArguments(data);
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, riderActivity.getString(R.string.fragment_paperwork_document), "REPLACE");
    }

    /**
     * The edit screen gets the caller's bundle as arguments; with the three-argument overload that
     * bundle is null.
     */
    private static void loadEditBookingConsignmentScreen(RiderActivity riderActivity, Bundle data) {
        EditBookingConsignmentDetailsFragment fragment = EditBookingConsignmentDetailsFragment.newInstance();
        fragment.setArguments(data);
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, riderActivity.getString(R.string.fragment_edit_booking_consignment_detail), "ADD");
    }

    /**
     * Uses a literal string tag instead of a string resource, so code that looks this fragment up
     * must use the same literal. No arguments are attached.
     */
    private static void loadDeliveryFeedbackScreen(RiderActivity riderActivity) {
        DeliveryFeedbackFragment fragment = DeliveryFeedbackFragment.newInstance();
        riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), fragment, "DeliveryFeedbackFragment", "ADD");
    }

    /**
     * Convenience overload that dispatches with a null bundle. Loaders that forward data then pass
     * null to setArguments, and loadPhotoScreen skips its bundle flag check.
     */
    public static void loadNextScreen(RiderActivity activity, RiderFragmentInterface riderFragmentInterface, Screens nextScreenToLoad) {
        loadNextScreen(activity, riderFragmentInterface, nextScreenToLoad, null);
    }

    /**
     * Central dispatcher. Each case runs exactly one loader or the event post and then breaks, so
     * a call never falls through to a second screen. Only some cases pass on the bundle and only
     * two use riderFragmentInterface. For the others, the caller's data and interface are ignored.
     */
    public static void loadNextScreen(RiderActivity activity, RiderFragmentInterface riderFragmentInterface, Screens nextScreenToLoad, Bundle data) {
        // A null screen returns quietly, with no toast, before the switch, which would otherwise
        // throw a NullPointerException when switching on a null enum.
        if (nextScreenToLoad == null) {
            return;
        }
        switch (nextScreenToLoad) {
            case RUNSHEET_SCREEN:
                loadRunsheetScreen(activity, data);
                break;
            case PIECE_DETAILS:
                loadPieceDetailScreen(activity);
                break;
            case PAYMENT_SCREEN:
                loadPaymentScreen(activity);
                break;
            case UNDELIVERED_REASONS_SCREEN:
                loadReasonsScreen(activity, data);
                break;
            case CHILD_VALIDATION:
                loadChildValidationScreen(activity);
                break;
            case PICKUP_FAILURE_REASONS_SCREEN:
                loadPickupReasonsScreen(activity);
                break;
            case PICKUP_ADD_ADHOC_PICKUP:
                loadAddAdHocPickupScreen(activity);
                break;
            case PICKUP_ADHOC_ADDRESS:
                loadAdhocAddressScreen(activity);
                break;
            case PICKUP_ADD_CONSIGNMENT_SCREEN:
                loadPickupAddConsignmentScreen(activity);
                break;
            case PICKUP_CONSIGNMENT_LIST_SCREEN:
                loadPickupConsignmentListScreen(activity);
                break;
            case PICKUP_SCAN_CONSIGNMENT_SCREEN:
                loadPickupScanConsignmentScreen(activity);
                break;
            case PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN:
                loadCompleteBusinessPickupScreen(activity);
                break;
            case ADD_BOOKING_SCREEN:
                loadAddBookingScreen(activity);
                break;
            case BOOKING_ADD_CONSIGNMENT_SCREEN:
                loadBookingAddConsignmentScreen(activity);
                break;
            case BOOKING_LIST_CONSIGNMENT_SCREEN:
                loadBookingListConsignmentScreen(activity);
                break;
            case COMPLETE_BOOKING_SCREEN:
                loadCompleteBookingScreen(activity);
                break;
            case RELATIONS_SCREEN:
                loadRelationsScreen(activity);
                break;
            case SIGNATURE_SCREEN:
                loadSignatureScreen(activity);
                break;
            // Does not open a fragment directly. loadPhotoScreen picks between the attempt-proof
            // screen and the two-factor next step, using the bundle and the first consignment.
            case ATTEMPT_PROOF_SCREEN:
                loadPhotoScreen(activity, riderFragmentInterface, data);
                break;
            case CHANGE_PASSWORD_SCREEN:
                loadChangePasswordScreen(activity);
                break;
            case KYC_SCREEN:
                loadKycScreen(activity);
                break;
            // Loads no fragment of its own. It either continues the two-factor flow or posts a
            // DeliveryActionEvent for subscribers to act on.
            case POST_EVENT:
                postDeliveryActionEvent(activity, data, riderFragmentInterface);
                break;
            case OTP_SCREEN:
                loadOTPScreen(activity);
                break;
            case DELIVERY_BARCODE_SCAN_SCREEN:
                loadDeliveryBarcodeScanScreen(activity);
                break;
            case CONTACTLESS_OTP_SCREEN:
                loadContactLessOtpScreen(activity, data);
                break;
            case PREMISE_PROOF_SCREEN:
                loadPremiseProofScreen(activity);
                break;
            case PAPERWORK_DOCUMENT_SCREEN:
                loadPaperworkDocumentScreen(activity, data);
                break;
            case EDIT_BOOKING_CONSIGNMENT_SCREEN:
                loadEditBookingConsignmentScreen(activity, data);
                break;
            case DELIVERY_FEEDBACK:
                loadDeliveryFeedbackScreen(activity);
                break;
            // Reached by any Screens constant without a case above. The user sees the generic
            // error toast and the current screen stays as it is.
            default:
                ContextExtentionsKt.showToast(activity, R.string.generic_error_msg);
                break;
        }
    }

    /**
     * Applies the same two-factor check as loadPhotoScreen, without the bundle flag, and likewise
     * needs at least one consignment for get(0). When the two-factor flow applies, the event is
     * not posted, so subscribers run only on the other path. Otherwise the Crashlytics app-flow
     * entry is logged before posting, so the log records the send even if a subscriber throws
     * during delivery on the default EventBus.
     */
    private static void postDeliveryActionEvent(RiderActivity riderActivity, Bundle data, RiderFragmentInterface riderFragmentInterface) {
        String twoFactorCurrentScreenTag = RiderUtils.getSharedPrefs(riderActivity).getString("TWO_FACTOR_CURRENT_SCREEN_TAG", "");
        boolean isDeliveryTypeUndelivered = riderFragmentInterface.getBulkDeliveryArray().getConsignments().get(0).isUndelivered();
        if (TwoFactorUtilsKt.isTwoFactorConfigFlow(riderActivity, riderFragmentInterface) && !isDeliveryTypeUndelivered) {
            TwoFactorUtilsKt.loadNextFragment(riderActivity, riderFragmentInterface, twoFactorCurrentScreenTag);
        } else {
            FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.DELIVERY_ACTION_EVENT_SENT);
            EventBus.getDefault().post(new DeliveryActionEvent());
        }
    }
}

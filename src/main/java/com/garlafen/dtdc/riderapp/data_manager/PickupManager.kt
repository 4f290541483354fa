/*
 * Drives the rider app's pickup screen flow from a PickupProcessConfig that `init` loads from
 * shared preferences. `init` also rebuilds the config's feature toggles from individual boolean
 * preferences. `moveToNextScreen` asks `getNextScreen` for the screen that follows the current one
 * in a named flow. `getNextScreen` skips any screen that `isScreenValidToShow` rejects for the
 * argument flags in the Bundle. The chosen screen is then mapped to a fragment, and
 * `RiderActivity.switchFragment` adds it. `init` must run before any other member, because every
 * lookup reads the lateinit `pickupProcessConfig`.
 */
package com.garlafen.dtdc.riderapp.data_manager

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.PickupAttemptProofFragment
import com.garlafen.dtdc.riderapp.features.partial.ui.PartialPickupFragment
import com.garlafen.dtdc.riderapp.models.FeatureToggle
import com.garlafen.dtdc.riderapp.models.PickupProcessConfig
import com.garlafen.dtdc.riderapp.models.Screen
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.CompleteBusinessPickupFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupAddConsignmentFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupFailedSelectReasonFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupPremiseProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupScanConsignmentFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager

object PickupManager {

    /**
     * Set only by `init`. If `isToggleFeatureEnable` or `isToggleFeatureDisabled` reads it before
     * then, they throw, while `getNextScreen` catches the error and returns null.
     */
    lateinit var pickupProcessConfig: PickupProcessConfig

    /**
     * Argument keys that `isScreenValidToShow` reads from the Bundle. A missing key counts as
     * false.
     */
    const val ARG_IS_BULK_FLOW = "ARG_IS_BULK_FLOW"

    const val ARG_IS_PARTIAL_PICKUP = "IS_PARTIAL_PICKUP"

    const val ARG_IS_SINGLE_CN = "IS_SINGLE_CN"

    private const val TAG = "PickupManager"

    /**
     * Order matters: the stored config is loaded first, and its `featureToggles` are then
     * overwritten by the toggle values built from preferences.
     */
    fun init(sharedPref: SharedPreferences) {
        pickupProcessConfig = AppSharedPrefManager(sharedPref).pickupProcessConfig
        bindFeatureTogglesWithAppConfiguration(sharedPref)
    }

    /**
     * Finds the flow whose name matches `screenFlowTag`, locates the current screen in its
     * sequence, takes the entry after it and resolves that entry to a Screen definition. It
     * returns null if the flow, the current screen, a following entry or the definition is
     * missing, or if any exception occurs. If the next screen is not valid for `arguments`, it
     * recurses from that screen, so several screens in a row can be skipped.
     */
    private fun getNextScreen(screenFlowTag: PickupFlowTags, currentScreenTag: PickupScreenTags, arguments: Bundle?): Screen? {
        try {
            val nextFlow = pickupProcessConfig.masterScreenFlow.find { it.flowName == screenFlowTag.tag }

            if (nextFlow == null) {
                Log.e(TAG, "No screen flow found with name \"$screenFlowTag\"")
                return null
            }

            // Only the first occurrence of the current tag counts, since `indexOf` below also
            // returns the first match.
            val currentScreen = nextFlow.screenSequence.find { it == currentScreenTag.tag } ?: run {
                Log.e(TAG, "\"${currentScreenTag.name}\" does not belong to \"$nextFlow\"")
                return null
            }

            // Example: in pickup_success_flow, current pickup_details is at index 0, so the next
            // index is 1 (pickup_consignment_list).
            val nextScreenIndex = nextFlow.screenSequence.indexOf(currentScreen) + 1

            // The current screen is last in its flow, such as attempt_proof_fragment in
            // pickup_failure_flow, so no screen follows.
            if (nextScreenIndex >= nextFlow.screenSequence.size) {
                Log.e(TAG, "There is no screen next to \"${currentScreenTag.tag}\" in \"${nextFlow.flowName}\"")
                return null
            }

            val nextScreenName = nextFlow.screenSequence[nextScreenIndex]

            val nextScreen = pickupProcessConfig.screens.find { it.screenName == nextScreenName }

            if (nextScreen == null) {
                Log.e(TAG, "No screen found with name \"$nextScreenName\"")
                return null
            }

            // Trace with only ARG_IS_BULK_FLOW true, from pickup_details in pickup_success_flow:
            // consignment_list, consignment_count and partial_piece_list are each rejected, and
            // the recursion ends at attempt_proof_fragment. `getScreenTag` maps unknown names to
            // DASHBOARD, which falls under `else` and always shows.
            val shouldScreenShow = isScreenValidToShow(nextScreen.getScreenTag(), arguments)

            // Screens that don't apply to the current arguments are skipped and the flow continues after them
            return if (shouldScreenShow) nextScreen else getNextScreen(screenFlowTag, nextScreen.getScreenTag(), arguments)

        } catch (e: Exception) {
            // Any failure, including an uninitialized config, is reported as non-fatal and ends
            // with the null return below.
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
        return null
    }

    /**
     * A null Bundle makes all three flags false. Then PICKUP_PARTIAL_PIECE_LIST is hidden,
     * consignment list, count and scan are shown, and every other tag is always shown.
     */
    private fun isScreenValidToShow(currentScreenTag: PickupScreenTags, arguments: Bundle?): Boolean {
        val isSingleCN = arguments?.getBoolean(ARG_IS_SINGLE_CN, false) ?: false
        val isBulkFlow = arguments?.getBoolean(ARG_IS_BULK_FLOW, false) ?: false
        val isPartialPickup = arguments?.getBoolean(ARG_IS_PARTIAL_PICKUP, false) ?: false
        return when (currentScreenTag) {
            // The partial piece list appears only for a partial pickup, while the consignment list
            // and count appear only when the flow is neither partial nor bulk.
            PickupScreenTags.PICKUP_PARTIAL_PIECE_LIST -> isPartialPickup
            PickupScreenTags.PICKUP_CONSIGNMENT_LIST -> isShowPICKUP_CONSIGNMENT_LIST(isPartialPickup, isBulkFlow)
            PickupScreenTags.PICKUP_CONSIGNMENT_COUNT -> isShowPICKUP_CONSIGNMENT_COUNT(isPartialPickup, isBulkFlow)
            // Scanning is skipped in the bulk flow, whatever the partial flag says.
            PickupScreenTags.PICKUP_SCAN_CONSIGNMENT -> !isBulkFlow
            else -> true
        }

    }

    /**
     * Resolves the next screen and opens its fragment. When there is no next screen, or the screen
     * is DASHBOARD or has no mapping, the fragment stays null and nothing is shown.
     */
    fun moveToNextScreen(screenFlow: PickupFlowTags, currentScreenName: PickupScreenTags, riderActivity: RiderActivity, arguments: Bundle? = null) {
        val screen = getNextScreen(screenFlow, currentScreenName, arguments)
        var fragment: Fragment? = null
        var tag = ""
        // A null screen gives a null subject, so it falls to the empty `else` branch.
        when (screen?.getScreenTag()) {
            // Leaves `fragment` null, so nothing is added. Any screen name that matches no
            // PickupScreenTags value also ends here, through the DASHBOARD fallback of
            // `getScreenTag`.
            PickupScreenTags.DASHBOARD -> {

            }

            PickupScreenTags.PICKUP_TASK_LIST -> {
                fragment = PickupTaskListItemFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_pickup_task_list_item_tag)
            }

            PickupScreenTags.PICKUP_DETAILS -> {
                fragment = PickupTaskDetailFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_task_list_detail_tag)
            }

            PickupScreenTags.PICKUP_FAILURE_REASON -> {
                fragment = PickupFailedSelectReasonFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_undelivered_select_reason_tag)

            }

            PickupScreenTags.PICKUP_PARTIAL_PIECE_LIST -> {
                fragment = PartialPickupFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_partial_pickup)
            }

            PickupScreenTags.PICKUP_CONSIGNMENT_LIST -> {
                fragment = PickupAddConsignmentFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_add_pickuptask)
            }

            PickupScreenTags.PICKUP_CONSIGNMENT_COUNT -> {
                fragment = CompleteBusinessPickupFragment.newInstance()
                tag = riderActivity.resources.getString(R.string.fragment_complete_business_pickup_tag)

            }

            PickupScreenTags.PICKUP_SCAN_CONSIGNMENT -> {
                fragment = PickupScanConsignmentFragment.newInstance(false)
                tag = riderActivity.resources.getString(R.string.fragment_scan_pickup_consignment_tag)

            }

            PickupScreenTags.PREMISE_PROOF_FRAGMENT -> {
                fragment = PickupPremiseProofFragment.newInstance()
                // This tag comes from the fragment's own constant, and the next branch uses a
                // literal, while the others read string resources.
                tag = PickupPremiseProofFragment.TAG
            }

            PickupScreenTags.ATTEMPT_PROOF_FRAGMENT -> {
                fragment = PickupAttemptProofFragment.newInstance()
                tag = "PickupAttemptProofFragment"
            }

            else -> {
            }
        }
        if (fragment != null) {
            // The same Bundle passed in becomes the fragment's arguments, so the flags that chose
            // this screen reach the fragment and can be passed on to the next `moveToNextScreen`
            // call.
            arguments?.run { fragment.arguments = arguments }
            riderActivity.switchFragment(riderActivity.supportFragmentManager, fragment, tag, "ADD")
        }
    }

    /**
     * Returns the first toggle whose key equals the flag's `flag` value, or null if there is none.
     */
    private fun getToggleFeature(pickupToggleFeatureFlags: PickupToggleFeatureFlags) = pickupProcessConfig.featureToggles.find { featureToggle -> featureToggle.featureKey == pickupToggleFeatureFlags.flag }

    /**
     * A flag with no toggle gives false here and also false from `isToggleFeatureDisabled`, so a
     * missing flag is neither enabled nor disabled.
     */
    fun isToggleFeatureEnable(pickupToggleFeatureFlags: PickupToggleFeatureFlags) = getToggleFeature(pickupToggleFeatureFlags)?.isToggleEnabled() ?: false

    fun isToggleFeatureDisabled(pickupToggleFeatureFlags: PickupToggleFeatureFlags) = getToggleFeature(pickupToggleFeatureFlags)?.isToggleDisabled() ?: false

    /**
     * Builds one FeatureToggle for each PickupToggleFeatureFlags value listed below, each from its
     * own preference key, with an absent key read as false. Enum values that are not listed fall
     * into `else` and get no toggle.
     */
    private fun bindFeatureTogglesWithAppConfiguration(sharedPrefs: SharedPreferences) {
        val featureToggleList = arrayListOf<FeatureToggle>()
        PickupToggleFeatureFlags.values().forEach { flags ->
            when (flags) {
                PickupToggleFeatureFlags.HIDE_ADHOC_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("hide_adhoc_pickup", false))))

                PickupToggleFeatureFlags.SHOW_ADM_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("show_adm_pickup", false))))

                PickupToggleFeatureFlags.ALLOW_PICKUP_CHECKIN -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("allow_pickup_checkin", false))))

                // The preference keys differ in case and naming from the flag names, so each
                // mapping must be kept in step with the code that writes the preferences.
                PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_FOR_SOFTDATA -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("CHECK_CONSIGNMENT_WITH_SOFTDATA", false))))

                PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_B2C_ADHOC -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("CHECK_PICKUP_CN_B2C_ADHOC", false))))

                PickupToggleFeatureFlags.CHECK_PICKUP_CONSIGNMENT_ADHOC -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("CHECK_PICKUP_CN_ADHOC", false))))

                PickupToggleFeatureFlags.SKIP_CUSTOMER_SELECTION -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("skip_customer_selection", false))))

                PickupToggleFeatureFlags.HIDE_RVP_GENERIC_FEATURE -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("hide_rvp_generic_feature", false))))

                PickupToggleFeatureFlags.ALLOW_CHILD_CN_SCANNING_IN_DELIVERY_AND_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false))))

                PickupToggleFeatureFlags.SHOW_PREMISE_PROOF_OF_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("CAPTURE_PICKUP_PREMISE_IMAGE", false))))

                PickupToggleFeatureFlags.SHOW_PROOF_OF_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("SHOW_PROOF_PICKUP", false))))

                PickupToggleFeatureFlags.ADHOC_PICKUP_FLOW_BIFURCATION -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("shared_pref_adhoc_pickup_flow_bifurcation", false))))

                PickupToggleFeatureFlags.RESTRICT_COUNT_EDIT_PICKUP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("SHARED_PREF_RESTRICT_COUNT_EDIT_PICKUP", false))))

                PickupToggleFeatureFlags.CAPTURE_NPR_FOR_NOT_PICKEDUP_CNS_IN_RIDERAPP -> featureToggleList.add(FeatureToggle(flags.flag, getFeatureState(sharedPrefs.getBoolean("SHARED_PREF_CAPTURE_NPR_FOR_NOT_PICKEDUP_CN", false))))

                else -> {
                }
            }
        }
        // Replaces the whole list, so toggles that came from the stored config are discarded,
        // including any for flags not mapped above.
        pickupProcessConfig.featureToggles = featureToggleList
    }

    /**
     * true maps to "mandatory" and false to "hidden". How these strings are read as enabled or
     * disabled is decided by FeatureToggle.
     */
    private fun getFeatureState(isEnable: Boolean) = if (isEnable) "mandatory" else "hidden"

    /**
     * Same rule as `isShowPICKUP_CONSIGNMENT_LIST`: shown only when the flow is neither partial
     * nor bulk. Example: (false, false) is true, and (true, false) or (false, true) is false.
     */
    private fun isShowPICKUP_CONSIGNMENT_COUNT(isPartialPickup: Boolean, isBulkFlow: Boolean): Boolean {
        if (isPartialPickup) return false
        return !isBulkFlow
    }

    private fun isShowPICKUP_CONSIGNMENT_LIST(isPartialPickup: Boolean, isBulkFlow: Boolean): Boolean {
        if (isPartialPickup) return false
        return !isBulkFlow
    }

    /**
     * Default configuration in JSON with snake_case keys. It has five flows, each an ordered list
     * of screen names, and screen entries whose navigation actions name a target flow or "next",
     * "back" or "finish". It also lists twelve feature toggles with their states. Screen and flow
     * names here must equal the `tag` values of PickupScreenTags and PickupFlowTags for
     * `getNextScreen` to match them.
     */
    const val initialConfigJson = """{
  "master_screen_flow": [
    {
      "flow_name": "pickup_initial_flow",
      "screen_sequence": [
        "dashboard",
        "pickup_task_list",
        "pickup_details"
      ]
    },
    {
      "flow_name": "pickup_failure_flow",
      "screen_sequence": [
        "pickup_details",
        "pickup_partial_piece_list",
        "pickup_failure_reason",
        "attempt_proof_fragment"
      ]
    },
    {
      "flow_name": "pickup_success_flow",
      "screen_sequence": [
        "pickup_details",
        "pickup_consignment_list",
        "pickup_consignment_count",
        "pickup_partial_piece_list",
        "attempt_proof_fragment"
      ]
    },
    {
      "flow_name": "pickup_add_consignment_flow",
      "screen_sequence": [
        "pickup_consignment_list",
        "pickup_scan_consignment",
        "edit_consignment_detail"
      ]
    },
    {
      "flow_name": "pickup_partial_add_consignment_flow",
      "screen_sequence": [
        "pickup_partial_piece_list",
        "pickup_scan_consignment",
        "edit_consignment_detail"
      ]
    }
  ],
  "screens": [
    {
      "screen_name": "dashboard",
      "navigation": [
        {
          "action": "click_pickup_task_list",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "pickup_task_list",
      "navigation": [
        {
          "action": "click_list_item",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "pickup_details",
      "navigation": [
        {
          "action": "click_pickup_failed",
          "target": "pickup_failure_flow"
        },
        {
          "action": "click_proceed_pickup",
          "target": "pickup_success_flow"
        }
      ]
    },
    {
      "screen_name": "pickup_failure_reason",
      "navigation": [
        {
          "action": "click_done",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "attempt_proof_fragment",
      "navigation": [
        {
          "action": "click_save",
          "target": "finish"
        }
      ]
    },
    {
      "screen_name": "pickup_consignment_list",
      "navigation": [
        {
          "action": "click_fab",
          "target": "pickup_add_consignment_flow"
        },
        {
          "action": "click_complete_pickup",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "pickup_partial_piece_list",
      "navigation": [
        {
          "action": "click_done",
          "target": "next"
        },
        {
          "action": "click_cancel",
          "target": "next"
        },
        {
          "action": "load_scanner",
          "target": "pickup_partial_add_consignment_flow"
        }
      ]
    },
    {
      "screen_name": "pickup_consignment_count",
      "navigation": [
        {
          "action": "click_done",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "pickup_scan_consignment",
      "navigation": [
        {
          "action": "click_complete_adding_consignment",
          "target": "back"
        },
        {
          "action": "edit",
          "target": "next"
        }
      ]
    },
    {
      "screen_name": "edit_consignment_detail",
      "navigation": [
        {
          "action": "click_done",
          "target": "back"
        }
      ]
    }
  ],
  "feature_toggles": [
    {
      "feature_key": "hide_adhoc_pickup",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "show_adm_pickup",
      "feature_state": "hidden"
    },
    {
      "feature_key": "allow_pickup_checkin",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "check_pickup_consignment_for_softdata",
      "feature_state": "hidden"
    },
    {
      "feature_key": "check_pickup_consignment_b2c_adhoc",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "skip_customer_selection",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "hide_rvp_generic_feature",
      "feature_state": "hidden"
    },
    {
      "feature_key": "allow_child_cn_scanning_in_delivery_and_pickup",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "show_proof_of_pickup",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "adhoc_pickup_flow_bifurcation",
      "feature_state": "hidden"
    },
    {
      "feature_key": "restrict_count_edit_pickup",
      "feature_state": "mandatory"
    },
    {
      "feature_key": "capture_npr_for_not_pickedup_cns_in_riderapp",
      "feature_state": "hidden"
    }
  ]
}"""
}

/*
 * Picks which proof screen a rider sees next in a delivery: the contactless OTP screen (scd), the
 * attempt proof screen (pod), the DRS screen or the premise screen. It combines a two-factor
 * config, stored as a string in shared preferences and parsed again on every call, with
 * per-consignment flags such as the isShow and isTaken values. Fragment class simple names are
 * turned into short screen tags through a shared module-level map, which is filled before each
 * lookup. loadNextFragment walks the config's screenFlowOrder from the slot after the current
 * screen. It launches the first screen whose flags or regex allow it, or posts a completion event
 * when none does. Mandatory and visibility rules come from the first MandatoryConfig entry whose
 * screen and taken-flags equal the first consignment's state.
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment
import com.garlafen.dtdc.riderapp.interfaces.RiderFragmentInterface
import com.garlafen.dtdc.riderapp.models.Config2FA
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.MandatoryConfig
import com.garlafen.dtdc.riderapp.models.TwoFactorConfig
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.ContactLessOtpFragment
import com.garlafen.dtdc.riderapp.ui.fragments.DRSProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PremiseProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment

import kotlin.reflect.KMutableProperty1

import org.greenrobot.eventbus.EventBus

/**
 * These tag values are what mapOfScreenTags yields, and they are compared against the config's
 * screenFlowOrder entries and MandatoryConfig.currentScreen.
 */
const val SCD_SCREEN_TAG = "scd"
const val POD_SCREEN_TAG = "pod"
const val DRS_SCREEN_TAG = "drs"
const val PREMISE_SCREEN_TAG = "premise"

/**
 * Keyed by fragment class simple name. Every path that reads it fills it first. Refilling writes
 * the same pairs again, so repeated calls leave it unchanged.
 */
private val mapOfScreenTags: HashMap<String, String> = HashMap()
private val mapOfScreenCode: HashMap<String, Screens> = HashMap()
fun twoFactorConfig(context: Context?): Config2FA? {
    // A missing or empty preference gives null, which means "no two-factor flow". Any other string
    // is deserialized, and the non-null cast throws if the conversion does not yield a Config2FA.
    val twoFAConfig = RiderUtils.getSharedPrefs(context).getString("CONFIG_TWO_FA", "")
    return if (!twoFAConfig.isNullOrEmpty()) {
        RiderUtils.convertStringToObject(twoFAConfig, Config2FA::class.java) as Config2FA
    } else null
}

//check 2FA config flow with two condition.
// 1. if there is config in sharedPrefs for 2FA
// 2. if any change in the config is detected
fun isTwoFactorConfigFlow(activity: Activity, fragment: RiderFragmentInterface): Boolean {
    // Returns true only when three things hold: the app is a RiderApplication, a stored config
    // exists, and at least one consignment reports isTwoFactorConfigChanged.
    val twoFactorConfig = twoFactorConfig(activity)
    if (activity.application is RiderApplication) {
        // The !! throws if the fragment has no bulk delivery array. This is reached only inside
        // the RiderApplication branch.
        val bulkArray = fragment.bulkDeliveryArray!!
        val twoFactorConfigChanged = bulkArray.consignments.isAnyTwoFactorConfigChanged()
        if (twoFactorConfig != null && twoFactorConfigChanged) {
            return true
        }
    }
    return false
}

private fun initScreenTagMap() {
    mapOfScreenTags[ContactLessOtpFragment::class.java.simpleName] = SCD_SCREEN_TAG
    mapOfScreenTags[AddAttemptProofFragment::class.java.simpleName] = POD_SCREEN_TAG
    mapOfScreenTags[DRSProofFragment::class.java.simpleName] = DRS_SCREEN_TAG
    mapOfScreenTags[PremiseProofFragment::class.java.simpleName] = PREMISE_SCREEN_TAG
}

private fun initScreenCodeMap() {
    mapOfScreenCode[POD_SCREEN_TAG] = Screens.ATTEMPT_PROOF_SCREEN
    mapOfScreenCode[DRS_SCREEN_TAG] = Screens.DRS_PROOF_SCREEN
    mapOfScreenCode[PREMISE_SCREEN_TAG] = Screens.PREMISE_PROOF_SCREEN
}

/**
 * A tag that is not in the map becomes "", so the state then matches only configs whose
 * currentScreen is also empty. The taken-flags and undelivered flag are copied from this one
 * consignment.
 */
private fun getCurrentState(consignment: Consignment, currentScreenTag: String): TwoFactorCurrentState {
    initScreenTagMap()
    return TwoFactorCurrentState(
            currentScreen = mapOfScreenTags[currentScreenTag] ?: "",
            isCurrentFlowUndelivered = consignment.isUndelivered,
            isScdTaken = consignment.isScdTaken,
            isPodTaken = consignment.isPodTaken,
            isDrsTaken = consignment.isDrsTaken,
            isPremiseTaken = consignment.isPremiseTaken
    )
}

//check current screen is mandatory or not
fun isCurrentScreenMandatory(activity: RiderActivity?, rfi: RiderFragmentInterface, currentScreenTag: String): Boolean {
    // The screen is treated as mandatory when there is no stored config or no matching config.
    // Otherwise it is mandatory when either the consignment's own flag for the current flow is set
    // or the first matching config has currentMandatory set.
    val twoFactorConfig = twoFactorConfig(activity)
    // Only the first consignment's state is used. An empty consignment list throws
    // IndexOutOfBoundsException here.
    val consignment = rfi.bulkDeliveryArray!!.consignments[0]

    val state = getCurrentState(consignment, currentScreenTag)
    val listOfMandatoryConfig = twoFactorConfig?.mandatoryConfigs?.filter { config ->
        state.currentScreen == config.currentScreen
                && state.isScdTaken == config.isScdTaken
                && state.isDrsTaken == config.isDrsTaken
                && state.isPodTaken == config.isPodTaken
                && state.isPremiseTaken == config.isPremiseTaken
    }

    // For example, with no stored config, listOfMandatoryConfig is null, so the screen counts as
    // mandatory.
    if (listOfMandatoryConfig.isNullOrEmpty()) {
        return true
    }

    // Traced example: the flow is undelivered, the screen is "pod", isPodMandatoryUndelivered is
    // false and the first match has currentMandatory true, so the result is true. An unmapped
    // screen ("") falls to else and is mandatory.
    return if (state.isCurrentFlowUndelivered) {
        when (state.currentScreen) {
            PREMISE_SCREEN_TAG -> consignment.twoFactorConfig.isPremiseMandatoryUndelivered
                    || listOfMandatoryConfig[0].currentMandatory
            DRS_SCREEN_TAG -> consignment.twoFactorConfig.isDrsMandatoryUndelivered
                    || listOfMandatoryConfig[0].currentMandatory
            POD_SCREEN_TAG -> consignment.twoFactorConfig.isPodMandatoryUndelivered
                    || listOfMandatoryConfig[0].currentMandatory
            SCD_SCREEN_TAG -> consignment.twoFactorConfig.isScdMandatoryUndelivered
                    || listOfMandatoryConfig[0].currentMandatory
            else -> true
        }
    } else {
        when (state.currentScreen) {
            PREMISE_SCREEN_TAG -> consignment.twoFactorConfig.isPremiseMandatoryDelivered
                    || listOfMandatoryConfig[0].currentMandatory
            DRS_SCREEN_TAG -> consignment.twoFactorConfig.isDrsMandatoryDelivered
                    || listOfMandatoryConfig[0].currentMandatory
            POD_SCREEN_TAG -> consignment.twoFactorConfig.isPodMandatoryDelivered
                    || listOfMandatoryConfig[0].currentMandatory
            SCD_SCREEN_TAG -> consignment.twoFactorConfig.isScdMandatoryDelivered
                    || listOfMandatoryConfig[0].currentMandatory
            else -> true
        }
    }
}

//get configs based on current state
private fun getConfigBasedOnCurrentState(activity: RiderActivity?, rfi: RiderFragmentInterface, tag: String): List<MandatoryConfig>? {
    // Uses the same matching rule as isCurrentScreenMandatory and returns null when no config is
    // stored. Callers read only element 0, so when several entries match, their order in
    // mandatoryConfigs decides which one applies.
    val twoFactorConfig = twoFactorConfig(activity)
    val consignment = rfi.bulkDeliveryArray!!.consignments[0]

    val currentState = getCurrentState(consignment, tag)

    return twoFactorConfig?.mandatoryConfigs?.filter { config ->
        currentState.currentScreen == config.currentScreen
                && currentState.isScdTaken == config.isScdTaken
                && currentState.isDrsTaken == config.isDrsTaken
                && currentState.isPodTaken == config.isPodTaken
                && currentState.isPremiseTaken == config.isPremiseTaken
    }
}

//check visibility of the current screen
private fun checkVisibilityOfScreen(activity: RiderActivity?, rfi: RiderFragmentInterface, tag: String): Boolean {

    // With no stored config or no matching entry, the screen counts as visible.
    val listOfMandatoryConfig = getConfigBasedOnCurrentState(activity, rfi, tag)
    return if (!listOfMandatoryConfig.isNullOrEmpty()) {
        return listOfMandatoryConfig[0].isVisible
    } else {
        true
    }

}

//check if consignment  matches regex or not
private fun isConsignmentMatchesRegex(activity: RiderActivity?, rfi: RiderFragmentInterface, tag: String): Boolean {

    // Regex patterns come from the first matching config. Its result is false when there is no
    // config, no match, or both pattern lists are empty.
    val listOfMandatoryConfig = getConfigBasedOnCurrentState(activity, rfi, tag)
    val consignments = rfi.bulkDeliveryArray!!.consignments
    // The flow counts as undelivered if any consignment in the batch is undelivered.
    val isUndelivered = consignments.isUndelivered()
    if (!listOfMandatoryConfig.isNullOrEmpty()) {
        // An undelivered flow with an empty undeliveredRegex falls back to the regular regex list.
        // Patterns are compiled on each call, and an invalid pattern throws.
        if (isUndelivered && !listOfMandatoryConfig[0].undeliveredRegex.isNullOrEmpty())
            return consignments.matchesAnyRegexFrom(
                    listOfMandatoryConfig[0].undeliveredRegex.map { Regex(it) })
        else if (!listOfMandatoryConfig[0].regex.isNullOrEmpty())
            return consignments.matchesAnyRegexFrom(
                    listOfMandatoryConfig[0].regex.map { Regex(it) })
    }
    return false
}

/**
 * Regex.matches needs the whole reference_number to match, not a substring. The result is true as
 * soon as any consignment matches any pattern, and false for an empty list of either kind.
 */
fun List<Consignment>.matchesAnyRegexFrom(regexList: List<Regex>): Boolean =
        this.any { consignment -> regexList.any { regex -> regex.matches(consignment.reference_number) } }

//load fragments based on current state and flow of screens
fun loadNextFragment(activity: RiderActivity?, rfi: RiderFragmentInterface, screenTag: String) {
    // Nothing is launched and no event is posted when no config is stored.
    initScreenTagMap()
    val twoFactorConfig = twoFactorConfig(activity)
    val consignments = rfi.bulkDeliveryArray!!.consignments
    val consignment = consignments[0]

    var currentIndex: Int
    if (twoFactorConfig != null) {
        // A tag that is not in the map gives null, so indexOf returns -1 and the +1 below turns
        // that into 0. The walk then starts at the first screen in the order.
        val convertedCurrentScreenTag = mapOfScreenTags[screenTag]
        currentIndex = twoFactorConfig.screenFlowOrder.indexOf(convertedCurrentScreenTag)
        currentIndex += 1

        // Each pass either launches a screen and breaks, which leaves the index below size, or
        // increments the index. Reaching size therefore means no later screen qualified.
        loop@ while (currentIndex < twoFactorConfig.screenFlowOrder.size) {
            val nextScreenTag = twoFactorConfig.screenFlowOrder[currentIndex]
            when (nextScreenTag) {
                PREMISE_SCREEN_TAG -> {
                    val isPremiseVisibleInUndeliveredFlow = consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPremiseUndelivered)
                    val isPremiseVisibleInDeliveredFlow = !consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPremiseDelivered)
                    val isScreenVisible = checkVisibilityOfScreen(activity, rfi, PremiseProofFragment.TAG)
                    val matchesRegex = isConsignmentMatchesRegex(activity, rfi, PremiseProofFragment.TAG)
                    // The screen opens when its show flag for the current flow is set on any
                    // consignment and the config allows it to be visible. If that fails, a regex
                    // match on a reference number still forces it open.
                    if ((isPremiseVisibleInUndeliveredFlow || isPremiseVisibleInDeliveredFlow) && isScreenVisible) {
                        launchFragment(activity, PremiseProofFragment.newInstance(), PremiseProofFragment.TAG)
                        break@loop
                    } else if (matchesRegex) {
                        launchFragment(activity, PremiseProofFragment.newInstance(), PremiseProofFragment.TAG)
                        break@loop
                    }
                }
                DRS_SCREEN_TAG -> {
                    val isDrsVisibleInUndeliveredFlow = consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowDrsUndelivered)
                    val isDrsVisibleInDeliveredFlow = !consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowDrsDelivered)
                    // DRS also needs the first consignment's POD show flag for its own flow. That
                    // consignment must also not have POD taken yet, as checked below.
                    val isPodConditionAdheredForDrsVisibility = consignment.isUndelivered && consignment.twoFactorConfig.isShowPodUndelivered
                            || !consignment.isUndelivered && consignment.twoFactorConfig.isShowPodDelivered

                    val isScreenVisible = checkVisibilityOfScreen(activity, rfi, DRSProofFragment.TAG)
                    val matchesRegex = isConsignmentMatchesRegex(activity, rfi, DRSProofFragment.TAG)
                    if ((isDrsVisibleInUndeliveredFlow || isDrsVisibleInDeliveredFlow) && isPodConditionAdheredForDrsVisibility && !consignment.isPodTaken && isScreenVisible) {
                        launchFragment(activity, DRSProofFragment.newInstance(), DRSProofFragment.TAG)
                        break@loop
                    } else if (matchesRegex) {
                        launchFragment(activity, DRSProofFragment.newInstance(), DRSProofFragment.TAG)
                        break@loop
                    }
                }
                POD_SCREEN_TAG -> {
                    val isPodVisibleInUndeliveredFlow = consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPodUndelivered)
                    val isPodVisibleInDeliveredFlow = !consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPodDelivered)
                    val isScreenVisible = checkVisibilityOfScreen(activity, rfi, AddAttemptProofFragment::class.java.simpleName)
                    val matchesRegex = isConsignmentMatchesRegex(activity, rfi, AddAttemptProofFragment::class.java.simpleName)
                    if ((isPodVisibleInUndeliveredFlow || isPodVisibleInDeliveredFlow) && isScreenVisible) {
                        launchFragment(activity, AddAttemptProofFragment.newInstance(), AddAttemptProofFragment::class.java.simpleName)
                        break@loop
                    } else if (matchesRegex) {
                        launchFragment(activity, AddAttemptProofFragment.newInstance(), AddAttemptProofFragment::class.java.simpleName)
                        break@loop
                    }
                }
                SCD_SCREEN_TAG -> {
                    val isScdVisibleInUndeliveredFlow = consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdUndelivered)
                    val isScdVisibleInDeliveredFlow = !consignments.isUndelivered() &&
                            consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdDelivered)
                    val isScreenVisible = checkVisibilityOfScreen(activity, rfi, ContactLessOtpFragment::class.java.simpleName)
                    val matchesRegex = isConsignmentMatchesRegex(activity, rfi, ContactLessOtpFragment::class.java.simpleName)
                    if ((isScdVisibleInUndeliveredFlow || isScdVisibleInDeliveredFlow) && isScreenVisible) {
                        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
                        break@loop
                    } else if (matchesRegex) {
                        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
                        break@loop
                    }
                }
                else -> {

                }
            }
            // we are incrementing it outside when block since we want break functionality
            currentIndex++
        }
        // If screenTag was last in the order, the index starts equal to size. The loop is then
        // skipped and completion is posted at once.
        if (currentIndex == twoFactorConfig.screenFlowOrder.size) {
            postDeliveryCompletionEvent()
        }
    }
}

/**
 * Logs a Crashlytics app-flow marker and then posts DeliveryActionEvent on the default EventBus,
 * where subscribers handle the end of the delivery action.
 */
private fun postDeliveryCompletionEvent() {
    FirebaseCrashlyticsManager.logAppFlow(FirebaseCrashlyticsManager.CrashlyticsAppFlow.DELIVERY_ACTION_EVENT_SENT)
    EventBus.getDefault().post(DeliveryActionEvent())
}

fun loadFirstFragmentAfterReasonSelection(activity: RiderActivity?, rfi: RiderFragmentInterface, selectedReason: FailureReason) {
    // The first consignment's config decides the outcome. If the selected reason's id is in
    // scdCodeNDRList and SCD is shown for undelivered, the OTP screen opens directly.
    val consignment = rfi.bulkDeliveryArray!!.consignments[0]
    val twoFactorConfig = consignment.twoFactorConfig

    if (twoFactorConfig != null && !twoFactorConfig.scdCodeNDRList.isNullOrEmpty()
            && twoFactorConfig.scdCodeNDRList?.contains(selectedReason.id) == true
            && twoFactorConfig.isShowScdUndelivered) {
        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
    } else {
        // Otherwise the flow continues as if the SCD screen had just finished, so the walk starts
        // after "scd" in screenFlowOrder.
        loadNextFragment(activity, rfi, ContactLessOtpFragment::class.java.simpleName)
    }
}

fun loadFirstFragmentAfterReasonSelectionForUndeliveredFlow(activity: RiderActivity?, rfi: RiderFragmentInterface, selectedReason: FailureReason?, nextScreenToLoad: Screens, bundle: Bundle) {
    // Applies the same SCD check as above, but the reason may be null and the config is read with
    // safe calls. When the check fails, the caller's chosen screen and bundle are loaded through
    // ScreenLoader instead of the screen flow order.
    val consignment = rfi.bulkDeliveryArray!!.consignments[0]
    val twoFactorConfig = consignment.twoFactorConfig

    if (!twoFactorConfig?.scdCodeNDRList.isNullOrEmpty() && consignment.twoFactorConfig.scdCodeNDRList?.contains(selectedReason?.id) == true
            && consignment.twoFactorConfig?.isShowScdUndelivered == true) {
        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
    } else {
        ScreenLoader.loadNextScreen(activity, rfi, nextScreenToLoad, bundle)
    }
}

private fun launchFragment(activity: RiderActivity?, fragment: RiderFragment, tag: String) {
    // Does nothing when activity is null. Otherwise it hands the fragment, its tag and the "ADD"
    // string to switchFragment.
    activity?.switchFragment(activity.supportFragmentManager, fragment, tag, "ADD")
}

// setting the showScd in state machine
fun setShowScdInStateMachine(activity: RiderActivity?, consignments: ArrayList<Consignment>) {
    // With no stored config, the flag is set to false.
    val twoFactorConfig = twoFactorConfig(activity)
    if (twoFactorConfig != null) {
        val isScdVisibleInUndeliveredFlow = consignments.isUndelivered() &&
                consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdUndelivered)
        val isScdVisibleInDeliveredFlow = !consignments.isUndelivered() &&
                consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdDelivered)

        // The flag is true when SCD is shown, for the current flow, on any consignment.
        StateMachine.isShowScdForTwoFactor = isScdVisibleInDeliveredFlow || isScdVisibleInUndeliveredFlow
    } else StateMachine.isShowScdForTwoFactor = false
}

fun ArrayList<Consignment>.isUndelivered(): Boolean {
    // A batch counts as undelivered if any one consignment is undelivered. An empty list gives
    // false.
    return this.any { it.isUndelivered }
}

fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean {
    return this.any { it.isTwoFactorConfigChanged }
}

fun ArrayList<Consignment>.isAnyHaveTwoFactorProperty(twoFactorProperty: KMutableProperty1<TwoFactorConfig, Boolean>): Boolean {
    // Reads the given Boolean property, for example TwoFactorConfig::isShowScdDelivered, from each
    // consignment's twoFactorConfig. It stops at the first true value and gives false for an empty
    // list.
    return this.any { twoFactorProperty.get(it.twoFactorConfig) }
}

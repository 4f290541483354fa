package com.garlafen.dtdc.riderapp.features.partial.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.base.SingleLiveEvent
import com.garlafen.dtdc.riderapp.databinding.RetailFragmentSelectPieceBinding
import com.garlafen.dtdc.riderapp.events.ItemCheckedEvent
import com.garlafen.dtdc.riderapp.features.partial.util.PartialFlowManager
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Flow keys passed to shared calls like allowPartial and getState.
 */
const val PICKUP = "pickup"

const val DELIVERY = "delivery"

private const val REQUEST_CODE_ASK_PERMISSIONS = 123

/**
 * The piece list screen shared by a delivery (PartialDeliveryFragmentKotlin) and a pickup
 * (PartialPickupFragment): the consignment's pieces (or handling units) with a checkbox and
 * quantity each, the total quantity chosen, a scan icon that opens the subclass's scanner, and the
 * success / failure actions. The subclass says which flow it is (getState) and what success,
 * failure and scanning do; the piece data and its rules live in PartialViewModel.
 */
abstract class PartialBaseFragment : RiderFragment(), View.OnClickListener {

    lateinit var binding: RetailFragmentSelectPieceBinding

    val viewModel: PartialViewModel by viewModel()

    var application: RiderApplication? = null

    /** Shows the pieces without letting them be changed. */
    var isReadOnly = false

    /** Whether this flow may finish with only some pieces (see allowPartial(state)). */
    var allowPartial = false

    /** Whether handling units are listed instead of pieces (see allowHus(state)). */
    var useHus = false

    /** Whether the current selection leaves some pieces out. */
    var isPartial = false

    /** The same flag as isPartial, under the name the pickup screen uses. */
    var partial: Boolean
        get() = isPartial
        @JvmName("setPartialFlag") set(value) {
            isPartial = value
        }

    /** True while the subclass's scanner is open. */
    var scanning = false

    var isTorchOn = false

    var mPieceSelectionAdapter: PiecesListAdapter? = null

    private val pieceSelectionEmitter = SingleLiveEvent<PieceSelectionViewHolderState>()

    /** The flow this screen runs, PICKUP or DELIVERY. */
    abstract fun getState(): String

    val state: String
        @JvmName("getFlowState") get() = getState()

    /** The delivery being worked on. */
    val fragmentBulkArray
        get() = bulkDeliveryArray

    /** All pieces (or handling units) chosen: the success action. */
    abstract fun onSuccess(isPartial: Boolean)

    /** None of the pieces can be handed over or picked up: the failure action. */
    abstract fun onCancel()

    /** Opens the scanner that marks pieces as scanned. */
    abstract fun loadScanner()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RetailFragmentSelectPieceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        registerBaseListeners()
        binding.appToolbar.ivToolbarBack.setOnClickListener(this)
        binding.appToolbar.ivToolbarSearchByScan.setOnClickListener(this)
        binding.tvFooterDelivered.setOnClickListener(this)
        binding.tvFooterUndelivered.setOnClickListener(this)
    }

    override fun getBaseViewModel() = viewModel

    /**
     * Reads from the settings whether this flow may finish partially: partial delivery for
     * DELIVERY, partial pickup for PICKUP.
     */
    fun allowPartial(state: String) {
        allowPartial = when (state) {
            DELIVERY -> RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_PARTIAL_DELIVERY", false)
            PICKUP -> RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_ALLOW_PARTIAL_PICKUP", false)
            else -> false
        }
    }

    /**
     * Reads from the settings whether handling units are used instead of pieces. The one setting
     * covers both flows.
     */
    fun allowHus(state: String) {
        useHus = when (state) {
            DELIVERY, PICKUP -> RiderUtils.getSharedPrefs(requireContext()).getBoolean("shared_pref_use_hus_for_delivery", false)
            else -> false
        }
    }

    /**
     * Builds the screen from the view model's pieces: toolbar, reference number, the list and the
     * quantity chosen. Call after the view model holds the bulk array.
     */
    open fun onSetupView() {
        initializeToolbar()
        binding.tvConsignmentReferenceNumberPartial.text = PartialFlowManager.referenceNumbers
        binding.appToolbar.ivToolbarSearchByScan.toggleVisibleGone(RiderUtils.isPieceLevelScanningEnabled() && !isReadOnly)
        binding.groupQtyDetail.toggleVisibleGone(!useHus)

        mPieceSelectionAdapter = PiecesListAdapter(
            isPartialCase = allowPartial,
            state = state,
            isReverse = viewModel.isReversePickup,
            useHusForDelivery = useHus,
            emitter = pieceSelectionEmitter
        ).also { it.lockActions(isReadOnly) }
        binding.rvPieces.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPieces.adapter = mPieceSelectionAdapter
        mPieceSelectionAdapter?.submitList(ArrayList(if (useHus) viewModel.husDetail else viewModel.pieceDetail))

        pieceSelectionEmitter.observe(viewLifecycleOwner) { onItemCheckedEvent(null) }
    }

    open fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.setText(
            if (state == PICKUP) R.string.pickup_detail_title else R.string.fragment_task_detail_title
        )
    }

    /**
     * Shows the actions that fit the flow. While the unloading swipe is enabled (second flag) and
     * unloading has not started (third flag), only the unloading slider shows. Otherwise a
     * delivery is finished with the delivered / undelivered sliders and a pickup with the footer
     * buttons.
     */
    fun setupButtonAndSliders(state: String, isPartial: Boolean, isDelievery: Boolean) {
        val awaitingUnloading = isPartial && !isDelievery
        binding.sliderUnloading.toggleVisibleGone(awaitingUnloading)
        val useSliders = state == DELIVERY && !awaitingUnloading
        binding.sliderDelivered.toggleVisibleGone(useSliders)
        binding.sliderUndelivered.toggleVisibleGone(useSliders)
        binding.rlTaskDetailFooter.toggleVisibleGone(state == PICKUP && !isReadOnly)
        if (state == PICKUP) {
            binding.tvFooterDelivered.setText(R.string.done)
            binding.tvFooterUndelivered.setText(R.string.pickup_failed)
        }
    }

    /**
     * Records on the bulk array whether the flow ends partially, before success or failure runs.
     */
    fun onPartialUpdate() {
        viewModel.enablePartial(state, allowPartial && isPartial)
    }

    /**
     * A piece was ticked, unticked or had its quantity changed: the total quantity and the footer
     * actions follow the new selection.
     */
    @Subscribe
    fun onItemCheckedEvent(event: ItemCheckedEvent?) {
        try {
            val pieces = mPieceSelectionAdapter?.currentList?.toArrayList() ?: ArrayList()
            binding.tvQtyDetailVal.text = viewModel.sumOfTotalSelectedQuantity(isReadOnly, pieces).toString()
            // the piece status lists follow the selection; the footer and the partial flag are
            // worked out from them
            viewModel.updatePieceStatusListInBulkArray(state, pieces)
            viewModel.checkAndUpdateUiButton(state)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /** A scanned code marks the matching piece (or handling unit) as scanned. */
    override fun resultFound(result: String?) {
        if (!result.isNullOrEmpty()) {
            viewModel.checkAndUpdateResult(result)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_toolbar_back -> onBackPressed()
            R.id.iv_toolbar_search_by_scan -> {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    loadScanner()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_ASK_PERMISSIONS)
                }
            }
            R.id.tv_footer_delivered -> onSuccess(isPartial)
            R.id.tv_footer_undelivered -> onCancel()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadScanner()
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}

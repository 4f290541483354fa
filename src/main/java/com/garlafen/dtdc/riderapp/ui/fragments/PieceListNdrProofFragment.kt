/*
 * Lets the rider record why the first consignment of the stored bulk delivery array could not be
 * delivered: a failure reason and an attempt-proof photo are attached to its open pieces, or to
 * its handling units when a shared preference says so, and the result is written back before the
 * flow moves on. initData reads the bulk array and fills pieceList, which PieceListAdapter shows.
 * The reason and photo screens report back through onReasonSelect and onPhotoSelect.
 * processingPiece is the shared state between these steps: a row's edit action sets it so that the
 * next result changes only that piece, and when it is null every checked piece is changed. On
 * submit, loadNextScreen copies the collected data onto the consignment's own lists, builds the
 * image mapping, saves the array and asks StateMachine which screen to load.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.PieceListAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentPieceNdrProofBinding
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.enums.Status
import com.garlafen.dtdc.riderapp.features.attemptProof.ui.AddAttemptProofFragment
import com.garlafen.dtdc.riderapp.models.AttemptProofMapping
import com.garlafen.dtdc.riderapp.models.AttemptProofMapping.PocImageUrl
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.PieceObject
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.piecewise.OnPhotoSelectListener
import com.garlafen.dtdc.riderapp.ui.fragments.piecewise.OnReasonSelectListener
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ScreenLoader
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.toggleStateAndBackground
import com.garlafen.dtdc.riderapp.utils.toIntOrDefault
import com.garlafen.dtdc.riderapp.utils.updateUndeliveredFailureProofForSinglePiece
import com.garlafen.dtdc.riderapp.utils.updateUndeliveredFailureReasonForSinglePiece
import java.util.UUID

class PieceListNdrProofFragment : RiderFragment(), OnPhotoSelectListener, OnReasonSelectListener {

    /**
     * The first consignment of the bulk array, set in initData; its lists are the ones
     * loadNextScreen updates.
     */
    var processingConsignment: Consignment? = null
    private lateinit var binding: FragmentPieceNdrProofBinding
    private lateinit var proofFragment: AddAttemptProofFragment
    private lateinit var undelieverdFragment: UndeliveredSelectReasonFragment
    private lateinit var adapter: PieceListAdapter
    /**
     * A new list made by filtering, but its elements are the same objects that were read from the
     * consignment in initData.
     */
    private var pieceList: MutableList<PieceObject>? = mutableListOf()
    /**
     * When null, reason and photo results apply to every checked piece; when set, only this piece
     * is updated.
     */
    private var processingPiece: PieceObject? = null
    private var useHusForDelivery = false

    companion object {
        const val TAG = "PieceListNdrProofFragment"
        const val SELECTED_PHOTO_PATH = "selected_photo_path"
        const val SELECTED_REASON = "selected_reason"

        @JvmStatic
        fun newInstance() = PieceListNdrProofFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPieceNdrProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initData, because initData uses it to choose between the
        // handling-unit list and the piece list.
        useHusForDelivery = shouldUseHUsForDelivery()
        initData()
        setupView()
        setupRecyclerView()
    }

    private fun initData() {
        proofFragment = AddAttemptProofFragment.newInstance()
        proofFragment.setOnPhotoSelectListener(this)

        undelieverdFragment = UndeliveredSelectReasonFragment.newInstance()
        undelieverdFragment.setOnReasonSelectListener(this)

        val bulkDeliveryArray = getBulkDeliveryArray()
        // first() throws if the consignments list is present but empty.
        processingConsignment = bulkDeliveryArray?.consignments?.first()
        pieceList = if (useHusForDelivery) {
            // In handling-unit mode only entries that are not yet checked are listed.
            processingConsignment?.hu_status_list?.filter { !it.isChecked }?.toMutableList()
        } else {
            // In piece mode a piece stays in the list while its quantity string differs from
            // totalQuantity, ignoring case. For example, quantity "1" of "3" stays, and "3" of "3"
            // is dropped.
            processingConsignment?.piece_status_list?.filter { !it.quantity.equals(it.totalQuantity, ignoreCase = true) }?.toMutableList()
        }
        // Every listed piece starts out selected, so the bulk reason and photo actions cover all
        // of them by default.
        pieceList?.forEach { it.isChecked = true }
    }

    private fun shouldUseHUsForDelivery(): Boolean {
        return RiderUtils.getSharedPrefs(context).getBoolean("shared_pref_use_hus_for_delivery", false)
    }

    private fun setupRecyclerView() {
        // The header checkbox is ticked only when every row is checked. With 2 of 3 rows checked
        // it is unticked and reads "2 Selected". A row's photo or reason action passes that
        // piece's current value to the target screen and sets processingPiece.
        adapter = PieceListAdapter(onListUpdateListener = { updatedList ->
            binding.checkbox.isChecked = updatedList.all { it.isChecked }
            binding.checkbox.text = "${updatedList.count { it.isChecked }} Selected"
        }, onPhotoEdit = { pieceObjectForProof ->
            processingPiece = pieceObjectForProof
            val bundle = Bundle().apply {
                putString(SELECTED_PHOTO_PATH, processingPiece?.photo_path)
            }
            proofFragment.arguments = bundle
            openAttemptProofScreen()
        }, onReasonEdit = { pieceObjectForReason ->
            processingPiece = pieceObjectForReason
            val bundle = Bundle().apply {
                putString(SELECTED_REASON, processingPiece?.failure_reason)
            }
            undelieverdFragment.arguments = bundle
            openAddReasonScreen()
        })
        binding.listView.adapter = adapter
        adapter.submitList(pieceList)

    }

    private fun setupView() {
        initializeToolbar()
        // All pieces start checked, so this first count equals the list size.
        binding.checkbox.text = "${pieceList?.count { it.isChecked }} Selected"
        binding.checkbox.setOnClickListener {
            val isChecked = binding.checkbox.isChecked
            // Ticking or unticking the header sets every piece to that state, then resubmits the
            // list and refreshes the count.
            pieceList?.forEach { it.isChecked = isChecked }
            adapter.submitList(pieceList)
            binding.checkbox.text = "${pieceList?.count { it.isChecked }} Selected"
        }

        binding.btnAddAttemptProof.setOnClickListener {
            if (isAnyPieceSelected()) openAttemptProofScreen()
        }

        binding.btnAddReason.setOnClickListener {
            if (isAnyPieceSelected()) openAddReasonScreen()
        }

        binding.btnSubmit.setOnClickListener {
            // Submitting needs both a photo and a reason on every row the adapter holds, checked
            // or not.
            val isValid = adapter.getData().all {
                !it.photo_path.isNullOrEmpty() && !it.failure_reason.isNullOrEmpty()
            }

            // The shared preference can let incomplete data through to the next screen.
            if (!isValid && !isIncompleteDataAllowed()) {
                showToast(getString(R.string.select_proof_ndr_error))
            } else {
                loadNextScreen()
            }
        }
    }

    private fun isAnyPieceSelected(): Boolean {
        if (adapter.getCheckedItemCount() == 0) {
            showToast(getString(R.string.select_piece_error))
            return false
        }
        return true
    }
    private fun loadNextScreen() {
        val bulkDeliveryArray = getBulkDeliveryArray() ?: BulkArray()
        // Any status other than "attempted", ignoring case, is treated as a partial delivery and
        // marked delivered. "Attempted" goes the UNDELIVERED way.
        val isPartialDelivery = !bulkDeliveryArray.status.equals("attempted", ignoreCase = true)

        if (isPartialDelivery) {
            bulkDeliveryArray.status = "delivered"
            bulkDeliveryArray.consignments.forEach { it.status = "delivered" }
        }

        // Update main PieceLists with NDRs and Images
        if (useHusForDelivery) {
            // The consignment's full list is updated, not just the filtered copy, by matching each
            // entry against pieceList by its number.
            bulkDeliveryArray.consignments[0].hu_status_list.forEach { pieceObj ->
                setNDRandProodDataToPieceObject(pieceObj)
            }
        } else {

            bulkDeliveryArray.consignments[0].piece_status_list.forEach { pieceObj ->
                setNDRandProodDataToPieceObject(pieceObj)
            }
        }
        val pocUrlList = generateImageUrlList()

        // Only proof-of-attempt images are sent from this flow, so the video list is always
        // empty.
        bulkDeliveryArray.consignments[0].attemptProofMapping = AttemptProofMapping(pocImageUrls = pocUrlList, pocVideoUrls = arrayListOf())

        // The consignment and the bulk array both record the partial flag before the array is
        // saved.
        bulkDeliveryArray.consignments[0].isIs_partial_delivery = isPartialDelivery
        bulkDeliveryArray.partialDelivery = isPartialDelivery
        setBulkDeliveryArray(bulkDeliveryArray)

        // The COD check only affects the route in the partial-delivery branch; the UNDELIVERED
        // branch passes false.
        val isCodPresent = RiderUtils.isCodPresent(bulkDeliveryArray.consignments)

        val screen = if (isPartialDelivery) {
            StateMachine.nextScreenToLoad(
                    Screens.DELIVERY_TASK_DETAILS_SCREEN,
                    Status.DELIVERED,
                    getDeliveryProcessValues(),
                    isCodPresent,
                    null
            )
        } else {
            StateMachine.nextScreenToLoad(
                    Screens.DELIVERY_TASK_DETAILS_SCREEN,
                    Status.UNDELIVERED,
                    getDeliveryProcessValues(), false, null
            )
        }
        bulkDeliveryArray.bulk_id = UUID.randomUUID().toString()
        // This clears the flag that openAddReasonScreen and openAttemptProofScreen set while the
        // sub-screens were in use.
        bulkDeliveryArray.isPieceWiseNdrFlow = false
        ScreenLoader.loadNextScreen(riderActivity, this, screen)
    }

    private fun generateImageUrlList(): MutableList<PocImageUrl> {
        // The first pass makes one entry for each distinct photo path, seeded with the first
        // piece's hu_number or, failing that, its reference_number.
        val pocImageUrlList = pieceList?.filter { !it.photo_path.isNullOrEmpty() }?.distinctBy { it.photo_path }?.map {
            PocImageUrl(count = 1, referenceNumberList = mutableSetOf(it.hu_number ?: it.reference_number.toString()),
                        photoPath = it.photo_path.toString())
        }?.toMutableList()!!

        // The second pass adds each photo-bearing piece's number to the entry that has the same
        // path. Because the list is a set, the seeding number is not added twice. For example,
        // pieces A and B sharing path p and piece C with path q give two entries, {A,B} and {C},
        // each with count 1.
        pieceList?.filter { !it.photo_path.isNullOrEmpty() }?.forEach {
            val referenceNumber = it.hu_number ?: it.reference_number
            if (!pocImageUrlList.isNullOrEmpty()) {
                val matchingItem = pocImageUrlList.find { pocImage -> pocImage.photoPath == it.photo_path }
                val index = matchingItem?.let { pocImageUrlList.indexOf(it) } ?: -1
                matchingItem?.referenceNumberList?.add(referenceNumber.toString())
                if (matchingItem != null) {
                    pocImageUrlList[index] = matchingItem
                }
            } else {
                pocImageUrlList.add(PocImageUrl(count = 1, referenceNumberList = mutableSetOf(referenceNumber.toString()), photoPath = it.photo_path.toString()))
            }
        }
        return pocImageUrlList
    }

    private fun setNDRandProodDataToPieceObject(pieceObj: PieceObject) {
        // A working piece matches if either its hu_number or its reference_number equals the
        // entry's hu_number, or its reference_number when hu_number is null.
        val referenceNumber = pieceObj.hu_number ?: pieceObj.reference_number
        val processingPiece = pieceList?.find {
            it.hu_number == referenceNumber || it.reference_number == referenceNumber
        }
        processingPiece?.let {
            pieceObj.failure_reason_id = it.failure_reason_id
            pieceObj.failure_reason = it.failure_reason
            pieceObj.photo_path = it.photo_path
            pieceObj.worker_comment = it.worker_comment
            // Each matched entry asks for one image. It is also marked not delivered when its
            // quantity converts to 0 through toIntOrDefault.
            pieceObj.required_image_count = 1
            if (it.quantity.toIntOrDefault() == 0) {
                pieceObj.isDelivered = false
            }
        }
    }

    private fun openAddReasonScreen() {
        // The bulk array is flagged as being in the piece-wise failure flow before the reason
        // screen opens.
        setPieceWiseNdrFlowInBulkArray()
        riderActivity?.apply {
            val localSupportFragmentManager = supportFragmentManager
            switchFragment(
                    localSupportFragmentManager,
                    undelieverdFragment,
                    getString(R.string.fragment_undelivered_select_reason_tag),
                    "ADD"
            )
        }
    }

    private fun openAttemptProofScreen() {
        setPieceWiseNdrFlowInBulkArray()
        riderActivity?.apply {
            val localSupportFragmentManager = supportFragmentManager
            switchFragment(
                    localSupportFragmentManager,
                    proofFragment,
                    getString(R.string.fragment_add_attemp_proof),
                    "ADD"
            )
        }
    }

    /**
     * This does nothing when no bulk array is stored.
     */
    private fun setPieceWiseNdrFlowInBulkArray() {
        getBulkDeliveryArray()?.let {
            it.isPieceWiseNdrFlow = true
            setBulkDeliveryArray(it)
        }
    }

    /**
     * While this screen is visible, back removes it and returns TAG; otherwise the parent handles
     * it.
     */
    override fun onBackPressed(): String {
        if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            return TAG
        } else {
            return super.onBackPressed()
        }
    }

    private fun setTripBtnTextAndToggleState(enable: Boolean, text: String) {
        binding.btnSubmit.toggleStateAndBackground(enable)
        binding.btnSubmit.text = text
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.unsuccessful_attempt)
        binding.appToolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * In single-piece mode the piece is updated in place and written back at its index, then
     * processingPiece is cleared so the next result is bulk again. In bulk mode every checked
     * piece receives the photo and comment, and the list is resubmitted.
     */
    override fun onPhotoSelect(photopath: String, comment: String?) {
        if (processingPiece != null) {
            val index = pieceList?.indexOf(processingPiece)
            processingPiece?.updateUndeliveredFailureProofForSinglePiece(photopath, comment)
            index?.let {
                pieceList?.set(it, processingPiece!!)
            }
            processingPiece = null
        } else {
            pieceList?.forEach { if (it.isChecked) it.updateUndeliveredFailureProofForSinglePiece(photopath, comment) }
            adapter.submitList(pieceList)
        }
    }

    /**
     * This follows the same single-piece and bulk rules as onPhotoSelect, but for the failure
     * reason and its id.
     */
    override fun onReasonSelect(reason: String, reasonId: String) {
        if (processingPiece != null) {
            val index = pieceList?.indexOf(processingPiece)
            processingPiece?.updateUndeliveredFailureReasonForSinglePiece(reason, reasonId)
            index?.let {
                pieceList?.set(it, processingPiece!!)
            }
            processingPiece = null
        } else {
            pieceList?.forEach { if (it.isChecked) it.updateUndeliveredFailureReasonForSinglePiece(reason, reasonId) }
            adapter.submitList(pieceList)
        }
    }

    /**
     * The preference defaults to false, so by default submit requires a photo and a reason on
     * every piece.
     */
    fun isIncompleteDataAllowed(): Boolean {
        val sharedPrefs = RiderUtils.getSharedPrefs(riderActivity)
        return sharedPrefs.getBoolean("ALLOW_INCOMPLE_PIECE_LEVEL_NDR_ATTEMPT", false)
    }
}

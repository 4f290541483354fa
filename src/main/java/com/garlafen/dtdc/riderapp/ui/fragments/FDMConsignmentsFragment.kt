/*
 * Shows the consignments of one manifest as a checkable list and lets the rider accept or reject
 * the checked ones. The manifest comes in as a parcelable argument and is turned into a lazily
 * built item list, which is handed to the adapter as a fresh copy on each update. Accept and
 * Reject open a confirmation dialog; its Yes shows a loader and asks the view model to change the
 * status. The view model's state then removes the checked items or shows an error, and the
 * fragment removes itself once no items are left.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.FDMConsignmentItem
import com.garlafen.dtdc.riderapp.adapters.FDMConsignmentsListAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentFdmConsignmentsBinding
import com.garlafen.dtdc.riderapp.fdm.FDMState
import com.garlafen.dtdc.riderapp.fdm.FDMViewModel
import com.garlafen.dtdc.riderapp.models.ManifestDetail
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.dialogs.GenericAlertDialog
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class FDMConsignmentsFragment : RiderFragment() {

  companion object {

    const val ARG_MANIFEST_DETAIL = "ARG_MANIFEST_DETAIL"

    val TAG: String = "FDMConsignmentsFragment"

    @JvmStatic
    fun newInstance(manifestDetail: ManifestDetail?) = FDMConsignmentsFragment().apply {
      arguments = Bundle().apply {
        putParcelable(ARG_MANIFEST_DETAIL, manifestDetail)
      }
    }
  }

  private lateinit var binding: FragmentFdmConsignmentsBinding
  private var manifestDetail: ManifestDetail? = null
  private lateinit var fdmConsignmentAdapter: FDMConsignmentsListAdapter
  private val viewModel: FDMViewModel by viewModel()

  /**
   * Built on first access, in onViewCreated, after onCreate has read the argument; touching it
   * earlier would cache an empty list for good. A null manifest or a null consignment list gives
   * an empty list.
   */
  private val fdmConsignmentItem: ArrayList<FDMConsignmentItem> by lazy {
    arrayListOf<FDMConsignmentItem>().apply {
      addAll(manifestDetail?.consignments?.map { consignment ->
        FDMConsignmentItem(consignment)
      } ?: run { listOf() })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing argument leaves manifestDetail null, which later shows up as an empty list and
      // an empty manifest number.
      manifestDetail = it.getParcelable(ARG_MANIFEST_DETAIL)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFdmConsignmentsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag is read once and picks both the toolbar title and the prompt's wording, DRS for LTL
    // workers and FDM otherwise.
    val isLtlWorker = viewModel.findLTLWorker()
    setupToolbar(isLtlWorker)
    observeListener()
    // Must run before any listener below can fire, because they all use the lateinit adapter it
    // creates.
    setupRecyclerView()
    binding.txtConsignmentCount.text = fdmConsignmentItem.size.toString()
    binding.textView8.text = "Select all consignments part of the ${if (isLtlWorker) "DRS" else "FDM"} to accept"
    binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
      fdmConsignmentAdapter.changeCheckedForAll(isChecked)
    }
    binding.btnAccept.setOnClickListener {
      if (isAnyItemChecked()) {
        // Accept sends the checked items as accepted with no rejected ones; Reject below sends
        // them the other way round.
        showAcceptConfirmationDialog(listOf(), acceptedConsignments = fdmConsignmentAdapter.getCheckedConsignments(), isRejected = false)
      } else {
        showItemNotSelectedError()
      }
    }
    binding.btnReject.setOnClickListener {
      if (isAnyItemChecked()) {
        showAcceptConfirmationDialog(fdmConsignmentAdapter.getCheckedConsignments(), listOf(), isRejected = true
        )
      } else {
        showItemNotSelectedError()
      }
    }
  }

  private fun observeListener() {
    viewModel.uiStateListener.observe(viewLifecycleOwner) { state ->
      when (state) {
        is FDMState.ShowError -> {
          RiderUtils.removeLoader(riderActivity)
          Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
        }
        is FDMState.OnChangeFDMStatusSuccess -> {
          RiderUtils.removeLoader(riderActivity)
          // Relies on the adapter still holding the same checked items as when the request was
          // sent. For example, 5 items with 2 checked leave 3, and the count shows 3.
          fdmConsignmentItem.removeAll(fdmConsignmentAdapter.getCheckedConsignments().toSet())
          updateList(updatedList = fdmConsignmentItem)
          showShortToast(msg = if (state.isRejected) "FDM Rejected" else "FDM Accepted")
          // When some consignments failed, the dialog decides the exit instead, so an empty list
          // is only removed directly when there were no failures.
          if (state.failureArray.isNullOrEmpty().not()) {
            showFailureConsignmentsDialog(manifestDetail?.manifestNumber ?: "")
          } else if (fdmConsignmentItem.size == 0) {
            removeSelf(riderActivity, this)
          }
        }

        is FDMState.RemoveSelfFragment -> {
          // Only removes the fragment while it is still attached to a rider activity.
          if (riderActivity != null) {
            removeSelf(riderActivity, this)
          }
        }
      }
    }
  }

  private fun showItemNotSelectedError() {
    val snackBar = Snackbar.make(
      binding.btnAccept,
      "Please select at least one consignment",
      Snackbar.LENGTH_SHORT
    )
    // Anchoring keeps the snackbar above the Accept button instead of over it.
    snackBar.anchorView = binding.btnAccept
    snackBar.show()
  }

  private fun isAnyItemChecked(): Boolean {
    return fdmConsignmentAdapter.getCheckedConsignments().isNotEmpty()
  }

  private fun showAcceptConfirmationDialog(rejectedConsignments: List<FDMConsignmentItem>,
      acceptedConsignments: List<FDMConsignmentItem>, isRejected: Boolean
  ) {
    // The total is the manifest's original count, not the rows left on screen. With 10
    // consignments, 3 handled earlier and 2 checked, it reads "are 10 out of which 2".
    val msg: String = if (isRejected) {
      "Total consignments under ${manifestDetail?.manifestNumber} are ${getOriginalConsignmentsNumbers()} out of which ${getCheckedConsignmentsNumbers()} will be rejected. Do you wish to proceed?"
    } else {
      "Total consignments under ${manifestDetail?.manifestNumber} are ${getOriginalConsignmentsNumbers()} out of which ${getCheckedConsignmentsNumbers()} will be accepted. Do you wish to proceed?"
    }

    GenericAlertDialog.newInstance("Confirmation", msg, "Yes", "No")
      .setOnPositiveButtonClickListener {
        // A null manifest sends an empty manifest number.
        val manifestNumber = manifestDetail?.manifestNumber ?: ""
        changeFDMStatus(
          manifestNumber = manifestNumber,
          rejectedConsignments = rejectedConsignments,
          acceptedConsignments = acceptedConsignments,
          isRejected = isRejected
        )
      }
      .show(childFragmentManager, GenericAlertDialog.TAG)
  }

  private fun getCheckedConsignmentsNumbers(): Int {
    return fdmConsignmentAdapter.getCheckedConsignments().size
  }

  private fun getOriginalConsignmentsNumbers(): Int {
    return manifestDetail?.consignments?.size ?: 0
  }

  private fun changeFDMStatus(manifestNumber: String, rejectedConsignments: List<FDMConsignmentItem>,
      acceptedConsignments: List<FDMConsignmentItem>, isRejected: Boolean
  ) {
    // The loader shown here is taken down by the ShowError or success branch in observeListener.
    RiderUtils.showLoader(riderActivity)
    viewModel.changeFDMStatus(
      manifestNumber = manifestNumber,
      rejectedCns = rejectedConsignments.map { consignment -> consignment.consignmentNumber },
      acceptedCns = acceptedConsignments.map { consignment -> consignment.consignmentNumber },
      isRejected = isRejected
    )
  }

  private fun showFailureConsignmentsDialog(manifestNumber: String) {
    GenericAlertDialog.newInstance(
      "FDM Update",
      "Some Consignments have been removed from the list as they are cancelled from $manifestNumber",
      "Ok", cancelable = false
    ).setOnPositiveButtonClickListener {
      // Reached after the success branch has already removed the checked items. An empty list
      // exits through the view model's RemoveSelfFragment state rather than by a direct removal.
      if (fdmConsignmentItem.size == 0) {
        viewModel.removeSelf()
      }
    }.show(riderActivity.supportFragmentManager, GenericAlertDialog.TAG)
  }

  private fun setupRecyclerView() {
    // The adapter reports a Boolean that is mirrored onto the select-all box, keeping it in step
    // with per-item checks.
    fdmConsignmentAdapter = FDMConsignmentsListAdapter {
      binding.cbSelectAll.isChecked = it
    }

    binding.rvFDMConsignments.let { recyclerView ->
      recyclerView.setHasFixedSize(true)
      recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
      recyclerView.adapter = fdmConsignmentAdapter
    }
    updateList(fdmConsignmentItem)
  }

  private fun updateList(updatedList: ArrayList<FDMConsignmentItem>) {
    // A new ArrayList is passed each time, so the list the adapter holds is never the one that
    // removeAll later changes in place.
    fdmConsignmentAdapter.submitList(ArrayList(updatedList))
    binding.txtConsignmentCount.text = updatedList.size.toString()
  }

  private fun setupToolbar(isLtlWorker: Boolean) {
    binding.scanFragmentToolbar.tvToolbarLabel.text =
      getString(if (isLtlWorker) R.string.drs_consignments else R.string.fdm_consignments)
    binding.scanFragmentToolbar.ivToolbarBack.setOnClickListener {
      onBackPressed()
    }
  }

  /**
   * Returns the scan fragment's tag after removing itself, and an empty string when the fragment
   * is not visible and nothing happens.
   */
  override fun onBackPressed(): String {
    if (isVisible) {
      removeSelf(riderActivity, this)
      return FDMScanFragment.TAG
    }
    return ""
  }
}

/*
 * Shows the manifest details fetched by FDMViewModel as a list with a count in the header, and
 * opens FDMScanFragment for a tapped item. onViewCreated starts observing the view model's UI
 * state first, then fills in the toolbar and builds the adapter, and only then asks for the data,
 * so the list exists before any success state needs it. The toolbar wording switches between DRS
 * and FDM text depending on findLTLWorker. Refresh runs the same fetch again, and back removes the
 * fragment and hides the activity's fragment container.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.adapters.FDMAcceptanceListAdapter
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentFdmAcceptanceBinding
import com.garlafen.dtdc.riderapp.fdm.FDMState
import com.garlafen.dtdc.riderapp.fdm.FDMViewModel
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class FDMAcceptanceFragment : RiderFragment() {

    private lateinit var binding: FragmentFdmAcceptanceBinding
    private lateinit var fdmAdapter: FDMAcceptanceListAdapter

    /**
     * The view model is supplied by Koin through the viewModel() delegate and is tied to this
     * fragment.
     */
    private val viewModel: FDMViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance() = FDMAcceptanceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFdmAcceptanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeListener()
        setupToolbar()
        setupRecyclerView()
        fetchFDMDetails()
    }

    private fun observeListener() {
        registerBaseListeners()
        // Observing with viewLifecycleOwner ends delivery when the fragment's view is destroyed,
        // so the binding is not touched after that.
        viewModel.uiStateListener.observe(viewLifecycleOwner) {
            when (it) {
                is FDMState.ShowError -> {
                    Toast.makeText(context, it.message.toString(), Toast.LENGTH_LONG).show()
                }

                is FDMState.OnFetchManifestDetailSuccess -> {
                    fdmAdapter.submitList(it.details)
                    // The header shows how many details arrived, so a list of three gives "3".
                    binding.txtHeaderCounter.text = "${it.details.size}"
                }

                else -> {}
            }
        }
    }

    private fun fetchFDMDetails() {
        viewModel.fetchFDMDetails()
    }

    private fun setupRecyclerView() {
        // The adapter passes the tapped item to FDMScanFragment.newInstance, and that fragment
        // replaces this one.
        fdmAdapter = FDMAcceptanceListAdapter {
            getRiderActivity().switchFragment(FDMScanFragment.newInstance(it), FDMScanFragment.TAG, "REPLACE")
        }
        binding.rvFDMItems.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = fdmAdapter
        }
    }

    private fun setupToolbar() {
        val isLtlWorker = viewModel.findLTLWorker()
        if (isLtlWorker) {
            binding.toolbarView.tvToolbarLabel.text = getString(R.string.main_landing_drs_acceptance)
            binding.txtAvailable.text = getString(R.string.available_drs)
        } else {
            binding.toolbarView.tvToolbarLabel.text = getString(R.string.main_landing_fdm_acceptance)
            binding.txtAvailable.text = getString(R.string.available_fdm)
        }
        binding.toolbarView.apply {
            ivToolbarBack.setOnClickListener {
                onBackPressed()
            }
            ivToolbarRefresh.visibility = View.VISIBLE
            ivToolbarRefresh.setOnClickListener {
                // Refreshing reuses the initial fetch, so its result reaches the same observer and
                // replaces the list.
                fetchFDMDetails()
            }
        }
    }

    override fun getBaseViewModel(): BaseVM {
        return viewModel
    }

    override fun onBackPressed(): String {
        removeSelf(getRiderActivity(), this)
        (getRiderActivity() as MainLandingActivity).toggleFragmentContainerOff()
        // Returns the FDM acceptance label even when the toolbar showed the DRS wording.
        return getString(R.string.main_landing_fdm_acceptance)
    }
}

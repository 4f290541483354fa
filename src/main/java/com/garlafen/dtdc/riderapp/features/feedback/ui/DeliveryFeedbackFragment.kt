/*
 * Shows a feedback form for the first consignment of the current bulk delivery and lets the rider
 * pick one reason for a star rating before submitting. The flow runs from the rating bar to the
 * view model to the adapter. Each rating change asks the view model for reasons, and each
 * `ShowFeedbackReasons` state swaps in a new adapter. That adapter reports picks back through
 * `feedBackSelected`. `selectedFeedBackData` and `isFeedbackSelected` are set by that callback,
 * cleared on every rating change, and read on submit. After `OnSubmitSuccess`, `StateMachine`
 * chooses the next screen.
 */
package com.garlafen.dtdc.riderapp.features.feedback.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.base.BaseVM
import com.garlafen.dtdc.riderapp.databinding.FragmentDeliveryFeedbackBinding
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.features.feedback.data.models.DeliveryFeedBackResponse
import com.garlafen.dtdc.riderapp.features.feedback.data.models.FeedBackData
import com.garlafen.dtdc.riderapp.features.feedback.data.models.SubmitDeliveryFeedbackRequest
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.ScreenLoader
import com.garlafen.dtdc.riderapp.utils.StateMachine
import com.garlafen.dtdc.riderapp.utils.getDeliveryStatus
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date

class DeliveryFeedbackFragment : RiderFragment(), OnFeedBackSelected {

    private lateinit var binding: FragmentDeliveryFeedbackBinding
    private var consignment: Consignment? = null
    /**
     * Kept in step with `selectedFeedBackData`, so that `onSubmitSelected` can check it before
     * dereferencing the data with `!!`.
     */
    private var isFeedbackSelected: Boolean = false
    private var selectedFeedBackData: FeedBackData? = null

    private val viewModel: DeliveryFeedbackViewModel by viewModel()
    override fun getBaseViewModel(): BaseVM = viewModel

    companion object {
        @JvmStatic
        fun newInstance() = DeliveryFeedbackFragment()

        const val TAG = "DeliveryFeedbackFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentDeliveryFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before `initViews`, which dereferences `consignment` with `!!`. Only the first
        // consignment of the bulk delivery is shown and submitted.
        consignment = bulkDeliveryArray!!.consignments[0]
        initViews()
        registerBaseListeners()
        initUiListeners()
    }

    private fun initUiListeners() {
        // Only these two states are acted on. Any other `UIState` from the view model is ignored
        // here.
        viewModel.uiStateListener.observe(viewLifecycleOwner, Observer { uiState ->
            when (uiState) {

                is DeliveryFeedbackState.ShowFeedbackReasons -> {
                    showFeedbackReasons(uiState.feedbackReasonsResponse)
                }
                is DeliveryFeedbackState.OnSubmitSuccess -> {
                    loadNextScreen()
                }
            }
        })
    }

    private fun showFeedbackReasons(deliveryFeedBackResponse: DeliveryFeedBackResponse) {
        // Passing `this` as the `OnFeedBackSelected` listener routes row picks into
        // `feedBackSelected`.
        val adapter = DeliveryFeedbackAdapter(
            requireActivity(), deliveryFeedBackResponse.feedbackData, this
        )
        binding.rvFeedback.adapter = adapter
    }

    private fun initViews() {
        initToolbar()
        binding.tvConsignmentReferenceNumber.text = consignment!!.reference_number.toString()
        // Uses the device's current date with day, abbreviated month name and four-digit year, in
        // the default locale.
        val date = SimpleDateFormat("dd MMM yyyy").format(Date())
        binding.tvCustomerName.text = consignment!!.customer_id.toString()
        binding.tvDate.text = date.toString()
        binding.tvRiderName.text =
            RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "")
        // Reasons for a rating of "1" are loaded before the rider touches the rating bar.
        viewModel.fetchFeedbackReasons("1")
        binding.customerRating.setOnRatingBarChangeListener { _, rating, _ ->
            val stars = rating.toInt()
            if (stars == 4 || stars == 5) {
                binding.tvTextReview.text = requireActivity().getString(R.string.what_went_well)
            } else {
                binding.tvTextReview.text =
                    requireActivity().getString(R.string.what_can_we_do_better)
            }
            // Clearing the pick forces a new choice from the freshly loaded list, so a reason from
            // the previous rating's list is never submitted.
            selectedFeedBackData = null
            isFeedbackSelected = false
            viewModel.fetchFeedbackReasons(stars.toString())
        }

        binding.btnSubmit.setOnclickListenerWithDebounce {
            onSubmitSelected()
        }
    }

    private fun initToolbar() {
        binding.toolbarHolder.tvToolbarLabel.text = getString(R.string.add_feedback_title)
        binding.toolbarHolder.ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): String {
        // The fragment is removed only while visible. `TAG` is returned either way to identify
        // this screen to the caller.
        if (isVisible) removeSelf(activity as RiderActivity, this)
        return TAG
    }

    private fun onSubmitSelected() {
        if(isFeedbackSelected) {
            // The raw float from the bar is sent, so half-stars are not truncated here as they are
            // in the listener.
            val rating = binding.customerRating.rating
            // Only one reason is ever sent, as a one-element id list together with its name.
            val request = SubmitDeliveryFeedbackRequest(rating, selectedFeedBackData!!.name, listOf(selectedFeedBackData!!.id), consignment!!.task_id, null, "", consignment!!.reference_number)
            viewModel.submitFeedback(request)
        } else {
            showToast(R.string.no_option_selected)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            (activity as RiderActivity).setCurrentScreen(activity as Activity, "DeliveryFeedbackFragment", "DeliveryFeedbackFragment")
        }
    }

    override fun feedBackSelected(feedBackData: FeedBackData?) {
        // The last reason picked overwrites any earlier one; null means it was unchecked.
        selectedFeedBackData = feedBackData
        isFeedbackSelected = feedBackData != null
    }

    private fun loadNextScreen() {
        val screensEnum = Screens.DELIVERY_FEEDBACK
        // The status of the whole bulk delivery, together with this screen's enum, decides which
        // fragment `StateMachine` returns.
        val orderStatus = bulkDeliveryArray!!.getDeliveryStatus()!!
        val nextFragment =  StateMachine.nextScreenToLoad(screensEnum, orderStatus, deliveryProcessValues, false, null)
        ScreenLoader.loadNextScreen(riderActivity, this, nextFragment)
    }
}

/*
 * Shows the rider's return-to-branch consignments. Once the view is inflated and bound, a loader
 * is shown and a tagged network request is fired. The result arrives back through EventBus as a
 * success or error event, which is matched by that tag. EventBus registration lasts from
 * onViewCreated to onDestroyView. Both the done button and the toolbar back control route through
 * onBackPressed, which removes the fragment and hides its container.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.RtbListAdapter
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ReferenceNumbers
import com.garlafen.dtdc.riderapp.models.RtbConsignmentCallResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.RiderUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReturnToBranchFragment : RiderFragment() {

    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    private lateinit var unbinder: Unbinder
    @BindView(R.id.toolbar)
    lateinit var rtbToolbar : Toolbar
    @BindView(R.id.rtb_consignments_list)
    lateinit var rtbRecyclerView : RecyclerView
    @BindView(R.id.rtb_tv_consignment_count)
    lateinit var rtbTvConsignmentCount: TextView
    @BindView(R.id.rtb_done)
    lateinit var rtbDone : Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_return_to_branch, container, false)
        // Binding must happen here because the lateinit view fields below are first read in
        // onViewCreated and would throw if still unbound.
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initializeToolbar()
        fetchData()
        rtbDone.setOnClickListener { onBackPressed() }
    }

    private fun initializeToolbar() {
        val tvToolbarLabel = rtbToolbar.findViewById<TextView>(R.id.tv_toolbar_label)
        val ivToolbarBack = rtbToolbar.findViewById<LinearLayout>(R.id.iv_toolbar_back)
        tvToolbarLabel.text = getString(R.string.rtb_toolbar_title)
        ivToolbarBack.setOnClickListener { onBackPressed() }
    }

    private fun fetchData() {
        RiderUtils.showLoader(context)
        // The tag string is the only link to the handlers below; it must equal the literal in both
        // when branches, or the response is ignored.
        RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.getRtbConsignments(HeaderGenerator.createHeaderMap(context)), "GET_RTB_CONSIGNMENTS_TAG", null, null)
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // Events are handled whenever the fragment's view exists, so a response that lands
        // while paused still fills the list and clears the loader.
        if(view != null){
            when (retrofitSuccessEvent.tag) {
                "GET_RTB_CONSIGNMENTS_TAG" -> {
                    // The loader is cleared before the body is read, so it is already gone even if
                    // the cast below throws.
                    RiderUtils.removeLoader(context)
                    // The cast assumes the body is an RtbConsignmentCallResponse; a null or
                    // differently typed body throws here.
                    val response = retrofitSuccessEvent.response.body() as RtbConsignmentCallResponse
                    val list = response.data
                    // The count shows the list size, so five consignments display as "5".
                    rtbTvConsignmentCount.text = list.size.toString()
                    setupRecyclerView(list)
                }
            }
        }
    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        if(view != null){
            when (retrofitErrorEvent.tag) {
                "GET_RTB_CONSIGNMENTS_TAG" -> {
                    RiderUtils.removeLoader(context)
                    // On failure the count is reset to "0" and the reason is toasted, while any
                    // list already shown stays in place.
                    rtbTvConsignmentCount.text = "0"
                    showToast(retrofitErrorEvent.apiError.reason)
                }
            }
        }
    }

    private fun setupRecyclerView(list: List<ReferenceNumbers>) {
        // Each success builds a fresh adapter and layout manager, which replaces whatever the list
        // showed before.
        val adapter = RtbListAdapter(list)
        rtbRecyclerView.layoutManager = LinearLayoutManager(context)
        rtbRecyclerView.adapter = adapter
    }

    override fun onBackPressed(): String {
        // The cast on the next line requires the host to be MainLandingActivity. The returned tag
        // identifies this fragment to the caller.
        removeSelf(riderActivity, this)
        (context as MainLandingActivity).toggleFragmentContainerOff()
        return "RTB_FRAGMENT_TAG"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and unregistering here stop later events from touching views that no longer
        // exist.
        unbinder.unbind()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

}

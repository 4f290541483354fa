/*
 * Open base screen for choosing a reason from a list. onViewCreated loads the LTL delivery config
 * from shared preferences, hides the select-reasons label and wires the toolbar back button.
 * Subclasses fill the reason list, title and selected reason, then call setRecyclerView with a
 * list and a selection listener.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlafen.dtdc.riderapp.adapters.DeliveredReasonAdapter
import com.garlafen.dtdc.riderapp.databinding.FragmentGenericReasonBinding
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.LtlDeliveryConfig
import com.garlafen.dtdc.riderapp.models.LtlReason

open class GenericReasonFragment : RiderFragment() {
    /**
     * Valid only after onCreateView; the views that onViewCreated and setRecyclerView use come
     * from it.
     */
    protected lateinit var binding: FragmentGenericReasonBinding
    protected lateinit var ltlDeliveryConfig: LtlDeliveryConfig
    protected lateinit var reasonList: List<LtlReason>
    protected lateinit var title: String
    protected var selectedReason: LtlReason? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenericReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading ltlDeliveryConfig before this assignment throws
        // UninitializedPropertyAccessException.
        ltlDeliveryConfig = appSharedPrefManger.ltlDeliveryConfig
        binding.tvSelectReasons.isGone = true
        binding.appToolbar.ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    protected fun setRecyclerView(
        reasonList: List<LtlReason>,
        listener: ReasonSelectedListener
    ) {
        // Each call installs a new layout manager and a new adapter, replacing any list shown
        // before, so it must not run before onCreateView.
        binding.rvReasons.layoutManager = LinearLayoutManager(context)
        binding.rvReasons.adapter =
            DeliveredReasonAdapter(reasonList, listener)
    }
}

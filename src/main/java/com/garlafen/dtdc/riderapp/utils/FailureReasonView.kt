/*
 * Custom layout that lets the user pick a failure reason in one of two modes: a flat list, or a
 * category drop-down that fills a second drop-down with the reasons of the chosen category. Each
 * init call first switches which group of views is visible, then hands the lists and callback to
 * the child views. Selections reach the caller only through the callback passed to init.
 */
package com.garlafen.dtdc.riderapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlafen.dtdc.riderapp.databinding.ViewFailureReasonBinding
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReason
import com.garlafen.dtdc.riderapp.failureReason.data.model.FailureReasonCategory

class FailureReasonView(context: Context, attrs: AttributeSet?, defStyle: Int) :
        ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        this.isSaveEnabled = true
    }

    private val binding =
        ViewFailureReasonBinding.inflate(LayoutInflater.from(context), this)

    fun init(
            reasonList: List<FailureReason>,
            selectedReasonName: String? = null,
            callback: ((selectedCode: FailureReason, position: Int) -> Unit)
    ) {
        toggleReasonCategoryView(false)
        binding.failureReasonListView.init(reasonList, selectedReasonName, callback)
    }

    private fun toggleReasonCategoryView(showCategory: Boolean) {
        binding.failureReasonListView.toggleVisibleGone(!showCategory)
        binding.groupFailureReasonWithCategory.toggleVisibleGone(showCategory)
    }

    fun init(
            failureReasonCategoryList: List<FailureReasonCategory>,
            reasonList: List<FailureReason>,
            reasonSelectionCallback: (reason: FailureReason?, position: Int?) -> Unit
    ) {
        toggleReasonCategoryView(true)

        // Each category change first reports (null, null) so the caller drops any earlier reason,
        // then clears and refills the reason drop-down with the reasons whose category id matches,
        // ignoring case.
        binding.failureReasonCategoryDropDown.init(failureReasonCategoryList, callback = { reasonCategory, position ->
            reasonSelectionCallback(null, null)
            binding.failureReasonDropDown.reset()
            binding.failureReasonDropDown.init(reasonList.filter {
                it.reason_category_id.equals(reasonCategory.id, ignoreCase = true)
            }, reasonSelectionCallback)

        })

    }

}

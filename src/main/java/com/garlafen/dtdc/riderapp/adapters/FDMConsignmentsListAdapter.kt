/*
 * Shows consignment checkboxes whose flags are changed in place on the FDMConsignmentItem objects
 * the adapter holds. After each user toggle, selectionListener learns whether every row is now
 * checked. changeCheckedForAll sets all flags in one go and resubmits the list so the rows redraw.
 * The checked and unchecked queries always read the current list.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R

class FDMConsignmentsListAdapter(val selectionListener: (selectAll: Boolean) -> Unit) :
    ListAdapter<FDMConsignmentItem, FDMConsignmentsListAdapter.FDMConsignmentViewHolder>
        (FDMConsignmentItemDiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FDMConsignmentViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_checkbox_list, parent, false)
        return FDMConsignmentViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: FDMConsignmentViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    fun getCheckedConsignments(): List<FDMConsignmentItem> = currentList.filter { it.isChecked }
    fun getUnCheckedConsignments(): List<FDMConsignmentItem> = currentList.filter { !it.isChecked }

    /**
     * An empty list gives 0 == 0, so it counts as all checked.
     */
    fun isAllConsignmentsChecked(): Boolean = getCheckedConsignments().size == currentList.size

    // Submits a copy so the differ always sees a new list instance
    override fun submitList(list: MutableList<FDMConsignmentItem>?) {
        super.submitList(if (list != null) ArrayList(list) else null)
    }

    fun changeCheckedForAll(isChecked: Boolean) {
        // This acts only when the state truly changes, so unchecking while, say, 2 of 3 rows are
        // checked leaves all three as they are.
        if (isChecked) {
            if (!isAllConsignmentsChecked()) {
                // onEach flips the flags on the same objects and returns the same list.
                val currentList = currentList.onEach {
                    it.isChecked = true
                }
                // Clearing first makes the next submit insert every row anew, so the visible
                // checkboxes rebind to the changed flags.
                submitList(null)
                submitList(currentList)
            }
        }
        else if (isAllConsignmentsChecked()) {
            val currentList = currentList.onEach {
                it.isChecked =     false
            }
            submitList(null)
            submitList(currentList)
        }
    }

    inner class FDMConsignmentViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val consignmentNumber = rootView.findViewById<CheckBox>(R.id.checkBox)
        private var item: FDMConsignmentItem? = null

        init {
            // bindTo sets item before it sets isChecked, so a callback fired by binding writes the
            // row's own value back rather than onto the previous item.
            consignmentNumber.setOnCheckedChangeListener { buttonView, isChecked ->
                item?.apply {
                    this.isChecked = isChecked
                    selectionListener(isAllConsignmentsChecked())
                }
            }
        }

        fun bindTo(item: FDMConsignmentItem?) {
            this.item = item
            // A null item leaves whatever text and check state the row last showed.
            item?.let {
                consignmentNumber.text = item.consignmentNumber
                consignmentNumber.isChecked = item.isChecked
            }
        }
    }
}

/*
 * Shows pickup consignments in two fixed sections: section 0 holds the consignments still to be
 * picked and section 1 holds those already picked. Each section's header shows a title and the
 * size of its list. Each row shows one consignment's reference number. The section index picks the
 * list in the row count, in the header binding and in the row binding, so all three must keep the
 * same 0/1 mapping.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.databinding.ItemForwardPickupConsignmentListBinding
import com.garlafen.dtdc.riderapp.databinding.ItemSectionForwardPickupConsignmentListBinding
import com.garlafen.dtdc.riderapp.models.PickupConsignment

/**
 * Keeps references to the two lists and reads their sizes on every call, so headers and row counts
 * follow whatever the lists hold at bind time.
 */
class ForwardPickupConsignmentListAdapter(
    val consignmentsToBePicked: List<PickupConsignment>,
    val alreadyPickedConsignment: List<PickupConsignment>
) :
    SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than -2 gets an ItemViewHolder. The casts in both bind methods depend on
     * this split.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -2 is the section header view type
        return if (viewType == -2) {
            HeaderViewHolder(
                ItemSectionForwardPickupConsignmentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else
            ItemViewHolder(
                ItemForwardPickupConsignmentListBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
    }

    inner class HeaderViewHolder(rootView: ItemSectionForwardPickupConsignmentListBinding) :
        RecyclerView.ViewHolder(rootView.root) {
        val title = rootView.txtSectionTitle
        val count = rootView.txtNoOfConsignemtn

        /**
         * Section 0 gets the to-be-picked title and count, and any other index gets the picked-up
         * ones. For example, 3 pending and 5 picked give header counts "3" and "5".
         */
        fun bind(section: Int) {
            if (section == 0) {
                title.text = "Consignments to be picked"
                count.text = "${consignmentsToBePicked.size}"
            } else {
                title.text = "Picked up consignments"
                count.text = "${alreadyPickedConsignment.size}"
            }
        }
    }

    inner class ItemViewHolder(rootView: ItemForwardPickupConsignmentListBinding) :
        RecyclerView.ViewHolder(rootView.root) {
        val referenceNumber = rootView.txtReferenceNumber
        fun bind(consignment: PickupConsignment, relativePosition: Int) {
            referenceNumber.text =
                    consignment.reference_number
        }
    }

    /**
     * An index other than 0 or 1 reports zero rows, although getSectionCount only yields two
     * sections.
     */
    override fun getItemCount(section: Int): Int {
        when (section) {
            0 -> return consignmentsToBePicked.size
            1 -> return alreadyPickedConsignment.size
        }
        return 0
    }

    /**
     * The cast assumes the header holder came from the -2 branch of onCreateViewHolder.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        (holder as HeaderViewHolder).bind(section)
    }

    override fun getSectionCount(): Int = 2

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {

        // relativePosition indexes into that section's own list, so row 2 of section 1 binds
        // alreadyPickedConsignment[2]. Any section other than 0 reads the picked list.
        if (section == 0) {

            (holder as ItemViewHolder).bind(consignmentsToBePicked[relativePosition], relativePosition)


        } else {

            (holder as ItemViewHolder).bind(alreadyPickedConsignment[relativePosition], relativePosition)
        }
    }


}

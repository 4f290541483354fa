/*
 * Shows unsettled COD consignments as checkable rows inflated from item_open_cn_list. Each row
 * binds the consignment number, vasProduct, amount and check state from one UnsettledCNDetail. The
 * adapter never changes isChecked itself: a row tap only reports its position to
 * CodCnSelectedListener. That listener has to update the model and refresh the adapter before the
 * checkbox changes.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.listeners.CodCnSelectedListener
import com.garlafen.dtdc.riderapp.models.UnsettledCNDetail

class OpenConsignmentListAdapter(
    private val listener: CodCnSelectedListener,
    private val unsettledCNDetails: List<UnsettledCNDetail>
) : RecyclerView.Adapter<OpenConsignmentListAdapter.OpenConsignmentListViewHolder>() {

    /**
     * Looks up the row's views once per holder, so onBindViewHolder only sets values on them.
     */
    class OpenConsignmentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemParent: ViewGroup = itemView.findViewById(R.id.openCnListItemParent)
        val itemCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.checkboxCN)
        val tvCnNumber: TextView = itemView.findViewById(R.id.tvCnNumber)
        val tvCnTime: TextView = itemView.findViewById(R.id.tvCnTime)
        val tvCnAmount: TextView = itemView.findViewById(R.id.tvCnAmount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OpenConsignmentListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_open_cn_list, parent, false)
        return OpenConsignmentListViewHolder(view)
    }

    override fun onBindViewHolder(holder: OpenConsignmentListViewHolder, position: Int) {
        holder.tvCnNumber.text = unsettledCNDetails[position].consignmentNumber
        holder.tvCnTime.text = unsettledCNDetails[position].vasProduct
        // Prefixes the rupee sign and a space to the string form of codAmount.
        holder.tvCnAmount.text = "\u20b9 " + unsettledCNDetails[position].codAmount
        // Set from the model on every bind, so a recycled row never keeps another consignment's
        // check state.
        holder.itemCheckBox.isChecked = unsettledCNDetails[position].isChecked

        // The listener is replaced on each bind, so a reused parent view always reports the row it
        // currently shows.
        holder.itemParent.setOnClickListener {
            // Passes the index into unsettledCNDetails that was captured when this row was bound.
            listener.onCnSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return unsettledCNDetails.size
    }
}

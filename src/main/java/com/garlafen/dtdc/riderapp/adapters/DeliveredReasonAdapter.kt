/*
 * Shows the reasons as a single-choice list of radio buttons and stores the choice in each
 * reason's isSelected flag. Each button's tag holds its adapter position. On a click, the handler
 * clears the previously selected reason, records the new one and passes its position to the
 * listener.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.LtlReason

class DeliveredReasonAdapter(
    private val reasonList: List<LtlReason>,
    private val listener: ReasonSelectedListener
) : RecyclerView.Adapter<DeliveredReasonAdapter.DeliveredReasonViewHolder>() {

    /**
     * This starts at 0, so the first reason is treated as the previous choice until a button is
     * clicked.
     */
    private var lastSelectedPos = 0

    inner class DeliveredReasonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var rbReason: RadioButton?

        init {
            rbReason = itemView.findViewById<View>(R.id.rb_reason) as RadioButton
            rbReason!!.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            view as RadioButton
            // The tag is set in onBindViewHolder and gives the position of the row that was
            // clicked.
            val adapterPos = view.tag as Int
            // Example: if row 2 was chosen and row 5 is checked, row 2 loses its flag and is
            // redrawn unchecked.
            if (view.isChecked && lastSelectedPos != adapterPos) {
                reasonList[lastSelectedPos].isSelected = false
                notifyItemChanged(lastSelectedPos)
            }
            lastSelectedPos = adapterPos
            // A click on the row that is already chosen keeps the stored flag in line with the
            // button's state.
            reasonList[adapterPos].isSelected = view.isChecked
            listener.onReasonSelected(adapterPos)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveredReasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false)
        return DeliveredReasonViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeliveredReasonViewHolder, position: Int) {
        holder.rbReason!!.isChecked = false
        holder.rbReason!!.text = reasonList[position].name
        holder.rbReason!!.isChecked = reasonList[position].isSelected
        // The position is stored here so onClick can find the item for this button.
        holder.rbReason!!.tag = position
    }

    override fun getItemCount(): Int {
        return reasonList.size
    }

}

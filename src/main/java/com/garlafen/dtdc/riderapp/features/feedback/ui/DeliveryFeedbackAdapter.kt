/*
 * Lists feedback options as single-choice rows, each with a label and a checkbox, and reports the
 * chosen option, or null when it is cleared, to the listener. One selectedPosition is shared by
 * all rows: a row click or a tick sets it and rebinds every row, so the other rows redraw
 * unchecked.
 */
package com.garlafen.dtdc.riderapp.features.feedback.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.features.feedback.data.models.FeedBackData

class DeliveryFeedbackAdapter(
    private val context: Activity,
    private val feedBackDataList: List<FeedBackData>,
    private val listener: OnFeedBackSelected
) : RecyclerView.Adapter<DeliveryFeedbackAdapter.CartViewHolder>() {
    /**
     * -1 means nothing is chosen; any other value indexes feedBackDataList.
     */
    private var selectedPosition = -1 // Track the selected position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_delivery_feedback, parent, false)
        return CartViewHolder(view)
    }

    override fun getItemCount(): Int {
        return feedBackDataList.size
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        holder.tvOption.text = feedBackDataList[position].name.toString()

        val isSelected = position == selectedPosition
        // Drop the previous binding's listener so restoring the state does not report a selection
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = isSelected

        holder.llMainFeedbackView.setOnClickListener {
            // Ticking the box next fires its listener, which also reports the option and rebinds.
            selectedPosition = holder.bindingAdapterPosition
            holder.checkBox.isChecked = true
            notifyDataSetChanged() // Refresh the RecyclerView to reflect the new selection
        }

        // Uses the position from bind time; each selection rebinds all rows, which keeps it
        // current.
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedPosition = position
                listener.feedBackSelected(feedBackDataList[position])
                notifyDataSetChanged()
            } else if (selectedPosition == position) {
                selectedPosition = -1
                listener.feedBackSelected(null)
            }
        }

    }


    inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOption: TextView = itemView.findViewById(R.id.tvOption)
        var llMainFeedbackView: LinearLayout = itemView.findViewById(R.id.llMainFeedbackView)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

    }

}

/*
 * Shows SMS skip reasons as rows, each with a radio button and name, and reports a tapped row's
 * position to the listener. Whether a row's radio is on depends only on checkedPos, read at bind
 * time, so a change to checkedPos shows up only on rows that are bound again.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.listeners.ReasonSelectedListener
import com.garlafen.dtdc.riderapp.models.SmsSkipReason

class SkipSmsReasonAdapter(private val reasons: List<SmsSkipReason>, private val listener: ReasonSelectedListener) :
        RecyclerView.Adapter<SkipSmsReasonAdapter.SkipSmsViewHolder>() {
    /**
     * With -1 no position matches, so every radio starts off.
     */
    var checkedPos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkipSmsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skip_sms, parent, false)
        return SkipSmsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: SkipSmsViewHolder, position: Int) {
        holder.tvReasonName.text = reasons[position].name
        // Set on every bind, true or false, because a recycled holder keeps the check state of the
        // row it showed before.
        holder.radioButton.isChecked = position == checkedPos
        holder.llSkipSmsItem.setOnClickListener {
            // Only the position is reported; the radio is not toggled here.
            listener.onReasonSelected(position)
        }
    }

    class SkipSmsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val llSkipSmsItem: LinearLayout = view.findViewById(R.id.llSkipSmsItem)
        val radioButton: RadioButton = view.findViewById(R.id.rbReason)
        val tvReasonName: TextView = view.findViewById(R.id.tvListReasonName)
    }
}

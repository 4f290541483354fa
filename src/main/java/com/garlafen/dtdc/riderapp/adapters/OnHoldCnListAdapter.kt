/*
 * Lists plain reference strings, one per row, reusing the child consignment row layout. Each
 * holder writes its string into tvVersionName and hides tvParentName. The list is fixed at
 * construction, so the row count equals its size and each position indexes it directly.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.AdapterChildConsignmentBinding

class OnHoldCnListAdapter(private val invalidCnList : List<String>) : RecyclerView.Adapter<OnHoldCnListAdapter.OnHoldCnListViewHolder>() {
    inner class OnHoldCnListViewHolder (itemView: AdapterChildConsignmentBinding) : RecyclerView.ViewHolder(itemView.root){
        private val tvConsignmentNumber :TextView = itemView.tvVersionName
        private val tvRedundant: TextView = itemView.tvParentName

        fun bind(referenceNumber:String){
            // Hidden on every bind because this layout's second text view has no use in this list.
            tvRedundant.visibility= View.GONE
            tvConsignmentNumber.text = referenceNumber
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnHoldCnListViewHolder {
        val viewBinding = AdapterChildConsignmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnHoldCnListViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: OnHoldCnListViewHolder, position: Int) {
        holder.bind(invalidCnList[position])
    }

    override fun getItemCount(): Int {
        return invalidCnList.size
    }
}

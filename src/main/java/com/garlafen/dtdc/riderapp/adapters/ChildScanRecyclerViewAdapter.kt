/*
 * Shows each child consignment of the given list as a row with its 1-based serial number,
 * reference number and a scanned or not-scanned status. The adapter reads the list it was
 * constructed with directly, so updateList rewrites that same list in place and redraws every row.
 * The remove icon calls removeScan, which only marks the entry as not scanned and redraws that
 * row; the entry stays in the list.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ScannerAdpterBinding
import com.garlafen.dtdc.riderapp.models.ScanChildCn

class ChildScanRecyclerViewAdapter(
    val waybillScanList: ArrayList<ScanChildCn>,
    val activity: Activity
) : RecyclerView.Adapter<ChildScanRecyclerViewAdapter.ViewHolder>() {


    inner class ViewHolder(val rootView: ScannerAdpterBinding) :
        RecyclerView.ViewHolder(rootView.root) {
        val wayBillNumber: TextView = rootView.tvWaybillNumber
        var scanningStatus: TextView =  rootView.tvScanningStatus
        var sn : TextView = rootView.sn
        var ivRemove : ImageView = rootView.ivRemove
        private var currentPosition =0

        fun bind(position: Int) {
            val wayBillNumberPair : ScanChildCn= waybillScanList[position]
            currentPosition = position
            wayBillNumber.text = wayBillNumberPair.refNo
            // Serial numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
            sn.text = "${currentPosition + 1}"

            // The listener keeps the position this row had when it was bound.
            ivRemove.setOnClickListener {
                removeScan(position)
            }

            if (wayBillNumberPair.scanStatus) {
                scanningStatus.text =
                    activity.resources.getString(R.string.scanned)
                scanningStatus.setTextColor(activity.resources.getColor(R.color.mdtp_dark_gray))
                scanningStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_circle_green_12dp,
                    0,
                    0,
                    0
                );
            } else {
                scanningStatus.text =
                    activity.resources.getString(R.string.not_scanned)
                scanningStatus.setTextColor(activity.resources.getColor(R.color.gray))
                // Clears any check icon left on a recycled row that last showed a scanned item.
                scanningStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(ScannerAdpterBinding.inflate(LayoutInflater.from(activity),parent,false))

    override fun getItemCount(): Int =
        waybillScanList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }


    fun updateList(waybillList: ArrayList<ScanChildCn>) {
        // The argument must be a different list object, because clearing first would also empty it
        // if it were waybillScanList itself.
        waybillScanList.clear()
        waybillScanList.addAll(waybillList)
        notifyDataSetChanged()
    }

    fun getItem(position: Int):ScanChildCn {
        return waybillScanList[position]
    }

    fun removeScan(position: Int)
    {
        // Nothing is removed from the list, so the item count stays the same and only this row
        // changes.
        waybillScanList[position].scanStatus = false
        notifyItemChanged(position)
    }
}

/*
 * Turns a list of PickupTask items into RecyclerView rows inflated from the completed-task list
 * item layout, one row per task in list order.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.CompletedTaskListItemIndexBinding
import com.garlafen.dtdc.riderapp.models.PickupTask

class BookingsAdapter(
    private val pickupTaskList: List<PickupTask>,
) : RecyclerView.Adapter<BookingsAdapter.BookingsViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches each row itself; attaching it here
     * as well would make the add fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingsViewHolder {
        val itemBinding = CompletedTaskListItemIndexBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BookingsViewHolder(itemBinding)
    }

    /**
     * Read live from the list, so an empty list gives no rows.
     */
    override fun getItemCount() = pickupTaskList.size


    override fun onBindViewHolder(holder: BookingsViewHolder, position: Int) {
        val pickupTask = pickupTaskList[position]
    }


    /**
     * Viewholder holding the binding of a single booking item.
     * @param itemView binding of the booking item layout
     *
     * */
    inner class BookingsViewHolder(val itemView: CompletedTaskListItemIndexBinding) :
        RecyclerView.ViewHolder(itemView.root) {


    }


}

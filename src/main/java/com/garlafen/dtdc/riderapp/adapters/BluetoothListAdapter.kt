/*
 * Shows a list of Bluetooth devices, one row each. Every row is labelled with btName or
 * btNameExpress depending on the LTL flag given at construction. Tapping a row's text passes that
 * row's device to onItemClick. The list is read directly, so the adapter shows changes only after
 * it is notified.
 */
package com.garlafen.dtdc.riderapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ListItemRtbBinding
import com.garlafen.dtdc.riderapp.utils.ConnectedBluetoothDeviceData

class BluetoothListAdapter(
    private val btList: List<ConnectedBluetoothDeviceData>,
    private val isCustomerCategoryLTL: Boolean,
    private val onItemClick : (ConnectedBluetoothDeviceData) -> Unit
) :
    RecyclerView.Adapter<BluetoothListAdapter.BtListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BtListViewHolder {
        val binding = ListItemRtbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BtListViewHolder(binding)
    }

    override fun getItemCount() = btList.size


    override fun onBindViewHolder(holder: BtListViewHolder, position: Int) {
        holder.bind(btList[position])
    }

    inner class BtListViewHolder(val binding: ListItemRtbBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind, so the click listener registered once in init reports whichever
         * device this recycled holder shows now.
         */
        private lateinit var connectedBluetoothDeviceData: ConnectedBluetoothDeviceData

        init {
            // Only the text view is clickable, not the whole row.
            binding.listItemTvCnNo.setOnClickListener {
                onItemClick(connectedBluetoothDeviceData)
            }
        }

        fun bind(connectedBluetoothDeviceData: ConnectedBluetoothDeviceData) {
            this.connectedBluetoothDeviceData = connectedBluetoothDeviceData

            with(connectedBluetoothDeviceData) {
                binding.listItemTvCnNo.text =
                    if(isCustomerCategoryLTL) btName else btNameExpress
            }
        }
    }

}

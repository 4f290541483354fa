/*
 * Shows saved addresses in a RecyclerView list with a single radio-checked row. The checked row is
 * tracked as an index in currentlySelectedPosition, which the adapter and its view holders share.
 * A tap updates that index and redraws the previously checked row, and bindData checks the radio
 * only on the matching index. The two-argument submitList sets the index along with the new list,
 * and getSelectedAddress reads the item back from it.
 */
package com.garlafen.dtdc.riderapp.features.address.saved_address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.databinding.ItemSavedAddressBinding
import com.garlafen.dtdc.riderapp.models.Address
import com.garlafen.dtdc.riderapp.utils.setTextOrGone

class SavedAddressesAdapter : ListAdapter<Address, SavedAddressesAdapter.AddressViewHolder>(addressDiff) {

    /**
     * -1 means no row is checked. This is a list index, not an address id, so after a new list it
     * points at whatever item now sits there.
     */
    var currentlySelectedPosition = -1

    /**
     * Items count as the same when they are equal, and contents count as the same when their ids
     * match.
     */
    object addressDiff : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem.id == newItem.id
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding =
            ItemSavedAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, position)
    }

    fun getSelectedAddress(): Address? {
        // Returns null for no selection or an index past the end, for example a selected index of
        // 3 with a two-item list.
        if (currentlySelectedPosition == -1 || currentList.isEmpty() || currentlySelectedPosition >= currentList.size) {
            return null
        }
        return getItem(currentlySelectedPosition)
    }

    fun submitList(addressList: List<Address>, checkedPosition: Int) {
        val previousPosition = currentlySelectedPosition
        this.currentlySelectedPosition = checkedPosition
        // Rows the diff finds unchanged are not rebound, so the old and new checked rows are
        // redrawn once the list is in.
        this.submitList(addressList) {
            notifyItemChanged(previousPosition)
            notifyItemChanged(checkedPosition)
        }
    }

    inner class AddressViewHolder(val binding: ItemSavedAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val rbAddress = binding.rbAddress
        private val txtName = binding.txtName
        private val txtAdd1 = binding.txtAddLine1
        private val txtAdd2 = binding.txtAddLine2
        private val txtCityState = binding.txtCityState
        private val txtPinCode = binding.txtPincode

        private var item: Address? = null
        /**
         * Position from the last bind, taken again by the click listener, since a new list can
         * move the row without a rebind.
         */
        private var currentPosition = 0

        init {
            // The tapped row's radio is set directly, and only the old row is redrawn so bindData
            // can uncheck it. Tapping the already checked row changes nothing else.
            itemView.setOnClickListener {
                currentPosition = bindingAdapterPosition
                rbAddress.isChecked = true
                if (currentlySelectedPosition != currentPosition) {
                    val previousPosition = currentlySelectedPosition
                    currentlySelectedPosition = currentPosition
                    notifyItemChanged(previousPosition)
                }
            }
        }

        /**
         * Joins city and state with a comma only when a city exists. For example, "Pune" and
         * "Maharashtra" give "Pune, Maharashtra", and no city gives just "Maharashtra". Null
         * fields are passed on as empty strings.
         */
        fun bindData(item: Address, currentPosition: Int) {
            this.item = item
            this.currentPosition = currentPosition
            rbAddress.isChecked =
                (currentlySelectedPosition != -1 && currentlySelectedPosition == currentPosition)
            val cityName = if (item.cityName.isNullOrEmpty()) "" else "${item.cityName}, "
            txtCityState.setTextOrGone("${cityName}${item.stateName ?: ""}")
            txtName.setTextOrGone(item.name ?: "")
            txtAdd1.setTextOrGone(item.addressLine1 ?: "")
            txtAdd2.setTextOrGone(item.addressLine2 ?: "")
            txtPinCode.setTextOrGone(item.pincode ?: "")
        }
    }


}

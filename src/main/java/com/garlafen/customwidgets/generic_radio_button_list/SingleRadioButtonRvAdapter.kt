/*
 * An adapter that draws one radio button per item and keeps a single selectedPosition shared by
 * every view holder. A button click and a name lookup both go through selectItem. selectItem moves
 * selectedPosition, refreshes the previously checked row so it unchecks, and then reports the item
 * and its position to selectionCallback. During binding, a row is checked when its position equals
 * selectedPosition.
 */
package com.garlafen.customwidgets.generic_radio_button_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvinia.shipsycustomwidgets.databinding.ItemSingleRadioButtonRvBinding
import com.garlafen.customwidgets.ExposedItemName

class SingleRadioButtonRvAdapter<T : ExposedItemName>(
    val selectionCallback: ((data: T, listPosition: Int) -> Unit)? = null
) : ListAdapter<T, SingleRadioButtonRvAdapter<T>.SingleRadioButtonRvViewHolder>(
    object : DiffUtil.ItemCallback<T>() {
        /**
         * Rows count as the same item when the items are equal. Only a changed exposedItemName
         * marks their contents as changed and rebinds them.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.exposedItemName == newItem.exposedItemName
        }
    }) {

    // Starts at 0, so the first row shows as checked until another item is selected.
    private var selectedPosition: Int = 0

    fun selectItemByExposedName(itemExposedName: String) {
        val currentList = this.currentList
        // With duplicate names the first match wins. With no match nothing changes and the
        // callback is not called.
        val currentItem = currentList.firstOrNull { it.exposedItemName == itemExposedName }
        currentItem?.let {
            val targetPosition = currentList.indexOf(it)
            selectItem(targetItem = it, targetPosition = targetPosition)
        }
    }

    private fun selectItem(targetItem: T, targetPosition: Int) {
        val currentSelectedPosition = selectedPosition
        selectedPosition = targetPosition
        notifyItemChanged(currentSelectedPosition)
        selectionCallback?.invoke(targetItem, targetPosition)
    }

    inner class SingleRadioButtonRvViewHolder(val binding: ItemSingleRadioButtonRvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so bindData refreshes the item and position that the click
         * listener, set once in init, reads at click time.
         */
        private lateinit var currentItem: T
        private var currentPosition = 0

        init {
            binding.radioButton.setOnClickListener {
                selectItem(targetItem = currentItem, targetPosition = currentPosition)
            }
        }

        fun bindData(item: T, position: Int) {
            currentItem = item
            currentPosition = position
            binding.radioButton.isChecked = position == selectedPosition
            binding.radioButton.text = item.exposedItemName
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SingleRadioButtonRvViewHolder {
        val binding = ItemSingleRadioButtonRvBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SingleRadioButtonRvViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SingleRadioButtonRvViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, position)
    }
}

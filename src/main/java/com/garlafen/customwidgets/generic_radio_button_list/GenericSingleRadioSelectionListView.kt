/*
 * A vertical list of radio buttons that allows one choice among ExposedItemName items. Each call
 * to init builds a new SingleRadioButtonRvAdapter, which drops any earlier selection state. It
 * then submits the data and, if a name is given, pre-selects the item with that display name,
 * which also fires the callback.
 */
package com.garlafen.customwidgets.generic_radio_button_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvinia.shipsycustomwidgets.databinding.ViewGenericSingleRadioSelectionListBinding
import com.garlafen.customwidgets.ExposedItemName

class GenericSingleRadioSelectionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private lateinit var binding: ViewGenericSingleRadioSelectionListBinding

    init {
        isSaveEnabled = true
        binding = ViewGenericSingleRadioSelectionListBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    fun <T : ExposedItemName> init(
        dataList: List<T>,
        preSelectedItemExposedName: String? = null,
        callback: (data: T, listPosition: Int) -> Unit
    ) {
        val adapter = SingleRadioButtonRvAdapter(callback)
        this.apply {
            setHasFixedSize(true)
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
        // A new adapter commits its first submitted list at once, so currentList already holds
        // dataList when the pre-selection searches it.
        adapter.submitList(dataList)
        preSelectedItemExposedName?.let { adapter.selectItemByExposedName(it) }
    }
}

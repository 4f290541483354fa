/*
 * A text input widget that offers a drop-down picker over ExposedItemName items. Construction
 * applies the XML hint and input type. init then either installs an adapter and forwards item
 * clicks to the caller, or shows a fixed message when the list is empty. reset removes the text
 * and the choices, so init must run again before anything can be picked.
 */
package com.garlafen.customwidgets.generic_exposed_drop_down

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.google.android.material.textfield.TextInputLayout
import com.talvinia.shipsycustomwidgets.R
import com.talvinia.shipsycustomwidgets.databinding.ViewGenericExposedDropDownBinding
import com.garlafen.customwidgets.ExposedItemName

class GenericExposedDropDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {

    private lateinit var binding: ViewGenericExposedDropDownBinding

    init {
        isSaveEnabled = true
        // binding must be assigned before handleCustomStyle runs, since that method writes the
        // hint and input type into it and a lateinit read would throw.
        binding = ViewGenericExposedDropDownBinding.inflate(LayoutInflater.from(context), this, true)
        handleCustomStyle(context, attrs)
    }

    private fun handleCustomStyle(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GenericExposedDropDownView, 0, 0)

        val hint = typedArray.getString(R.styleable.GenericExposedDropDownView_android_hint)
        binding.root.hint = hint

        // TYPE_NULL is the default when the XML gives no inputType, so the keyboard stays closed
        // and the field only takes picks from the list.
        val inputType = typedArray.getInt(R.styleable.GenericExposedDropDownView_android_inputType, InputType.TYPE_NULL)
        setInputType(inputType)

        typedArray.recycle()
    }

    private fun setInputType(inputType : Int) {
        binding.autoCompleteTextView.inputType = inputType
    }

    fun reset() {
        binding.autoCompleteTextView.setText(null)
        binding.autoCompleteTextView.setAdapter(null)
        binding.autoCompleteTextView.clearFocus()
    }

    fun<T : ExposedItemName> init(
        dataList: List<T>,
        callback: ((data: T, wrapperPosition: Int) -> Unit)? = null,
    ) {
        // ArrayAdapter shows each row through toString, so the wrapper makes a row read as the
        // item's exposedItemName.
        val items = dataList.map { ExposedDropDownDataItemWrapper(it) }
        if (items.isEmpty()) {
            // An empty list clears the adapter, so only this text shows.
            binding.autoCompleteTextView.setAdapter(null)
            binding.autoCompleteTextView.setOnItemClickListener(null)
            binding.autoCompleteTextView.setText("Nothing to select")
        } else {
            val adapter = ArrayAdapter<ExposedDropDownDataItemWrapper<T>>(
                context,
                R.layout.reason_drop_down_item,
                items
            )
            binding.autoCompleteTextView.setAdapter(adapter)
            // position is the index in the adapter's current, possibly filtered list, so it can
            // differ from the index in dataList once typed text has narrowed the list.
            binding.autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                callback?.invoke(adapter.getItem(position)?.data!!, position)
            }
        }
    }
}

/*
 * A horizontal widget that shows an integer between a minus and a plus button. The shown text is
 * the only place the current value is stored, and the value is read back by parsing it. Clicks
 * move the value by one within the min and max bounds. setCounterValue writes any value without
 * checking those bounds and notifies the change listener. Pressing plus at the maximum calls the
 * exceeding listener instead of changing the value.
 */
package com.garlafen.dtdc.riderapp.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ViewCounterBinding

class CounterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    private var onCounterValueChangedListener: ((Int) -> Unit)? = null
    private var onExceedingMaximumCounterListener: (() -> Unit)? = null
    /**
     * The defaults allow 1 up to Int.MAX_VALUE, and the setters change them without checking that
     * min stays at or below max.
     */
    private var minCounterValue = 1
    private var maxCounterValue = Int.MAX_VALUE
    private lateinit var binding: ViewCounterBinding

    init {
        isSaveEnabled = true

        binding = ViewCounterBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
        // Styling runs after inflation because it writes the initial value into the bound text
        // view.
        handleCustomStyle(context, attrs)
    }

    private fun setupViews() {
        binding.btnMinus.setOnClickListener {
            decrementCounterValue()
        }

        binding.btnPlus.setOnClickListener {
            incrementCounterValue()
        }
    }

    private fun decrementCounterValue() {
        // Example: with the display at 1 and the minimum at 1, count is 0, so nothing changes and
        // no listener fires.
        val count = getCurrentCounterValue() - 1

        if (count >= minCounterValue) {
            setCounterValue(count)
        }
    }

    private fun incrementCounterValue() {
        val counterValue = getCurrentCounterValue() + 1

        if (counterValue <= maxCounterValue) {
            setCounterValue(counterValue)
        } else {
            onExceedingMaximumCounterListener?.invoke()
        }
    }

    private fun handleCustomStyle(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CounterView, 0, 0)
        // Initial counter value is the first attribute of the CounterView styleable
        val defValue = typedArray.getInt(0, 0)
        // This runs inside init, before any listener can be registered, so no change callback
        // fires; the value is 0 when the attribute is absent.
        setCounterValue(defValue)

        typedArray.recycle()
    }

    fun setCounterValue(counterValue: Int) {
        binding.txtCounterValue.text = counterValue.toString()
        onCounterValueChangedListener?.invoke(counterValue)
    }

    fun setOnCounterValueChangeListener(listener: (Int) -> Unit) {
        onCounterValueChangedListener = listener
    }

    fun setOnExceedingValueListener(listener: () -> Unit) {
        onExceedingMaximumCounterListener = listener
    }

    fun setMaxCounterValue(value: Int) {
        maxCounterValue = value
    }

    fun setMinCounterValue(value: Int) {
        minCounterValue = value
    }

    /**
     * This parses the shown text, so it relies on the text view holding only values written by
     * setCounterValue.
     */
    fun getCurrentCounterValue() = binding.txtCounterValue.text.toString().toInt()

}

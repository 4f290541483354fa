/*
 * Kotlin extension functions for Android views that toggle enabled and visible state, debounce
 * clicks and dialog shows, hide text views with empty text, watch and validate input fields, and
 * parse numbers from them. The click debounce keeps its timestamp inside each listener. The dialog
 * debounce uses the top-level lastClickTimeShow instead, so one dialog shown through it blocks any
 * other in the same window.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.app.AlertDialog
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Debounce window in milliseconds, compared against differences of SystemClock.elapsedRealtime.
 */
const val DEBOUNCE_DEFAULT: Long = 1000

// Shared across all dialogs shown through showDialogWithDebounce
var lastClickTimeShow: Long = 0

/**
 * isEnabled is left as it is, so the field keeps its enabled look but takes no taps or focus.
 */
fun EditText.toggleState(isEnable: Boolean) {
    isClickable = isEnable
    isFocusable = isEnable
    isFocusableInTouchMode = isEnable
}

fun Button.toggleEnable(isEnable: Boolean) {
    isClickable = isEnable
    isEnabled = isEnable
}

fun View.toggleVisibleGone(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.isVisible() : Boolean {
    return visibility == View.VISIBLE
}

/**
 * Each call creates its own listener with its own timestamp, starting at 0, so the first click
 * fires. Example with debounceTime 1000: a click at 5000 fires, one at 5600 is ignored (600 <
 * 1000), and one at 6100 fires.
 */
fun View.setOnclickListenerWithDebounce(debounceTime: Long = DEBOUNCE_DEFAULT, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The timestamp is taken after action returns, so a slow action starts the window
            // later. Ignored clicks return early and never move the window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * The timestamp is shared, so a second dialog shown within debounceTime of any earlier one is not
 * shown.
 */
fun AlertDialog.showDialogWithDebounce(debounceTime: Long = DEBOUNCE_DEFAULT) {
    if (SystemClock.elapsedRealtime() - lastClickTimeShow < debounceTime) return
    else show()
    lastClickTimeShow = SystemClock.elapsedRealtime()
}

fun TextView.setTextOrGone(textValue: String?) {
    if (textValue.isNullOrEmpty()) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = textValue
    }
}

/**
 * A one-argument call resolves to the overload above, because that overload needs no default
 * value. The placeholder gets the same visibility as this view.
 */
fun TextView.setTextOrGone(textValue: String?, placeHolderTextView: TextView? = null) {
    setTextOrGone(textValue)
    if (placeHolderTextView != null) {
        placeHolderTextView.toggleVisibleGone(!(textValue.isNullOrEmpty()))
    }
}

fun EditText.setErrorAndRequestFocus(errorText: String) {
    this.error = errorText
    this.requestFocus()
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Each call adds a new watcher, whatever the result. The text is trimmed before the validator sees
 * it. On failure, the error is set and focus moves to this layout.
 */
fun TextInputLayout.validate(errorMsg: String, validator: (String) -> Boolean): Boolean {
    val text = editText?.text.toString().trim()
    // The watcher clears the error on the next edit, then removes itself.
    editText?.let { field ->
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                error = null
                val watcher = this
                // Removal is posted so that it runs after the current text-change dispatch ends.
                field.post { field.removeTextChangedListener(watcher) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    if (!validator(text)) {
        error = errorMsg
        requestFocus()
        return false
    }
    return true
}

fun TextInputLayout.getDoubleValue() : Double  {
    return try {
        (this.editText?.text?.toString()?.trim() ?: "0.0").toDouble()
    } catch (e : Exception) {
        e.printStackTrace()
        0.0
    }
}

/**
 * A decimal such as "1.5" fails toInt and gives 0.
 */
fun TextInputLayout.getIntValue() : Int  {
    return try {
        (this.editText?.text?.toString()?.trim()?: "0").toInt()
    } catch (e : Exception) {
        e.printStackTrace()
        0
    }
}

/**
 * Null or empty text leaves both the text and the editable state unchanged.
 */
fun TextInputLayout.setTextAndToggleEdit(textString: String?, enable: Boolean = true) {
    if (textString.isNullOrEmpty()) return
    this.editText?.setTextAndToggleEdit(textString, enable)

}

fun EditText.setTextAndToggleEdit(textString: String?, enable: Boolean = true) {
    if (textString.isNullOrEmpty()) return
    else setText(textString)
    this.toggleState(enable)
}

/**
 * Every child is handled, not just radio buttons. If no child has the given id, all of them end up
 * disabled.
 */
fun RadioGroup.disableAllExcept(exceptionRadioButtonId: Int) {
    var radioButton: View
    for (index in 0 until this.childCount) {
        radioButton = this.getChildAt(index)
        radioButton.isEnabled = radioButton.id == exceptionRadioButtonId
    }
}

/**
 * Unlike setTextOrGone, the text is set even when empty, which clears any old text.
 */
fun TextView?.setTextAndHideIfEmpty(value: String?) {
    if (this == null) return
    this.toggleVisibleGone(!value.isNullOrEmpty())
    this.setText(value)
}

/**
 * The hint is rebuilt from the argument each time, so repeated calls never stack asterisks.
 */
fun TextInputLayout.setHintAndToggleAstrix(hint : String, isMandatory : Boolean) {
    this.setHint(hint)
    if(isMandatory) {
        this.setHint(hint+"*")
    }
}

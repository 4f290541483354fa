/*
 * Extension helpers that switch Android views between enabled, disabled, visible and hidden
 * states, fill and read text inputs, and attach click, text-change and date-picker listeners. Each
 * helper acts only on its receiver view, plus an optional placeholder view in one overload. The
 * click debounce, the error-clearing watcher from validate and the date picker's calendar each
 * keep their state inside their own listener instance, per view and per call. Nothing needs
 * calling in a set order.
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.DatePickerDialog
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.garlafen.dtdc.riderapp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val DEBOUNCE_DEFAULT=1000L
/**
 * Changes only clickability and focus, not isEnabled, so the field keeps its normal enabled look
 * while it refuses taps and focus.
 */
fun EditText.toggleState(isEnable: Boolean) {
    isClickable = isEnable
    isFocusable = isEnable
    isFocusableInTouchMode = isEnable
}

fun Button.toggleStateAndTextColor(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        setTextColor(resources.getColor(R.color.secondaryColor))
    } else {
        isEnabled = false
        setTextColor(resources.getColor(R.color.pickup_gray))
    }
}

fun TextView.toggleStateAndTextColor(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        setTextColor(resources.getColor(R.color.secondaryColor))
    } else {
        isEnabled = false
        setTextColor(resources.getColor(R.color.pickup_gray))
    }
}

fun Button.toggleStateAndBackgroundColor(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        setBackgroundColor(resources.getColor(R.color.secondaryColor))
    } else {
        isEnabled = false
        setBackgroundColor(resources.getColor(R.color.pickup_gray))
    }
}

fun Button.toggleStateWhiteText(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        setTextColor(resources.getColor(R.color.white))
    } else {
        isEnabled = false
        setTextColor(resources.getColor(R.color.pickup_gray))
    }
}

fun Button.toggleStateAndBackground(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        // The enabled state gets the ripple drawable, while the disabled state gets a flat gray
        // color instead.
        setBackgroundResource(R.drawable.ripple)
    } else {
        isEnabled = false
        setBackgroundColor(resources.getColor(R.color.pickup_gray))
    }
}

fun View.toggleVisibleGone(isVisible: Boolean) {
    visibility = if (isVisible) (View.VISIBLE) else (View.GONE)
}

fun View.toggleVisibleInvisible(isVisible: Boolean) {
    visibility = if (isVisible) (View.VISIBLE) else (View.INVISIBLE)
}

fun View.isVisible() : Boolean{
    return this.visibility == View.VISIBLE

}
fun EditText.setValidationDrawable(isValid: Boolean) = setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isValid) R.drawable.ic_check_circle_green_12dp else R.drawable.ic_not_valid_24, 0)

// Ignores clicks that arrive within debounceTime of the last handled click.
fun View.setOnclickListenerWithDebounce(debounceTime: Long =DEBOUNCE_DEFAULT , action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // lastClickTime starts at 0, so the first click runs unless it comes within
            // debounceTime of device boot. With the default of 1000, a click at 5000 runs, one at
            // 5600 is dropped and leaves the timestamp alone, and one at 6100 runs again.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The timestamp is taken after action returns, so the window is measured from when the
            // handled click finished.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun TextView.setTextOrGone(textValue:String?){
    if(textValue.isNullOrEmpty()){
        visibility=View.GONE
    }else{
        visibility=View.VISIBLE
        text=textValue
    }
}

fun TextView.setTextOrGone(textValue:String?,placeHolderTextView :TextView?=null){
    setTextOrGone(textValue)
    // The placeholder is shown only when the text is non-empty, so it appears and hides together
    // with this view.
    placeHolderTextView?.toggleVisibleGone(!textValue.isNullOrEmpty())
}

fun EditText.setErrorAndRequestFocus(errorText : String){
    error = errorText
    requestFocus()
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" here, not an empty string.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun TextInputLayout.validate(errorMsg: String,validator: (String) -> Boolean):Boolean {
    val value = editText?.text.toString().trim()
    // Each call adds a watcher that clears the error on the next edit, then removes itself.
    editText?.let { field ->
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@validate.error = null
                val watcher = this
                // The removal is posted so it runs after this callback returns, not while the
                // watcher is still being dispatched.
                field.post { field.removeTextChangedListener(watcher) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    // The validator gets the trimmed text. A missing editText becomes "null" through toString, not
    // an empty string.
    return if (validator(value)) {
        true
    }else{
        this.error = errorMsg
        requestFocus()
        false
    }
}

fun TextInputLayout.getDoubleValue():Double{
    try {
        // A missing editText falls back to "0.0". Empty or non-numeric text throws, and the catch
        // turns that into 0.0.
        return (editText?.text?.toString()?.trim() ?: "0.0").toDouble()
    }catch (e:Exception){
        e.printStackTrace()
        return 0.0
    }

}
fun TextInputLayout.getIntValue():Int{
   try {
       // A missing editText gives 0. Text such as "" or "12a" throws NumberFormatException, which
       // is caught and also gives 0.
       return editText?.text?.toString()?.trim()?.toInt()?:0
   }catch (e:Exception){
       e.printStackTrace()
       return 0
   }

}

fun TextInputLayout.setTextAndToggleEdit(textString:String?, enable:Boolean = true){
    if(textString==null|| textString.isEmpty())  return

    // Any string for which isNumberWithZeroValue returns true is skipped, leaving the field's
    // existing text and state unchanged.
    if(textString.isNumberWithZeroValue()) return

    editText?.setTextAndToggleEdit(textString,enable)
}
fun EditText.setTextAndToggleEdit(textString:String?, enable:Boolean = true){
    if(textString==null|| textString.isEmpty())  return
    setText(textString)
    this.toggleState(enable)
}

fun RadioGroup.disableAllExcept(exceptionRadioButtonId: Int) {
    for (i in 0 until childCount) {
        val view = this.getChildAt(i)
        // Every child whose id differs is disabled. If no child has the given id, all of them end
        // up disabled.
        view.isEnabled = view.id == exceptionRadioButtonId
    }
}
fun TextView?.setTextAndHideIfEmpty(value:String?){
    if(this==null)
        return
    this.toggleVisibleGone(!(value.isNullOrEmpty()))
    // The text is assigned even when the view is hidden, so a null value also clears any old text.
    this.text=value
}

fun TextInputLayout.setHintAndToggleAstrix(hint:String, isMandatory:Boolean){
    this.hint=hint
    if(isMandatory){
        // For mandatory fields the hint is replaced, so "Name" becomes "Name*".
        this.hint="$hint*"
    }

}
fun EditText.transformIntoDatePicker(context: Context, format: String, maxDate: Date? = null) {
    // With focus disabled, a tap reaches the click listener instead of opening the keyboard.
    isFocusableInTouchMode = false
    isClickable = true
    isFocusable = false

    // One calendar is shared by every dialog from this field, so the first dialog opens on today
    // and later ones open on the last picked date.
    val myCalendar = Calendar.getInstance()
    val datePickerOnDataSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            setText(sdf.format(myCalendar.time))
        }

    setOnClickListener {
        DatePickerDialog(
            context, datePickerOnDataSetListener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        ).run {
            // The limit is applied to each new dialog, and with no maxDate no upper bound is set.
            maxDate?.time?.also { datePicker.maxDate = it }
            show()
        }
    }

}

fun View.lock(){
    isEnabled = false
    isClickable = false
}

fun View.unlock(){
    isEnabled = true
    isClickable = true
}

fun EditText.disableInput(){
    inputType = InputType.TYPE_NULL
            setTextIsSelectable(false);
          // Returning true consumes every key event, so hardware keys cannot edit the field
          // either.
          setOnKeyListener { v, keyCode, event ->
          true
      }
}

fun View.show(){
    visibility = View.VISIBLE
}

fun View.hide(){
    visibility = View.GONE
}

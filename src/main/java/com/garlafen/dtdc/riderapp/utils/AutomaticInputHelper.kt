package com.garlafen.dtdc.riderapp.utils

import android.util.Log
import android.widget.EditText
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Control Generic HHT Automatic input to prompt user for corresponding actions
 *
 * @receiver User Input [EditText] in which characters are entered from the keyboard.
 * @param callback onTextChangedCallback
 *
 */
fun EditText.setOnAutomaticInputListener(
    callback: (String) -> Unit
): Subscription {
    // Length at the previous emission, compared with each new value to tell a bulk insert from
    // typing.
    var knownLength = text.length
    Log.d("Generic HHT: ","Set Listener");


    // The 50 ms debounce merges a burst of characters into one emission. Example: knownLength 2
    // and new text of length 12 adds 10 characters, so the callback fires. Going from 2 to 4
    // counts as typing.
    return RxTextView.textChanges(this)
        .skip(1) // skip initialization
        .debounce(50L, TimeUnit.MILLISECONDS)
        .filter {
            // check for automatic input && avoid callback on backspace by checking initial length is less than final length
            val isAutomaticInput = if (knownLength < it.length) {
                // new length is at least 3 letters longer than initial length.
                if ((it.length - knownLength) >= 3) {
                    Log.d(
                        "Generic HHT: " ,"Dispatched callback: Automatic input detected"
                    )
                    true
                } else {
                    Log.d("Generic HHT: ","Ignoring callback: Manual input detected")
                    false
                }
            } else {
                Log.d("Generic HHT: ","Ignoring callback: User is deleting")
                false
            }
            knownLength = it.length
            isAutomaticInput
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            Log.d("Generic HHT: ","Input detect $it")
            // Clearing emits an empty value that the filter drops as a deletion, resetting
            // knownLength to 0. The callback gets the whole field text.
            setText("")
            callback(it.toString())
        }
}

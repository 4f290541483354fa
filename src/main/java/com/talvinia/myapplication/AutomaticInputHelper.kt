/*
 * Adds an EditText listener that fires only when the text grows by two or more characters between
 * debounced updates, which separates bulk input from typing.
 */
package com.talvinia.myapplication

import android.util.Log
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

fun EditText.setOnAutomaticInputListener(callback: (String) -> Unit) {
    // This baseline is taken when the listener is attached, and the filter updates it after every
    // debounced value, including ignored ones.
    var lastKnownLength = this.text.length

    // skip(1) drops the current text that textChanges emits on subscribe. debounce waits for 150
    // ms of quiet, so two characters typed quickly also count, and its background timer is why
    // results move to the main thread.
    RxTextView.textChanges(this)
        .skip(1)
        .debounce(150, TimeUnit.MILLISECONDS)
        // A jump of two or more characters between debounced changes counts as automatic input
        .filter { sequence ->
            val length = sequence.toString().length
            // With a baseline of 3, a 12-character burst gives a length of 15 and a difference of
            // 12, so the callback fires. Typing one character (3 to 4) is ignored, as is any equal
            // or shorter length.
            val isAutomaticInput = if (lastKnownLength < length) {
                if (length - lastKnownLength >= 2) {
                    Log.d(
                        "Generic HHT: ",
                        "Dispatched callback: Automatic input detected"
                    )
                    true
                } else {
                    Log.d(
                        "Generic HHT: ",
                        "Ignoring callback: Manual input detected"
                    )
                    false
                }
            } else {
                Log.d("Generic HHT: ", "Ignoring callback: User is deleting")
                false
            }
            lastKnownLength = length
            isAutomaticInput
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { sequence ->
            callback(sequence.toString())
        }
}

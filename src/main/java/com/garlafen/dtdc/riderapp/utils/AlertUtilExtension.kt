/*
 * Shows a two-button AlertDialog from any nullable Context and does nothing when the receiver is
 * null. Each button first dismisses the dialog, then runs its optional listener.
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.AlertDialog
import android.content.Context

fun Context?.showSimpleAlert(
    title: String?,
    message: String?,
    positiveButtonText: String?,
    negButtonText: String?,
    posClickListener: (() -> Unit)? = null,
    negClickListener: (() -> Unit)? = null
){
    this?.run {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonText){ dialog, which ->
            dialog.dismiss()
            posClickListener?.invoke()
        }
        builder.setNegativeButton(negButtonText){ dialog, which ->
            dialog.dismiss()
            negClickListener?.invoke()
        }
        // show() builds and displays the dialog in one call, so the caller gets no dialog
        // reference back.
        builder.show()
    }
}

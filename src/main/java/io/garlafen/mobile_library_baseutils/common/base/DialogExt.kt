/*
 * Extension helpers turn a string into a dialog or a snackbar. The dialog builders return the
 * created AlertDialog without showing it, so the caller must call show(). Each button dismisses
 * its dialog before running the callback.
 */
package io.garlafen.mobile_library_baseutils.common.base

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Button labels are fixed literals here, not resources.
 */
const val DIALOG_YES_TEXT = "Yes"
const val DIALOG_NO_TEXT = "NO"
const val DIALOG_OK_TEXT = "Ok"

fun String?.showMessageDialog(context: Context, Yes : ()-> Unit, No: () -> Unit) : AlertDialog{
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setMessage(this)
    builder.setPositiveButton(DIALOG_YES_TEXT) { di, i ->
        di.dismiss()
        Yes()
    }
    builder.setNegativeButton(DIALOG_NO_TEXT) { di, i ->
        di.dismiss()
        No()
    }
    return builder.create()
}

fun String?.showOkNonCancelableMessageDialog(context: Context, Yes : ()-> Unit) : AlertDialog{
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setMessage(this)
    builder.setPositiveButton(DIALOG_OK_TEXT) { di, i ->
        di.dismiss()
        Yes()
    }
    // Back presses and outside touches no longer close the dialog, so only Ok does.
    builder.setCancelable(false)
    return builder.create()
}


/**
 * The duration is passed straight to Snackbar, for example Snackbar.LENGTH_SHORT. Unlike the
 * dialogs, this one is shown at once.
 */
fun String.showSnackBarMessage(root : View, duration : Int){
    Snackbar.make(root, this, duration).show()}

/*
 * Extension helpers that launch a lambda on the main or IO dispatcher inside an owner's
 * lifecycleScope, so the work is cancelled with that lifecycle, and that gate UI work on the
 * RESUMED state; a null owner does nothing.
 */
package com.garlafen.dtdc.riderapp.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleOwner?.runOnUIThread(runnable: () -> Unit) {
    val lifecycleOwner = this ?: return
    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        runnable()
    }
}

fun LifecycleOwner?.runOnBackgroundThread(runnable: () -> Unit) {
    val lifecycleOwner = this ?: return
    lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        runnable()
    }
}

fun LifecycleOwner?.isStateResumed() =
    this?.lifecycle?.currentState == Lifecycle.State.RESUMED

fun Fragment.isStateResumed() =
    if(isAdded && view != null)
        viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
    else
        false


fun Fragment.safeRunOnUiThread(action: () -> Unit) {
    if (this.isStateResumed()) {
        activity?.runOnUiThread(action)
    }
}

fun Fragment.safeRunOnUiThread(runnable: Runnable) {
    safeRunOnUiThread {
        runnable.run()
    }
}

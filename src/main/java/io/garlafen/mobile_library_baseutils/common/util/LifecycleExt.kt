/*
 * Runs the block each time the owner reaches RESUMED, inside lifecycleScope, and cancels it
 * whenever the owner drops below RESUMED.
 */
package io.garlafen.mobile_library_baseutils.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun LifecycleOwner.observeOnResume(suspendFunctions: suspend () -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            suspendFunctions()
        }
    }
}

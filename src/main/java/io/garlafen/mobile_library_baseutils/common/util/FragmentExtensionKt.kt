/*
 * Registers a fragment result listener bound to the owner's lifecycle; on a null FragmentManager
 * nothing is registered and onResult never fires.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

fun FragmentManager?.onFragmentResult(
    key: String,
    lifeCycleOwner: LifecycleOwner,
    onResult: (requestKey: String, result: Bundle) -> Unit
) {

    this?.setFragmentResultListener(key, lifeCycleOwner) { request, result ->
        onResult.invoke(request, result)
    }
}

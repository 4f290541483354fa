/* Stand-in for Pluto's logger plugin (com.pluto; not in the registry here): the Timber tree
 * that collects the app's logs. Pluto's log screen is not rebuilt, so they go to the device log. */
package com.pluto.plugins.logger

import android.util.Log
import timber.log.Timber

class PlutoTimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val text = if (t != null) message + "\n" + Log.getStackTraceString(t) else message
        Log.println(priority, tag ?: "Pluto", text)
    }
}

/*
 * Sends named analytics events to Firebase and mirrors each one to logcat. The JvmName annotation
 * fixes the Java class name for these top-level functions.
 */
@file:JvmName("FirebaseAnalyticsUtilsKt")

package com.garlafen.dtdc.riderapp.data_manager

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The event name is the Event constant's name, plus an underscore and the postfix when one is
 * given; for example CLICK with postfix "save" logs "CLICK_save", and an empty postfix logs just
 * "CLICK".
 */
fun Context.logEvent(
        event: FirebaseAnalyticsUtils.Event,
        eventPostfix: String = "",
        analyticsParams: Bundle? = null
) {
    val eventString = StringBuilder()
    eventString.append(event)
    if (eventPostfix.isNotEmpty()) {
        eventString.append("_$eventPostfix")
    }
    FirebaseAnalytics.getInstance(this).logEvent(eventString.toString(), analyticsParams)
    logEventInLogCat(eventString.toString(), analyticsParams)
}

/**
 * Writes the event name, then one "key: value" line per bundle entry, under the
 * "Firebase_analytics" tag; a null bundle logs the name alone.
 */
private fun logEventInLogCat(event: String, analyticsParams: Bundle?) {
    val data = StringBuilder()
    data.append(event)
    analyticsParams?.keySet()?.forEach {
        data.append("\n$it: ${analyticsParams[it]}")
    }
    Log.d("Firebase_analytics", data.toString())
}

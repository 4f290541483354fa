/*
 * Wraps Timber logging at each level. A given tag applies only to the next log call, and otherwise
 * Timber chooses the tag itself.
 */
package io.garlafen.mobile_library_baseutils.common.util

import timber.log.Timber

fun logDebug(message: String, tag: String?) {
    tag?.let { Timber.tag(tag).d(message) } ?: Timber.d(message)
}

fun logError( message: String, tag: String?) {
    tag?.let { Timber.tag(tag).e(message)} ?: Timber.e(message)
}

fun logWarning(message: String, tag: String?) {
    tag?.let { Timber.tag(tag).w(message)} ?: Timber.w(message)
}

/**
 * Logs only the exception's message, at debug level, without its stack trace.
 */
fun logException(exception: Exception, tag: String?) {
    if (tag == null) { Timber.d(exception.message) } else { Timber.tag(tag).d(exception.message) }
}

fun logInfo( message: String, tag: String?) {
    tag?.let { Timber.tag(tag).i(message)} ?: Timber.i(message)
}

fun logVerbose( message: String, tag: String?) {
    tag?.let { Timber.tag(tag).v(message)} ?: Timber.v(message)
}

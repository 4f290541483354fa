package io.garlafen.mobile_library_baseutils.common.timer

/**
 * One tick of a countdown. secondsRemaining is null before any countdown started.
 */
data class TimerState(val secondsRemaining: Int? = null) {

    /**
     * The time left as "mm:ss" (e.g. 299 seconds is "04:59"), "--:--" once it ran out, and "" before
     * a countdown started.
     */
    fun convertMinutesAndSeconds(): String {
        val seconds = secondsRemaining ?: return ""
        if (seconds <= 0) return "--:--"
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}

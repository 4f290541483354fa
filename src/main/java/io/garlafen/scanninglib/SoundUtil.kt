/*
 * Plays a 150 ms tone and releases the generator afterwards on the main looper; any exception is
 * ignored.
 */
package io.garlafen.scanninglib

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

fun playBeepSound() {
    try {
        val toneGen = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        toneGen.startTone(88, 150)
        Handler(Looper.getMainLooper()).postDelayed({ toneGen.release() }, 150)
    } catch (e :Exception) { }
}

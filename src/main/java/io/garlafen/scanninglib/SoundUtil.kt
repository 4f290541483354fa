package io.garlafen.scanninglib

import android.media.AudioManager
import android.media.ToneGenerator

fun playBeepSound() {
    try {
        // Full volume for 150 ms. Any failure is ignored so scanning carries on.
        ToneGenerator(AudioManager.STREAM_MUSIC, 100)
            .startTone(88, 150)
    } catch (e :Exception) { }
}

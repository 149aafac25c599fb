/*
 * Gives the scan screen a beep and a vibration when a code is read. setPlayBeep and setVibrate
 * only set switches. updatePrefs turns the beep switch and the ringer mode into a ready
 * ToneGenerator or none, so a change to playBeep takes effect only after the next updatePrefs.
 * playBeepSoundAndVibrate uses whatever is ready, and close frees the generator.
 */
package com.talvatia.pay.ability.scan

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The scan screen's feedback for a read code: a short beep and a vibration, each when switched on.
 */
class BeepManager(private val activity: Activity) {
    private var playBeep = false
    private var vibrate = false
    private var toneGenerator: ToneGenerator? = null

    fun setPlayBeep(playBeep: Boolean) {
        this.playBeep = playBeep
    }

    fun setVibrate(vibrate: Boolean) {
        this.vibrate = vibrate
    }

    /** Gets the beep ready when beeping is on and the ringer isn't silent. */
    @Synchronized
    fun updatePrefs() {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (playBeep && audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (toneGenerator == null) {
                // A ToneGenerator that can't be made leaves the field null, so the beep is skipped
                // and the scan goes on.
                toneGenerator = try {
                    ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
                } catch (e: RuntimeException) {
                    null
                }
            }
        } else {
            close()
        }
    }

    @Synchronized
    fun playBeepSoundAndVibrate() {
        // A 150 ms beep; silent when updatePrefs left no generator.
        toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        if (vibrate) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            vibrator?.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    @Synchronized
    fun close() {
        toneGenerator?.release()
        toneGenerator = null
    }
}

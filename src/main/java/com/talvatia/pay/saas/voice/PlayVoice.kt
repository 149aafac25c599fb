package com.talvatia.pay.saas.voice

/**
 * Announces an amount received (fen, as text) with the till's voice, and tells the caller when it
 * is handed over or cannot be read.
 */
object PlayVoice {

    interface IActionListener {
        fun onError(msg: String)

        fun onSuccess()
    }

    fun playOnlineVoice(amt: String, listener: IActionListener) {
        val fen = amt.trim().toLongOrNull()
        if (fen == null) {
            listener.onError("not an amount: $amt")
            return
        }
        VoiceSpeaker.getInstance().speakNotifyAmt(fen)
        listener.onSuccess()
    }
}

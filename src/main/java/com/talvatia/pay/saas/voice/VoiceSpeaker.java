/*
 * Keeps one shared speaker for the till's voice prompts, with two separate outputs. Announcements
 * go through speakText, which creates the TextToSpeech engine on first use and holds texts in
 * pendingTexts until onInit reports the engine ready. After that, each text is queued behind the
 * ones already speaking. Asset sounds go into soundQueue and are played by a chain of
 * MediaPlayers; each one is started by the completion or failure of the one before, and player
 * stays non-null while the chain runs. Every method that touches this state is synchronized on the
 * instance.
 */
package com.talvatia.pay.saas.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Spoken prompts of the till: announcements through Android's TextToSpeech, and short prompt
 * sounds from the app's assets ("folder/name.mp3") played one after another.
 */
public class VoiceSpeaker implements TextToSpeech.OnInitListener {
    private static final String TAG = "VoiceSpeaker";
    private static VoiceSpeaker instance;

    private TextToSpeech tts;
    /**
     * Set only by a successful onInit; until then speakText buffers texts instead of calling the
     * engine.
     */
    private boolean ttsReady;
    /** Texts asked for before the engine is ready */
    private final List<String> pendingTexts = new ArrayList<>();
    /** Asset sounds still to play */
    private final LinkedList<String> soundQueue = new LinkedList<>();
    /**
     * Non-null while an asset sound is being prepared or played; speak reads null as "idle, start
     * the chain".
     */
    private MediaPlayer player;

    private VoiceSpeaker() {
    }

    /**
     * Synchronized so that concurrent first calls all get the same instance.
     */
    public static synchronized VoiceSpeaker getInstance() {
        if (instance == null) {
            instance = new VoiceSpeaker();
        }
        return instance;
    }

    private Context context() {
        return CustomApplicaiton.applicaiton;
    }

    /**
     * Plays assets/{folder}/{name}.mp3 for each name, in order.
     */
    public synchronized void speak(String folder, List<String> voiceNames) {
        if (voiceNames == null) {
            return;
        }
        for (String name : voiceNames) {
            soundQueue.add(folder + "/" + name + ".mp3");
        }
        // Starts the chain only when idle; a running chain takes the new names from the queue as
        // its current sound completes.
        if (player == null) {
            playNextSound();
        }
    }

    /**
     * An empty queue ends the chain by clearing player. A sound that cannot be opened, prepared or
     * started is logged and skipped, so one bad asset does not stop the ones after it.
     */
    private synchronized void playNextSound() {
        String path = soundQueue.poll();
        if (path == null) {
            player = null;
            return;
        }
        try (AssetFileDescriptor afd = context().getAssets().openFd(path)) {
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Each player is released before the next one is made, so at most one MediaPlayer is
            // held at a time.
            player.setOnCompletionListener(mp -> {
                mp.release();
                playNextSound();
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            XLog.e(TAG + " play failed: " + path, e);
            if (player != null) {
                player.release();
            }
            playNextSound();
        }
    }

    /** Money received, amt in fen */
    public void speakNotifyAmt(long amt) {
        speakText("收款" + StringHelp.formatMoneyFen(amt) + "元");
    }

    /** Member recharge received, amt in fen */
    public void spearkInAmt(long amt) {
        speakText("充值到账" + StringHelp.formatMoneyFen(amt) + "元");
    }

    public void payNo() {
        speakText(I18nUtils.getString(R.string.dialog_pay_fail));
    }

    public void speakTranFailed() {
        speakText(I18nUtils.getString(R.string.zhi_fu_shi_bai_dqing_zhong_xin_zhi_fu));
    }

    public void speakPrintError() {
        speakText(I18nUtils.getString(R.string.da_yin_shi_bai));
    }

    public void speakCustomerCall(String text) {
        speakText(text);
    }

    /**
     * The engine reports readiness through onInit on this object, so any text asked for before
     * then waits in pendingTexts.
     */
    private synchronized void speakText(String text) {
        if (tts == null) {
            tts = new TextToSpeech(context(), this);
        }
        if (!ttsReady) {
            pendingTexts.add(text);
            return;
        }
        // QUEUE_ADD plays after earlier announcements instead of cutting them off; the nanoTime
        // string only serves as a distinct utterance id.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }

    @Override
    public synchronized void onInit(int status) {
        // On failure the engine and the buffered texts are dropped; the next speakText builds a
        // new engine and tries again.
        if (status != TextToSpeech.SUCCESS) {
            XLog.e(TAG + " TextToSpeech init failed: " + status);
            tts = null;
            pendingTexts.clear();
            return;
        }
        // The language is set before the flush, so the buffered texts are already spoken with it.
        tts.setLanguage(Locale.CHINA);
        ttsReady = true;
        for (String text : pendingTexts) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
        }
        pendingTexts.clear();
    }
}

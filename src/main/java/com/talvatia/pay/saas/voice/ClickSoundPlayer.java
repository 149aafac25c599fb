/*
 * Plays short click sounds from app assets through one lazily built SoundPool, and does so only
 * when the app config says it is the ZZSY project. The asset path depends on the logged-in user's
 * merchant type, the project id and the action. The first play of a path starts an asynchronous
 * load. The load-complete listener marks the sound loaded and plays it, and later plays use the
 * cached sound id. The state map is read and written only under the instance lock.
 */
package com.talvatia.pay.saas.voice;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.UserModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ClickSoundPlayer {
    private static final String TAG = "ClickSoundPlayer";
    private static final ClickSoundPlayer INSTANCE = new ClickSoundPlayer();

    private SoundPool soundPool;
    /**
     * Keyed by asset path; an entry is added only after the pool accepted a load and returned a
     * non-zero id.
     */
    private final Map<String, SoundState> soundStateMap = new HashMap<>();

    private ClickSoundPlayer() {
    }

    public void playSokCartClick() {
        // Resolves through getFilePath to a path such as sound/zzsy_tocart.mp3 for a user of
        // neither special merchant type.
        play("zzsy", "tocart");
    }

    public synchronized void play(String projectId, String fyAction) {
        if (!LMAppConfig.isZZSYProject()) {
            return;
        }
        String filePath = getFilePath(projectId, fyAction);
        ensureSoundPool();
        SoundState state = soundStateMap.get(filePath);
        if (state != null && state.loaded) {
            // Full volume on both channels, priority 1, no loop, normal playback rate.
            soundPool.play(state.soundId, 1f, 1f, 1, 0, 1f);
            return;
        }
        // Paths not yet loaded go to loading; such a first request is heard only when the
        // load-complete callback plays it.
        loadLocked(filePath, state);
    }

    private void ensureSoundPool() {
        if (soundPool != null) {
            return;
        }
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(attrs)
                .build();
        // Once a sample finishes loading, mark its state and play it right away
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            synchronized (ClickSoundPlayer.this) {
                SoundState loadedState = null;
                // The map is keyed by path, so the state for a sample id is found by a linear scan
                // of the values.
                for (SoundState state : soundStateMap.values()) {
                    if (state.soundId == sampleId) {
                        loadedState = state;
                        break;
                    }
                }
                if (loadedState != null) {
                    loadedState.loading = false;
                    // Status 0 means success; a failed load keeps its non-zero soundId, so
                    // loadLocked skips that path on later plays.
                    loadedState.loaded = status == 0;
                }
            }
            if (status != 0) {
                XLog.e(TAG + " load failed: " + status);
                return;
            }
            // Plays outside the lock; pool is the same SoundPool held in soundPool.
            pool.play(sampleId, 1f, 1f, 1, 0, 1f);
        });
    }

    private void loadLocked(String filePath, SoundState state) {
        // Returns early when this path's load is in flight or it already has a sound id.
        if (state != null && (state.loading || state.soundId != 0)) {
            return;
        }
        AssetFileDescriptor afd = null;
        try {
            afd = CustomApplicaiton.applicaiton.getAssets().openFd(filePath);
            SoundState loadingState = new SoundState();
            loadingState.loading = true;
            loadingState.soundId = soundPool.load(afd, 1);
            // SoundPool.load returns 0 when it cannot load; the state is then not stored, so the
            // next play of this path tries again.
            if (loadingState.soundId == 0) {
                loadingState.loading = false;
                XLog.e(TAG + " load returned empty sound id");
                return;
            }
            soundStateMap.put(filePath, loadingState);
        } catch (Exception e) {
            XLog.e(TAG + " load asset failed: " + filePath, e);
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    XLog.e(TAG + " close asset failed", e);
                }
            }
        }
    }

    private String getFilePath(String projectId, String fyAction) {
        // Example: with no user logged in, projectId "zzsy" and action "tocart" give
        // sound/zzsy_tocart.mp3, and a null or empty projectId gives sound/tocart.mp3;
        // isMerTypeHzg or isMerTypeDzb switch the folder.
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        String folder;
        if (userModel != null && userModel.isMerTypeHzg()) {
            folder = "hzg_sound";
        } else if (userModel != null && userModel.isMerTypeDzb()) {
            folder = "dzb_sound";
        } else {
            folder = "sound";
        }
        if (projectId == null || projectId.length() == 0) {
            return String.format("%s/%s.mp3", folder, fyAction);
        }
        return String.format("%s/%s_%s.mp3", folder, projectId, fyAction);
    }

    public static ClickSoundPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * A new instance has soundId 0, which no successful load returns, and both flags false.
     */
    private static class SoundState {
        int soundId;
        boolean loading;
        boolean loaded;
    }
}

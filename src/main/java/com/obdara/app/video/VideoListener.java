package com.obdara.app.video;

import android.media.MediaPlayer;

/**
 * Player callbacks; onProgress counts seconds left, not elapsed.
 */
public interface VideoListener {
    void onPrepared(MediaPlayer mediaPlayer);

    /**
     * Takes no player, unlike onError, which also gets the what and extra codes.
     */
    void initError();

    /**
     * The whole seconds left while playing; 0 at the end.
     */
    void onProgress(int progress);

    void onCompletion(MediaPlayer mediaPlayer);

    void onError(MediaPlayer mediaPlayer, int what, int extra);
}

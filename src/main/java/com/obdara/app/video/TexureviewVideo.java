/*
 * Plays one url through MediaPlayer onto this view's surface, and the player and the surface may
 * appear in either order. Once prepared is set by the asynchronous prepare, play() starts
 * playback. A main-thread runnable then reports progress each second while playing. Losing the
 * surface releases the player, so the next play() prepares again.
 */
package com.obdara.app.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A video player on a TextureView. The first play() prepares the url and reports onPrepared; a
 * play() after that starts it, reporting the whole seconds left to onProgress every second.
 */
public class TexureviewVideo extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * A main-thread handler, so progress reports reach the listener on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    private String url;
    private VideoListener listener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Milliseconds left divided by 1000 in int arithmetic: 9500 ms left reports 9.
                listener.onProgress((mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TexureviewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (prepared) {
            mediaPlayer.start();
            handler.post(progressTask);
            return;
        }
        // A player already exists but is still preparing, so a second play() does nothing until
        // onPrepared.
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; onPrepared later sets prepared, so a further play() is
            // what starts playback.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            listener.initError();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        listener.onPrepared(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        // Reports zero seconds before completion so a countdown ends at 0.
        listener.onProgress(0);
        listener.onCompletion(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onError(mp, what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            // A player created before the surface existed is given the surface here.
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            // Clearing the field and prepared along with the release makes the next play() build
            // and prepare a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        surface = null;
        // True tells the TextureView that the SurfaceTexture may be released now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

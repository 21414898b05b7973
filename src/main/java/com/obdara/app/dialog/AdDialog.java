/*
 * Shows a non-cancelable ad popup. For ad type "2" it plays a video, and for any other type it
 * loads an image with Glide. Tapping the media opens the link in WebActivity. Closing is gated by
 * closeEnabled. For images, a Handler countdown started in the constructor counts down
 * AppConfig.hongbaoMode.getWtime() seconds on the close button. For video, the VideoListener
 * callbacks (progress 0, init error or player error) reveal and enable the button. dismiss cancels
 * any pending countdown tick before closing.
 */
package com.obdara.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdara.app.activity.WebActivity;
import com.obdara.app.config.AppConfig;
import com.obdara.app.video.TexureviewVideo;
import com.obdara.app.video.VideoListener;
import com.bumptech.glide.Glide;
import com.webapp.shell.R;

public class AdDialog extends Dialog implements VideoListener {
    private Context context;
    private ImageView imageView;
    private int countdownSeconds;
    /**
     * Set to true only when the countdown reaches zero or when onProgress(0) runs; until then taps
     * on the close button are ignored.
     */
    private boolean closeEnabled = false;
    private TextView closeButton;
    private TexureviewVideo videoView;

    public AdDialog(Context context, String adType, String mediaUrl, String link) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.ad_dialog_view, null);
        this.setContentView(rootView);
        this.imageView = (ImageView) rootView.findViewById(R.id.ad_image);
        this.videoView = (TexureviewVideo) rootView.findViewById(R.id.ad_video);
        this.closeButton = (TextView) rootView.findViewById(R.id.ad_close);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdDialog.this.closeEnabled) {
                    AdDialog.this.dismiss();
                }
            }
        });
        // For video the close button stays hidden until onProgress reports 0, or the video fails,
        // so the countdown is never used on this path.
        if (adType.equals("2")) {
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWeb(link);
                }
            });
            this.videoView.setUrl(mediaUrl);
            this.videoView.setListener(this);
            this.videoView.play();
        } else {
            this.closeButton.setVisibility(View.VISIBLE);
            // Seconds the user must wait, e.g. 5 shows "5秒" down to "1秒" and then "关闭" about five
            // seconds later.
            countdownSeconds = AppConfig.hongbaoMode.getWtime();
            Glide.with(context).load(mediaUrl).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWeb(link);
                }
            });
            // The field initializers for handler and countdownTask run right after super(), so
            // both exist here even though they are declared lower in the class; post runs the
            // first tick right away.
            handler.post(countdownTask);
        }
        // With the dialog not cancelable, the back key does nothing, so the close button is the
        // only way out.
        this.setCancelable(false);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With an empty media URL there is no content to size the window by, so a fixed 800 px
        // height is used; otherwise the window wraps its content.
        if (TextUtils.isEmpty(mediaUrl)) {
            params.height = 800;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        this.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Removing the pending tick stops the countdown from updating the button of a dialog that
        // is already closed.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        super.dismiss();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback is also started in the constructor; this call starts it again once the player
        // reports it is ready.
        videoView.play();
    }

    @Override
    public void initError() {
        // A failed video start unlocks the close button the same way the countdown end does, so
        // the user is not stuck behind the popup.
        onProgress(0);
    }
    @Override
    public void onProgress(int progress) {
        if (progress == 0) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText("关闭");
            closeEnabled = true;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    Handler handler = new Handler();
    /**
     * Each run shows the remaining seconds and reposts itself 1000 ms later. For example, with 3
     * it shows "3秒", "2秒" and "1秒" at 0, 1 and 2 s, then enables closing at 3 s. A value of 0 or
     * less enables closing on the first run.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                closeButton.setText(countdownSeconds + "秒");
                countdownSeconds--;
                handler.postDelayed(this, 1000);
            } else {
                closeEnabled = true;
                closeButton.setText("关闭");
            }
        }
    };

    @Override
    public void onError(MediaPlayer mediaPlayer, int what, int extra) {
        onProgress(0);
    }
    /**
     * Opens the link with an empty title; the dialog itself stays open behind the new activity.
     */
    private void openWeb(String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("titleText", "");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}

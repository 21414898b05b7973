/*
 * Hosts a single WebFragment as the whole content area and sends each floating-menu tap to it as a
 * new url to load.
 */
package com.obdara.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.obdara.app.config.AppConfig;
import com.obdara.app.fragment.WebFragment;
import com.obdara.app.modes.FloatMenuItem;
import com.obdara.app.views.MenuItemListener;

/**
 * The launcher: shows the extra "url" (or the config's mainUrl) in a WebFragment, titled by the
 * extra "titleText".
 */
public class WebActivity extends AppCompatActivity implements MenuItemListener {
    private WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // isEmpty covers both a missing extra and an empty string, so either one falls back to
        // mainUrl.
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.getInstance(this).mainUrl;
        }
        String titleText = getIntent().getStringExtra("titleText");
        if (titleText != null) {
            setTitle(titleText);
        }
        // After recreation the fragment manager still holds the earlier WebFragment, so it is
        // reused, and a url from the new intent is not loaded.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (webFragment == null) {
            webFragment = WebFragment.newInstance(url);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, webFragment).commitNow();
        }
    }

    @Override
    public void menuItemClick(FloatMenuItem item) {
        // The tapped item's link replaces the current page in the same WebView.
        webFragment.loadUrl(item.getLink());
    }
}

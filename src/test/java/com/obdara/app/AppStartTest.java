/*
 * Robolectric tests that start the web activity and check which address its page loads and which
 * title it shows. The page helper takes the fragment placed in the content view and casts its view
 * to a WebView, so both tests depend on that layout. One test starts plainly, as the launcher
 * does, and expects the configured main address. The other passes url and titleText extras and
 * expects them to win.
 */
package com.obdara.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import com.obdara.app.activity.WebActivity;
import com.obdara.app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static WebView page(WebActivity activity) {
        return (WebView) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    @Test
    public void launcherLoadsMainUrlOfConfig() {
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        String url = shadowOf(page(activity)).getLastLoadedUrl();
        System.out.println("title: " + activity.getTitle());
        System.out.println("url: " + url);
        // Checks the config value before the loaded address, so a failure shows whether the config
        // or the load differs.
        assertEquals("https://www.example.com/", AppConfig.getInstance(activity).mainUrl);
        assertEquals("https://www.example.com/", url);
    }

    @Test
    public void extrasGiveUrlAndTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://ad.example.com/").putExtra("titleText", "Ad");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Ad", activity.getTitle().toString());
        assertEquals("https://ad.example.com/", shadowOf(page(activity)).getLastLoadedUrl());
    }
}

/*
 * Tests AppConfig, a per-process singleton loaded from the app's bundled config, and how init
 * reshapes the menus and derives values. Each test edits fields on the shared instance and then
 * calls init to apply the rules. The After hook clears the singleton, so the next test starts from
 * a freshly loaded one.
 */
package com.obdara.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.obdara.app.MainApplication;
import com.obdara.app.db.entity.IpEntity;
import com.obdara.app.global.GlobalState;
import com.obdara.app.uiconfig.LayoutItem;
import com.obdara.app.uiconfig.NavConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppConfig config = AppConfig.getInstance(app);

    private static final String TAB = "{'url':'u','tabIcon':'i','tabSelectedIcon':'s'}";

    /** The instance outlives each test's start; the next start builds a fresh one. */
    @After
    public void dropConfig() {
        AppConfig.setInstance(null);
    }

    private void nav(String json) {
        // Replaces the parsed nav config so that init runs its rules on this JSON.
        config.navConfig = new Gson().fromJson(json, NavConfig.class);
    }

    @Test
    public void startLoadsConfigAndNavFile() {
        assertEquals("https://www.example.com/", config.mainUrl);
        assertTrue(config.isBottomMenu);
        assertEquals(2, config.navConfig.getBottomMenu().getItems().size());
        assertEquals("https://www.example.com/", config.navConfig.getBottomMenu().getItems().get(0).getUrl());
        assertEquals(86400, config.cacheTimeMillis);
        assertTrue(config.isNavTitle);
        assertEquals(100, config.cacheLimitSize);
        assertEquals("", config.getPageTag());
    }

    @Test
    public void bottomAndLeftMenuRules() {
        config.isBottomMenu = false;
        nav("{'bottomMenu':{'items':[" + TAB + "]}}");
        // With the bottom menu off, the single tab is kept but its url becomes the main url, and
        // the flag stays off.
        config.init(app);
        List<LayoutItem> items = config.navConfig.getBottomMenu().getItems();
        assertEquals(1, items.size());
        assertEquals(config.mainUrl, items.get(0).getUrl());
        assertFalse(config.isBottomMenu);

        config.isBottomMenu = true;
        config.isLeftMenu = true;
        // Of five tabs, only the two full TAB entries survive, and the first of them gets the main
        // url. selectedIndex 4 lies past them and resets to 0. Both left-menu items are dropped,
        // which turns the left menu off.
        nav("{'bottomMenu':{'selectedIndex':4,'items':[{'url':'a'},{'tabFunction':'1','tabIcon':'i'}," + TAB + ",{}," + TAB
                + "]},'leftMenu':{'items':[{'url':'a'},{'menuTitle':'t'}]}}");
        config.init(app);
        items = config.navConfig.getBottomMenu().getItems();
        assertEquals(2, items.size());
        assertEquals(0, config.navConfig.getBottomMenu().getSelectedIndex());
        assertEquals(config.mainUrl, items.get(0).getUrl());
        assertEquals("u", items.get(1).getUrl());
        assertTrue(config.isBottomMenu);
        assertTrue(config.navConfig.getLeftMenu().getItems().isEmpty());
        assertFalse(config.isLeftMenu);

        config.isBottomMenu = true;
        // One empty tab gets the main url, and with a single tab the bottom menu is turned off.
        nav("{'bottomMenu':{'items':[{}]}}");
        config.init(app);
        assertEquals(config.mainUrl, config.navConfig.getBottomMenu().getItems().get(0).getUrl());
        assertFalse(config.isBottomMenu);
    }

    @Test
    public void derivedValues() {
        config.navBarAlpha = "0.5";
        config.tabbarAlpha = "x";
        config.CacheTime = "abc";
        config.isTTSvoice = true;
        config.isShareInstall = true;
        config.init(app);
        // 0.5 of the full FF is hex 80. The unparsable x falls back to FF, and the non-numeric
        // cache time falls back to -1.
        assertEquals("80", config.navBarAlphaValue);
        assertEquals("FF", config.tabbarAlphaValue);
        assertEquals(-1, config.cacheTimeMillis);
        // Both flags were set true above and come out false after init.
        assertFalse(config.isPushToAudio);
        assertFalse(config.isShareInstall);

        config.setPendingText("next");
        assertEquals("next", config.pendingText);
    }

    @Test
    public void badReplaceRulesKeepThePreviousOnes() {
        GlobalState.replaceRules = Collections.singletonMap("a", "b");
        Object previous = GlobalState.replaceRules;
        final Resources real = app.getResources();
        // A Resources wrapper that maps the name replace to id 1 and serves broken JSON for it,
        // passing every other lookup through.
        final Resources bad = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return "replace".equals(name) ? 1 : real.getIdentifier(name, type, pkg);
            }

            @Override
            public InputStream openRawResource(int id) {
                return id == 1 ? new ByteArrayInputStream("{bad".getBytes()) : real.openRawResource(id);
            }
        };
        config.init(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return bad;
            }
        });
        // The failed parse must leave the same map object in GlobalState, not an empty or new one.
        assertSame(previous, GlobalState.replaceRules);
    }

    @Test
    public void ipListReadsTheDatabase() {
        for (String ip : new String[]{"10.0.0.1", "10.0.0.2"}) {
            ContentValues values = new ContentValues();
            values.put("ip", ip);
            // Rows go straight into the ip table without AppConfig, so getIpList must read them
            // from the database.
            MainApplication.ipDao.getWritableDatabase().insert("ip", null, values);
        }
        List<IpEntity> list = config.getIpList();
        assertEquals(2, list.size());
        // Rows come back in insertion order.
        assertEquals("10.0.0.2", list.get(1).getIp());
    }
}

package com.obdara.app;

import android.app.Application;

import com.obdara.app.config.AppConfig;
import com.obdara.app.db.IpDao;
import com.obdara.app.uiconfig.NavConfigLoader;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;

public class MainApplication extends Application {
    public static IpDao ipDao;

    @Override
    public void onCreate() {
        super.onCreate();
        ipDao = new IpDao(this);
        ipDao.getWritableDatabase();
        loadConfig();
    }

    /**
     * Reads assets/config.xml into AppConfig. XStream does not run AppConfig's constructor, so
     * navConfig is loaded here before init.
     */
    private void loadConfig() {
        XStream xStream = new XStream();
        xStream.allowTypes(new Class[]{AppConfig.class});
        xStream.processAnnotations(AppConfig.class);
        xStream.ignoreUnknownElements();
        try (InputStream in = getAssets().open("config.xml")) {
            AppConfig config = (AppConfig) xStream.fromXML(in);
            config.navConfig = NavConfigLoader.load(this);
            AppConfig.setInstance(config);
            config.init(this);
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.xml", e);
        }
    }
}

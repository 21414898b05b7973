/*
 * Prepares process-wide state at start-up: first the static ipDao for the app's SQLite database,
 * then the AppConfig singleton filled from assets/config.xml. Code that reads either one relies on
 * onCreate having run first.
 */
package com.obdara.app;

import android.app.Application;

import com.obdara.app.config.AppConfig;
import com.obdara.app.db.IpDao;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.InputStream;

public class MainApplication extends Application {
    public static IpDao ipDao;

    @Override
    public void onCreate() {
        super.onCreate();
        ipDao = new IpDao(this);
        // Opening the database here makes SQLiteOpenHelper create the ip table on first launch,
        // before any query runs.
        ipDao.getWritableDatabase();
        loadConfig();
    }

    /**
     * Reads assets/config.xml into the AppConfig that getInstance builds, so what the XML leaves
     * out keeps AppConfig's declared defaults.
     */
    private void loadConfig() {
        XStream xStream = new XStream();
        xStream.allowTypes(new Class[]{AppConfig.class});
        xStream.processAnnotations(AppConfig.class);
        xStream.ignoreUnknownElements();
        try (InputStream in = getAssets().open("config.xml")) {
            AppConfig config = AppConfig.getInstance(this);
            xStream.fromXML(in, config);
            config.init(this);
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.xml", e);
        }
    }
}

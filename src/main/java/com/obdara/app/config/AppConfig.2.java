package com.obdara.app.config;

import com.obdara.app.modes.HongbaoMode;
import com.obdara.app.utils.StringQueue;

/**
 * Process-wide mutable state held in static fields; every screen reads and writes the same values,
 * so a change made in one place is seen everywhere until the process ends.
 */
public class AppConfig {
    public static String token;
    public static String userId;
    public static int configVersion = 1;
    public static String versionCode = "1";
    public static String baseUrl;
    public static String title = "";
    public static String content = "";
    public static String imageUrl = "";
    public static String linkUrl = "";
    /**
     * Starts at -1, so no index has been recorded yet.
     */
    public static int lastIndex = -1;
    public static String jumpUrl = "";
    public static StringQueue<String> pendingUrls = new StringQueue<>();
    public static String statusText = "";
    // 统计地址
    public static String appCountUrl = "http://counter.example/public/adv/index/appcount";
    public static HongbaoMode hongbaoMode = new HongbaoMode(); //红包配置信息

    public static boolean hasAgreed = false;

    public static boolean isLoaded = false;

    public static boolean isShowingAd = false;

    public static Object extraData;

}

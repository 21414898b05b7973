/*
 * Holds the app's runtime configuration: many XStream-mapped fields filled from a "config" XML
 * element, plus static fields that carry process-wide state. One shared instance sits in a
 * volatile static slot. getInstance creates it lazily and loads the navigation config, or
 * setInstance replaces it. init must then run on that instance to fill the fields XStream omits.
 * init prunes incomplete bottom and left menu items, forces some switches off when their string
 * resources are empty, parses color strings, builds the icon lookup, computes the cache interval
 * and loads URL replacement rules into GlobalState, while the IP list is read from the database
 * only on first request.
 */
package com.obdara.app.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.obdara.app.MainApplication;
import com.obdara.app.db.entity.IpEntity;
import com.obdara.app.global.GlobalState;
import com.obdara.app.modes.GuideImages;
import com.obdara.app.modes.HongbaoMode;
import com.obdara.app.uiconfig.ExtraConfig;
import com.obdara.app.uiconfig.ExtraConfigLoader;
import com.obdara.app.uiconfig.LayoutItem;
import com.obdara.app.uiconfig.NavConfig;
import com.obdara.app.uiconfig.NavConfigLoader;
import com.obdara.app.utils.DensityUtils;
import com.obdara.app.utils.JsonUtils;
import com.obdara.app.utils.ResourceUtils;
import com.obdara.app.utils.StringQueue;
import com.google.gson.JsonSyntaxException;
import com.knlnsu.kwdueey.R;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XStreamAlias("config")
public class AppConfig {
    /**
     * The static fields are shared by every caller in the process rather than being per-instance
     * config. XStream skips static fields, so none of them are read from or written to the config
     * XML.
     */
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
     * Starts at -1; this class never changes it.
     */
    public static int lastIndex = -1;
    public static String jumpUrl = "";
    public static StringQueue<String> pendingUrls = new StringQueue<>();
    public static String statusText = "";
    // 统计地址
    public static String appCountUrl = "http://counter.example/public/adv/index/appcount";
    public static HongbaoMode hongbaoMode = new HongbaoMode(); //红包配置信息

    /**
     * hasAgreed, isLoaded and isShowingAd start false, and nothing in this class ever sets them.
     */
    public static boolean hasAgreed = false;

    public static boolean isLoaded = false;

    public static boolean isShowingAd = false;

    @XStreamAlias("hbMark")
    public String hbMark;
    @XStreamAlias("appoint_browser")
    public String appointBrowser;                   //WAP指定浏览器
    @XStreamAlias("guide_images")
    public GuideImages guideImages;             //引导页图片链接

    @XStreamAlias("is_location")
    public boolean isLocation;                      //是否开启定位
    @XStreamAlias("is_guid_images")
    public boolean isGuidImages;                    //是否使用引导页
    @XStreamAlias("start_page_time")
    public String startPageTime;                     //启动页的等待时间

    @XStreamAlias("isNativeMainNav")
    public boolean isNativeMainNav;
    @XStreamAlias("nativeMainNavTitleColor")
    public String nativeMainNavTitleColor;          //主界面标准导航栏标题颜色
    @XStreamAlias("nativeMainNavLeftImg")
    public String nativeMainNavLeftImg;             //主界面标准导航栏左侧按钮图片链接
    @XStreamAlias("nativeMainNavLeftFuntion")
    public String nativeMainNavLeftFunction;        //主界面标准导航栏左侧功能
    @XStreamAlias("nativeMainNavRightImg")
    public String nativeMainNavRightImg;            //主界面标准导航栏右侧按钮图片链接
    @XStreamAlias("nativeMainNavRightFuntion")
    public String nativeMainNavRightFunction;       //主界面标准导航栏右侧功能
    @XStreamAlias("nativeMainNavColor")
    public String nativeMainNavColor;               //主界面标准导航栏颜色

    @XStreamAlias("isNativeListNav")
    public boolean isNativeListNav;
    @XStreamAlias("nativeListNavTitleColor")
    public String nativeListNavTitleColor;          //列表界面标准导航栏标题颜色
    @XStreamAlias("nativeListNavLeftImg")
    public String nativeListNavLeftImg;             //列表界面标准导航栏左侧按钮图片链接
    @XStreamAlias("nativeListNavLeftFuntion")
    public String nativeListNavLeftFunction;        //列表界面标准导航栏左侧功能
    @XStreamAlias("nativeListNavRightImg")
    public String nativeListNavRightImg;            //列表界面标准导航栏右侧按钮图片链接
    @XStreamAlias("nativeListNavRightFuntion")
    public String nativeListNavRightFunction;       //列表界面标准导航栏右侧功能
    @XStreamAlias("nativeListNavColor")
    public String nativeListNavColor;               //列表界面标准导航栏颜色

    @XStreamAlias("isNativeMemberNav")
    public boolean isNativeMemberNav;               //是否使用原生会员界面导航栏
    @XStreamAlias("nativeMemberNavTitleColor")
    public String nativeMemberNavTitleColor;        //会员界面标准导航栏标题颜色
    @XStreamAlias("nativeMemberNavLeftImg")
    public String nativeMemberNavLeftImg;           //会员界面标准导航栏左侧按钮图片链接
    @XStreamAlias("nativeMemberNavLeftFuntion")
    public String nativeMemberNavLeftFunction;      //会员界面标准导航栏左侧功能
    @XStreamAlias("nativeMemberNavRightImg")
    public String nativeMemberNavRightImg;          //会员界面标准导航栏右侧按钮图片链接
    @XStreamAlias("nativeMemberNavRightFuntion")
    public String nativeMemberNavRightFunction;     //会员界面标准导航栏右侧功能
    @XStreamAlias("nativeMemberNavColor")
    public String nativeMemberNavColor;             //会员界面标准导航栏颜色
    @XStreamAlias("nativeMemberViewType")
    public String nativeMemberViewType;
    @XStreamAlias("isNativeLinkageNav")
    public boolean isNativeLinkageNav;

    @XStreamAlias("nativeLinkageNavTitleColor")
    public String nativeLinkageNavTitleColor;       //联动界面标准导航栏标题颜色
    @XStreamAlias("nativeLinkageNavLeftImg")
    public String nativeLinkageNavLeftImg;          //联动界面标准导航栏左侧按钮图片链接
    @XStreamAlias("nativeLinkageNavLeftFuntion")
    public String nativeLinkageNavLeftFunction;     //联动界面标准导航栏左侧功能
    @XStreamAlias("nativeLinkageNavRightImg")
    public String nativeLinkageNavRightImg;         //联动界面标准导航栏右侧按钮图片链接
    @XStreamAlias("nativeLinkageNavRightFuntion")
    public String nativeLinkageNavRightFunction;    //联动界面标准导航栏右侧功能
    @XStreamAlias("nativeLinkageNavColor")
    public String nativeLinkageNavColor;            //联动界面标准导航栏颜色
    @XStreamAlias("exit_mode")
    public String exitMode;
    /**
     * 混合开发：网页类型
     */
    @XStreamAlias("webType")
    public String webType;
    /*
         * 混合开发：引导、启动页
         */
    @XStreamAlias("isOpenSplash")
    public boolean isOpenSplash;                    //是否开启启动页
    @XStreamAlias("splashType")
    public int splashType;                          //启动页类型
    @XStreamAlias("hiddeLunchImgProsess")
    public String hideLaunchImgProcess;          //是否隐藏启动页广告的进度条
    @XStreamAlias("splashImageScaleType")
    public int splashImageScaleType;                //启动页图片类型
    @XStreamAlias("isGuideEvery")
    public boolean isGuideEvery;
    @XStreamAlias("csjSplashAd")
    public boolean csjSplashAd;                     //穿山甲启动页广告
    @XStreamAlias("txSplashAd")
    public boolean txSplashAd;                      //启动页广告腾讯
    @XStreamAlias("hxSplashAd")
    public boolean hxSplashAd;
    @XStreamAlias("splashWaitTime")
    public int splashWaitTime;                         //等待跳转时间
    @XStreamAlias("splashAnimator")
    public int splashAnimator;
    @XStreamAlias("isShowSkip")
    public boolean isShowSkip;                    //应用启动页添加跳过按钮
    @XStreamAlias("isOpenPrivacyStatement")
    public boolean isOpenPrivacyStatement;//是否开启隐私声明
    @XStreamAlias("everyPrivacyStatement")
    public boolean everyPrivacyStatement;           //每次都提示隐私声明
    @XStreamAlias("browserOpenPrivacy")
    public boolean   browserOpenPrivacy;
    @XStreamAlias("isAliBC")
    public boolean isAliBC;                         //是否开启阿里百川功能
    @XStreamAlias("isQuickLogin")
    public boolean isQuickLogin;                    //快捷登录
    /*
     * 混合开发：UI、
     */
    @XStreamAlias("userAgentType")
    public String userAgentType;
    @XStreamAlias("CustomUA")
    public String customUA;                         //自定义UA
    /*
      * 混合开发：资源缓存、离线和更新
      */
    @XStreamAlias("notNetAdName")
    public String notNetAdName;
    @XStreamAlias("isNotNetAd")
    public boolean isNotNetAd;
    @XStreamAlias("isNoNetworkToReplace")
    public boolean isNoNetworkToReplace;                        //当无网时是否使用替换页面
    @XStreamAlias("upload_image_compress")
    public boolean uploadImageCompress;                         //是否开启压缩上传图片
    @XStreamAlias("upload_image_compress_quality")
    public int uploadImageCompressQuality;                      //压缩上传图片时图片的质量
    @XStreamAlias("file_upload_type")
    public int fileUploadType;                                  //文件上传类型
    /**
     * 混合开发：复杂权限配置
     */
    @XStreamAlias("permissionPattern")
    public int permissionPattern;                               //权限获取模式

    /**
     * Not serialized. It is set by the constructor and again at the start of every init call.
     * initMatchUrls and loadReplaceRules read this field rather than their argument, so it must be
     * assigned before they run.
     */
    @XStreamOmitField
    private Context context;
    /* 主界面 */
    @XStreamAlias("mainUrl")
    public String mainUrl;                          //首页链接
    @XStreamAlias("title_text_size")
    public String titleTextSize;                    //标题字号
    @XStreamAlias("nav_color")
    public String navColor;                         //导航条颜色
    /**
     * Derived in applyColors from navColor, and only when isNav is true; with isNav false it keeps
     * its previous value, 0 on a fresh object.
     */
    @XStreamOmitField
    public int navColorValue;
    @XStreamAlias("nav_text_color")
    public String navTextColor;                     //导航条文本颜色
    /**
     * Parsed from navTextColor under the same isNav condition as navColorValue.
     */
    @XStreamOmitField
    public int navTextColorValue;
    @XStreamAlias("is_left_menu")
    public boolean isLeftMenu;                      //是否开启左侧菜单栏
    @XStreamAlias("nav_back_icon")
    public String navBackIcon;
    @XStreamAlias("is_left_menu_top_image")
    public boolean isLeftMenuTopImage;              //左侧菜单栏顶部是否显示图片
    @XStreamAlias("is_left_menu_top_image_circle")
    public boolean isLeftMenuTopImageCircle;        //左侧菜单栏顶部显示的图片是否为圆形
    @XStreamAlias("LeftBGImage")
    public String leftBgImage;                      //侧滑背景图片
    /**
     * Resolved on each init from the leftBgImage name through ResourceUtils.getDrawableId.
     */
    @XStreamOmitField
    public int leftBgImageResId;
    @XStreamAlias("LeftBtn")
    public String leftBtn;
    @XStreamAlias("RightBtn")
    public String rightBtn;
    @XStreamAlias("is_nav")
    public boolean isNav;

    @XStreamAlias("navBackgroundType")
    public int navBackgroundType;                       //导航栏背景图片类型
    @XStreamAlias("navBackgroundImage")
    public String navBackgroundImage;                   //导航栏背景图片名称
    @XStreamAlias("NavigationBarColor")
    public String navigationBarColor;
    @XStreamAlias("StatusBarColor")
    public String statusBarColor;                       //状态栏背景颜色
    /**
     * Parsed from statusBarColor on every init whatever isNav is. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read, and that exception leaves init
     * unfinished.
     */
    @XStreamOmitField
    public int statusBarColorInt;                       //状态栏背景颜色
    @XStreamAlias("stateBarTextColor")
    public int stateBarTextColor;                       //状态栏字体颜色
    @XStreamAlias("NavigationBarButtonColor")
    public int navigationBarButtonColor;
    @XStreamAlias("NavBarAlpha")
    public String navBarAlpha;                          //导航栏透明度原值
    /**
     * Recomputed on each init by passing the raw navBarAlpha string through
     * DensityUtils.convertAlpha.
     */
    @XStreamOmitField
    public String navBarAlphaValue;                     //导航栏透明度值
    @XStreamAlias("TabbarAlpha")
    public String tabbarAlpha;                          //底部导航透明度原值
    /**
     * Derived from tabbarAlpha in the same way as navBarAlphaValue.
     */
    @XStreamOmitField
    public String tabbarAlphaValue;                     //底部导航透明度值
    @XStreamAlias("tabBackgroundType")
    public int tabBackgroundType;                       //底部导航背景图片类型
    @XStreamAlias("tabBackgroundImage")
    public String tabBackgroundImage;                   //底部导航背景图片名称
    @XStreamAlias("TabBarLineColor")
    public String tabBarLineColor;
    @XStreamAlias("slideHideNavWithTabBar")
    public boolean slideHideNavWithTabBar;              //上滑隐藏底部 tabBar
    @XStreamAlias("NavBarLineColor")
    public String navBarLineColor;

    @XStreamAlias("NavBarLeftBtnFunction")
    public String navBarLeftBtnFunction;                //导航栏左侧按钮功能
    @XStreamAlias("NavBarRightBtnFunction")
    public String navBarRightBtnFunction;               //导航栏右侧按钮功能
    @XStreamAlias("enterType")
    public String enterType;                            //进入类型
    @XStreamAlias("left_menu_type")
    public String leftMenuType;                         //左侧菜单栏类型
    @XStreamAlias("inid")
    public String inId;
    @XStreamAlias("AboutSlideLength")
    public int aboutSlideLength;
    @XStreamAlias("controlHidenTabBar")
    public String controlHiddenTabBar;
    @XStreamAlias("controlHidenNavBar")
    public String controlHiddenNavBar;                  //控制主界面顶部导航展示
    @XStreamAlias("SlideHideNavWithTabLayout")
    public boolean slideHideNavWithTabLayout;
    @XStreamAlias("is_bottom_menu")
    public boolean isBottomMenu;                        //是否使用底部菜单栏
    @XStreamAlias("is_login")
    public boolean isLogin;                             //APP是否开启登录功能
    @XStreamAlias("open_new_window")
    public boolean openNewWindow;
    @XStreamAlias("isIntentExternal")
    public boolean isIntentExternal;
    @XStreamAlias("isNavTitle")
    public boolean isNavTitle = true;                   //是否显示导航栏标题
    @XStreamOmitField
    public String pendingText;
    @XStreamAlias("apiNewWind")
    public boolean apiNewWind;

    /**
     * Rebuilt on every init from three string resources, always in main, list, member order, so
     * index 0 is the main-page pattern.
     */
    @XStreamOmitField
    public List<String> nativeMatchUrls;
    @XStreamAlias("is_js_navigator")
    public boolean isJsNavigator;
    @XStreamAlias("is_js_BottomTab")
    public boolean isJsBottomTab;
    @XStreamAlias("is_js_LeftMenu")
    public boolean isJsLeftMenu;

    /**
     * 混合开发：功能
     */
    @XStreamAlias("is_qrcode")
    public boolean isQrcode;                       //扫一扫功能
    @XStreamAlias("qrCallbackType")
    public String qrCallbackType;                  //扫码回调方法
    @XStreamAlias("isSupportzoom")
    public boolean isSupportzoom;
    @XStreamAlias("is_ssid")
    public boolean isSsid;                          //是否上传已连接无线名称
    @XStreamAlias("clear_load_animation")
    public String clearLoadAnimation;
    @XStreamAlias("isOpenUPPay")
    public boolean isOpenUPPay;                     //是否开启银联支付
    @XStreamAlias("isFloatBt")
    public boolean isFloatBt;                       //是否开启悬浮按钮
    @XStreamAlias("floatBtLocation")
    public String floatBtLocation;                  //悬浮按钮位置
    @XStreamAlias("isShareByPlatform")
    public boolean isShareByPlatform;
    @XStreamAlias("is_pay")
    public boolean isPay;                           //是否开启支付
    @XStreamAlias("wx_mch_id")
    public String wxMchId;                          //微信商户id
    @XStreamAlias("wx_mch_key")
    public String wxMchKey;                         //微信商户密钥
    @XStreamAlias("wx_pay_notif_url")
    public String wxPayNotifUrl;                    //微信支付通知地址
    @XStreamAlias("adveType")
    public String adveType;
    @XStreamAlias("isOpenADfilter")
    public boolean isOpenADfilter;                  //广告过滤功能是否开启
    @XStreamAlias("isFinger")                       //是否使用指纹解锁
    public boolean isFinger;                        //是否使用指纹解锁
    @XStreamAlias("exit_type")
    public String exitType;

    @XStreamAlias("isFaceLiveness")
    public boolean isFaceLiveness;
    @XStreamAlias("downloadOpenFileDialog")
    public boolean downloadOpenFileDialog;          //是否下载文件之后弹对话框打开
    @XStreamAlias("is_exit_dialog")
    public boolean isExitDialog;
    @XStreamAlias("back_key_func")
    public int back_key_func;
    @XStreamAlias("isSelectFolder")
    public boolean isSelectFolder;
    @XStreamAlias("selectOpenAdlink")
    public String selectOpenAdLink;
    @XStreamAlias("is_push_message")
    public boolean isPushMessage;                   //是否开启推送消息
    @XStreamAlias("isAutomaticLogin")
    public boolean isAutomaticLogin;
    @XStreamAlias("notification_icon")              //推送栏图标
    public String notificationIcon;                 //推送栏图标
    @XStreamAlias("is_swipe")
    public String isSwipe;
    @XStreamAlias("is_share")
    public boolean isShare;
    @XStreamAlias("isNetMethod")
    public boolean isNetMethod;
    @XStreamAlias("is_portrait")
    public boolean isPortrait;
    @XStreamAlias("is_browser")
    public boolean isBrowser;
    @XStreamAlias("is_imei")
    public boolean isImei;

    @XStreamOmitField
    public String tab;
    @XStreamOmitField
    public String extraData;                       //附加数据
    @XStreamAlias("isCheckAppInstall")
    public boolean isCheckAppInstall;               //是否检查第三方app是否安装
    /**
     * Never assigned in this class; getPermissions returns whatever other code stored here, or
     * null.
     */
    @XStreamOmitField
    public ArrayList<String> permissions;
    /**
     * Cache filled by getIpList on its first successful database read; later calls return this
     * list without querying again.
     */
    @XStreamOmitField
    public List<IpEntity> ipList;
    @XStreamAlias("loadType")
    public String loadType;
    @XStreamAlias("is_timeout")
    public boolean isTimeout;
    @XStreamAlias("is_loading")
    public boolean isLoading;
    @XStreamAlias("load_animation")
    public String loadAnimation;                 //加载动画
    @XStreamAlias("interceptVideo")
    public boolean interceptVideo;
    @XStreamAlias("mapCoordinatesystem")
    public String mapCoordinateSystem;           //坐标系设置
    @XStreamAlias("isReadContacts")
    public boolean isReadContacts;                //是否读取联系人
    @XStreamAlias("isReadResource")
    public boolean isReadResource;
    @XStreamAlias("isReadPhone")
    public boolean isReadPhone;
    @XStreamAlias("longClickSaveImage")
    public boolean longClickSaveImage;           //长按保存图片
    @XStreamAlias("longClickCopyImageUrl")
    public boolean longClickCopyImageUrl;        //长按复制图片链接
    @XStreamAlias("longClickCopyUrl")
    public boolean longClickCopyUrl;             //长按复制链接
    @XStreamAlias("openRememberWindow")
    public boolean openRememberPopUpWindow;
    @XStreamAlias("saveImageNameRule")
    public int saveImageNameRule;                //保存图片的命名规则

    @XStreamAlias("mtjSwitch")
    public boolean mtjSwitch;
    @XStreamAlias("isOpenCsjAd")
    public boolean isOpenCsjAd;                 //是否开启穿山甲广告
    @XStreamAlias("isOpenTxAd")
    public boolean isOpenTxAd;                 //是否开启腾讯广点通广告
    @XStreamAlias("isOpenHXad")
    public boolean isOpenHXad;
    @XStreamAlias("isFree")
    public boolean isFree;                 //是否为免费版本

    @XStreamAlias("isOpenMeiQiaSdk")              //是否开启美洽SDK
    public boolean isOpenMeiQiaSdk;               //是否开启美洽SDK
    @XStreamAlias("isOpenUpDateTips")
    public boolean isOpenUpDateTips;                 //是否进行更新提示

    @XStreamAlias("api_updata")
    public String api_updata;
    @XStreamAlias("api_updata2")
    public String api_updata2;
    @XStreamAlias("api_adve")
    public String api_adve;
    @XStreamAlias("is_adve")
    public boolean is_adve;

    @XStreamAlias("x5InstallFinishDialog")
    public boolean x5InstallFinishDialog;
    @XStreamAlias("jsButtonMethod")
    public String jsButtonMethod;
    @XStreamAlias("x5_video_full")
    public boolean x5VideoFull;
    @XStreamAlias("jsAudioSwitch")
    public boolean jsAudioSwitch;                 //  js是否对APP音频进行控制
    @XStreamAlias("is_clear_cache")
    public boolean isClearCache;                //是否删除缓存
    @XStreamAlias("CacheTime")
    public String CacheTime;
    /**
     * 清除缓存的时间间隔，未开启或无效时为 -1
     */
    @XStreamOmitField
    public long cacheTimeMillis;
    @XStreamAlias("IsAutoClearCache")
    public boolean isAutoClearCache;              //是否开启自动清空缓存
    @XStreamAlias("CacheLimitSize")
    public int cacheLimitSize = 100;
    @XStreamAlias("loadingTime_70")
    public String loadingTime_70;
    @XStreamAlias("loadingTime_100")
    public String loadingTime_100;

    @XStreamAlias("is_tag_push")
    public boolean isTagPush;

    @XStreamAlias("isOpenZb")
    public boolean isOpenZb;
    @XStreamAlias("IsBrightness")
    public boolean isBrightness;

    @XStreamAlias("keyListen")
    public boolean keyListen;

    @XStreamAlias("isAudioSwitch")
    public boolean isAudioSwitch;               //是否开启APP音频播放管理
    @XStreamAlias("isJsScreenshot")
    public boolean isJsScreenshot;
    @XStreamAlias("jsOpenXCX")
    public boolean jsOpenXCX;                    // JS 支持打开 XCX
    @XStreamAlias("jsDownloadFile")
    public boolean jsDownloadFile;               // JS是否支持文件下载
    @XStreamAlias("is_js_screen")
    public boolean isJsScreen;               // js全屏
    @XStreamAlias("isOpenStatistics")
    public boolean isOpenStatistics;

    @XStreamAlias("isLongClick")
    public boolean isLongClick;
    @XStreamAlias("isOpenSeepchRecog")
    public boolean isOpenSeepchRecog;//语音识别是否开启
    @XStreamAlias("isTTSvoice")
    public boolean isTTSvoice;//文字转语音播报
    @XStreamAlias("isPushToAudio")
    public boolean isPushToAudio;
    @XStreamAlias("isBaiduAIText")
    public boolean isBaiduAIText;//是否开启百度智能文字检测
    @XStreamAlias("isOpenLinkpage")
    public boolean isOpenLinkpage;
    @XStreamAlias("isOpenStep")
    public boolean isOpenStep;//是否开启计步
    @XStreamAlias("isOpenAllStorage")
    public boolean isOpenAllStorage;
    @XStreamAlias("jsControlRefresh")
    public boolean   jsControlRefresh;//js 控制刷新
    @XStreamAlias("isYMStatistics")
    public boolean   isYMStatistics;//是否进行友盟统计
    @XStreamAlias("isOpenMic")
    public boolean   isOpenMic;
    @XStreamAlias("is_copyrightBtn")
    public boolean   isCopyrightBtn;
    @XStreamAlias("isOpenSSLCheck")
    public boolean   isOpenSSLCheck;
    @XStreamAlias("isTodayOpenNumber")
    public boolean   isTodayOpenNumber;//是否开启每日打开APP的次数
    @XStreamAlias("todayOpenNumber")
    public int    todayOpenNumber;//每日打开APP的次数
    @XStreamAlias("is_Refresh")
    public boolean   isRefresh;
    @XStreamAlias("jsCallNativeNav")
    public boolean jsCallNativeNav;
    @XStreamAlias("isOpenProjection")//投屏
    public boolean isOpenProjection;//是否开启投屏
    @XStreamAlias("isShareInstall")
    public boolean isShareInstall;//是否开启ShareInstall

    /**
     * Swaps the shared instance with a single volatile write and no locking. An object passed here
     * bypasses the private constructor, so its navConfig and context are whatever it already
     * holds, and init still has to be called on it.
     */
    public static void setInstance(AppConfig entity) {
        instance = entity;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two racing threads from both constructing. The context
     * argument is used only on the very first creation; later calls ignore it.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * Loaded once by the constructor. init trims and rewrites its menus in place, so a second init
     * call works on lists that were already filtered.
     */
    @XStreamOmitField
    public NavConfig navConfig;

    /**
     * Rebuilt from scratch on every init; keys are the string forms of numbers, not the ints
     * themselves.
     */
    @XStreamOmitField
    public Map<String, Integer> iconResIdMap;
    /**
     * 附加配置
     */
    @XStreamOmitField
    public ExtraConfig extraConfig;
    /**
     * Only reached through getInstance. It stores the context and loads navConfig, the one step
     * init depends on but never repeats.
     */
    private AppConfig(Context context) {
        this.context = context;
        navConfig = NavConfigLoader.load(context);
    }

    /**
     * Derives every omitted field from the XML-mapped ones and returns this for chaining. The
     * order matters: context is set first because helpers read the field, and initNavItems runs
     * its filter before checking whether the bottom menu is empty. Any exception from a color
     * parse stops the remaining steps.
     */
    public AppConfig init(Context context) {
        this.context = context;
        // Requires that the shared slot was already filled by getInstance or setInstance;
        // otherwise it throws IllegalStateException. Note that context has already been
        // overwritten by then.
        if (instance == null) {
            throw new IllegalStateException("先调用getInstance()方法");
        }
        if (extraConfig == null) {
            extraConfig = ExtraConfigLoader.load(context);
        }
        // Bottom-menu setup, which may also switch isBottomMenu off; updateTabState then handles
        // the left menu separately.
        initNavItems(context);
        updateTabState(context);
        // Whatever the XML said, isPushToAudio ends up true only when isTTSvoice is on and both
        // TTS secret string resources are non-empty. For example, with isTTSvoice true but an
        // empty secret key it becomes false.
        if (isTTSvoice && !TextUtils.isEmpty(context.getString(R.string.tx_tts_secret_id)) && !TextUtils.isEmpty(context.getString(R.string.tx_tts_secret_key))) {
            isPushToAudio = true;
        } else {
            isPushToAudio = false;
        }
        navBarAlphaValue = DensityUtils.convertAlpha(navBarAlpha);
        tabbarAlphaValue = DensityUtils.convertAlpha(tabbarAlpha);

        // Runs after the alpha conversions; a parse failure here skips the icon map, cache time,
        // replace rules and ShareInstall check.
        applyColors(context);
        initIconMap();
        parseCacheTime();
        loadReplaceRules();
        // Forces isShareInstall off when either the ShareInstall app key or scheme resource is
        // empty. It never turns the switch on, so a false value from the config stays false.
        if (TextUtils.isEmpty(context.getResources().getString(R.string.shareinstall_appkey)) || TextUtils.isEmpty(context.getResources().getString(R.string.shareinstall_scheme))) {
            isShareInstall = false;
        }
        return this;
    }

    /**
     * Ensures the bottom menu always holds at least one item bound to mainUrl, and isBottomMenu
     * reports whether a real multi-item menu survived filtering.
     */
    private void initNavItems(Context context) {
        initMatchUrls();
        filterNavItems();

        // 未开启底部菜单或底部菜单为空时，使用只含首页链接的默认菜单项
        if (!isBottomMenu || (isBottomMenu && (navConfig != null && navConfig.getBottomMenu().getItems().isEmpty()))) {
            navConfig.getBottomMenu().setSelectedIndex(0);
            List<LayoutItem> layouts = new ArrayList<>();
            LayoutItem item = new LayoutItem();
            item.setUrl(mainUrl);
            item.setTitle("");
            layouts.add(item);
            item.setSelected(true);
            navConfig.getBottomMenu().setItems(layouts);
            // Turned off so that later readers treat the synthesized one-item list as no bottom
            // menu.
            isBottomMenu = false;
        } else {
            if (isBottomMenu && navConfig != null && !navConfig.getBottomMenu().getItems().isEmpty()) {
                int selectedIndex = navConfig.getBottomMenu().getSelectedIndex();
                LayoutItem selectedLayout;
                // Clamps an out-of-range selection. With 3 items and a stored selectedIndex of 4,
                // the index resets to 0 and item 0 is used; with selectedIndex 1, item 1 is used
                // as is.
                if (selectedIndex <= navConfig.getBottomMenu().getItems().size() - 1) {
                    selectedLayout = navConfig.getBottomMenu().getItems().get(selectedIndex);
                } else {
                    navConfig.getBottomMenu().setSelectedIndex(0);
                    selectedLayout = navConfig.getBottomMenu().getItems().get(0);
                }
                // The selected tab's own URL is replaced by mainUrl, so the first page shown is
                // always the configured home link.
                selectedLayout.setUrl(mainUrl);
            }
        }
    }

    /**
     * Prunes the left menu, then disables it when nothing is left.
     */
    private void updateTabState(Context context) {
        filterTabItems();
        // This emptiness check runs even when isLeftMenu was already false and no filtering
        // happened, in which case it can only leave the switch false.
        if (navConfig.getLeftMenu().getItems().isEmpty()) {
            isLeftMenu = false;
        }
    }

    // 移除配置不完整的底部菜单项
    private void filterNavItems() {
        // Drops an item when it has neither a URL nor a tab function, or when either its normal or
        // selected icon is missing. For example, an item with a URL but no selected icon is
        // removed. Filtering is skipped entirely when the menu is off or already empty.
        if (isBottomMenu && navConfig != null && !navConfig.getBottomMenu().getItems().isEmpty()) {
            List<LayoutItem> layouts = navConfig.getBottomMenu().getItems();
            // Walks backwards, so removing an item never skips the one after it.
            for (int i = layouts.size() - 1; i >= 0; i--) {
                LayoutItem item = layouts.get(i);
                if (TextUtils.isEmpty(item.getUrl()) && TextUtils.isEmpty(item.getTabFunction())) {
                    navConfig.getBottomMenu().getItems().remove(i);
                } else if (TextUtils.isEmpty(item.getTabIcon()) || TextUtils.isEmpty(item.getTabSelectedIcon())) {
                    navConfig.getBottomMenu().getItems().remove(i);
                }
            }
        }
    }

    // 移除配置不完整的左侧菜单项
    private void filterTabItems() {
        // Drops an item that has neither a URL nor a menu function, or one with an empty title.
        // For example, an item with a function and a title stays, while an item with a URL but no
        // title is removed.
        if (isLeftMenu && navConfig != null && !navConfig.getLeftMenu().getItems().isEmpty()) {
            List<LayoutItem> items = navConfig.getLeftMenu().getItems();
            for (int i = items.size() - 1; i >= 0; i--) {
                LayoutItem item = items.get(i);
                if (TextUtils.isEmpty(item.getUrl()) && TextUtils.isEmpty(item.getMenuFunction())) {
                    navConfig.getLeftMenu().getItems().remove(i);
                } else if (TextUtils.isEmpty(item.getMenuTitle())) {
                    navConfig.getLeftMenu().getItems().remove(i);
                }
            }
        }
    }

    /**
     * Turns the CacheTime string into cacheTimeMillis, with -1 meaning no interval. With
     * isClearCache true, "3600" gives 3600, while "0", "-5", "abc" or a null string all give -1.
     * With isClearCache false the result is always -1.
     */
    private void parseCacheTime() {
        if (isClearCache) {
            long cacheTime = -1;
            try {
                // Long.parseLong throws NumberFormatException for null or non-numeric text; the
                // catch keeps cacheTime at -1 so the branch below stores -1.
                cacheTime = Long.parseLong(CacheTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (cacheTime > 0) {
                cacheTimeMillis = cacheTime;
            } else {
                cacheTimeMillis = -1;
            }
        } else {
            cacheTimeMillis = -1;
        }
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }

    @XStreamOmitField
    public String pageTag = "";

    public String getPageTag() {
        return pageTag;
    }

    /**
     * Reads through the context field, not a parameter, which is why init assigns that field
     * before calling initNavItems.
     */
    private void initMatchUrls() {
        nativeMatchUrls = new ArrayList<>();

        nativeMatchUrls.add(context.getString(R.string.nativeMainMatchUrl));
        nativeMatchUrls.add(context.getString(R.string.nativeListMatchUrl));
        nativeMatchUrls.add(context.getString(R.string.nativeMemberMatchUrl));
    }

    /**
     * Converts configured color strings to packed ARGB ints and resolves the side-menu background
     * image name to a drawable id.
     */
    private void applyColors(Context context) {
        if (isNav) {
            navColorValue = Color.parseColor(navColor);
            navTextColorValue = Color.parseColor(navTextColor);
        }
        statusBarColorInt = Color.parseColor(statusBarColor);
        leftBgImageResId = ResourceUtils.getDrawableId(context, leftBgImage);
    }

    /**
     * Maps function codes, stored as string keys, to drawable ids; codes with no entry have no
     * icon here.
     */
    private void initIconMap() {
        iconResIdMap = new HashMap<>();
        iconResIdMap.put(String.valueOf(0), R.drawable.js_share);//分享
        iconResIdMap.put(String.valueOf(1), R.drawable.js_qr);//扫码
        iconResIdMap.put(String.valueOf(2), R.drawable.js_about);//关于
        iconResIdMap.put(String.valueOf(3), R.drawable.js_clear);//清除缓存
        iconResIdMap.put(String.valueOf(4), R.drawable.js_link);//复制链接
        iconResIdMap.put(String.valueOf(5), R.drawable.js_go);//前进
        iconResIdMap.put(String.valueOf(6), R.drawable.js_back);//回退
        // Codes "6", "15" and "16" all share the back icon.
        iconResIdMap.put("15", R.drawable.js_back);//回退
        iconResIdMap.put("16", R.drawable.js_back);//回退
        iconResIdMap.put(String.valueOf(7), R.drawable.js_refresh);//刷新
        iconResIdMap.put(String.valueOf(8), R.drawable.js_close);//关闭
        iconResIdMap.put(String.valueOf(9), R.drawable.js_slide);//显示侧滑菜单
    }

    /**
     * Reads the stored "replace" string through DensityUtils.readString and parses it into the
     * global replace rules. On malformed JSON the exception is caught, and
     * GlobalState.replaceRules keeps whatever value it had before.
     */
    private void loadReplaceRules() {
        String rsh = DensityUtils.readString(context, "replace");
        try {
            GlobalState.replaceRules = JsonUtils.parse(rsh);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Volatile, so a thread that sees a non-null reference in getInstance's unsynchronized check
     * also sees the fully constructed object.
     */
    @XStreamOmitField
    private static volatile AppConfig instance = null;

    /**
     * Loads lazily from MainApplication.ipDao and caches the result. A null result from the DAO is
     * stored as-is, so the next call queries again.
     */
    public List<IpEntity> getIpList() {
        if (ipList != null) {
            return ipList;
        }
        try {
            ipList = MainApplication.ipDao.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception it returns null and leaves ipList unset, so a later call retries
            // the query instead of caching the failure.
            return null;
        }
        return ipList;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }
}

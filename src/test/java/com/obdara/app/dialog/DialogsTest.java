/*
 * Robolectric tests drive the app's dialogs from a live WebActivity: the image and video ad
 * dialogs with their countdown close button, the browser chooser, the folder and file picker, the
 * loading dialog and the message dialog in its several modes. Time moves only when a test idles
 * the main looper or advances its clock, and that is how countdowns and media events are stepped.
 * Network, installed packages, media and files are faked with MockWebServer, ShadowPackageManager,
 * ShadowMediaPlayer and the emulated external storage.
 */
package com.obdara.app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.obdara.app.activity.WebActivity;
import com.obdara.app.config.AppConfig;
import com.obdara.app.modes.HongbaoMode;
import com.webapp.shell.R;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/**
 * JUnit makes a new instance for each test, so each test gets a fresh WebActivity from the field
 * below. AppConfig.hongbaoMode is static, so the image ad test puts back a default HongbaoMode at
 * its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    final WebActivity activity = Robolectric.setupActivity(WebActivity.class);

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), and idles the main looper each round so
     * results posted back from background threads get delivered. A condition still false after
     * that fails the final assert.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void imageAdClosesOnlyAfterCountdownAndOpensLink() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body is the bytes of the app's place.png, read by a path relative to the working
        // directory, so the dialog gets a real image to decode.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/place.png")))));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The asserts below show wtime 2 as a two-second countdown on the close button.
        AppConfig.hongbaoMode = new Gson().fromJson("{\"wtime\":2}", HongbaoMode.class);
        // The tests pair type "1" with an image url and "2" with a video url; the last argument is
        // the link the ad opens.
        AdDialog ad = new AdDialog(activity, "1", server.url("/ad.png").toString(), "https://ad.example.com/");
        ad.show();
        idle();
        View close = ad.findViewById(R.id.ad_close);
        ImageView image = ad.findViewById(R.id.ad_image);
        // The image is loaded off the main thread, so the test polls until the ImageView has a
        // drawable.
        until(() -> image.getDrawable() != null);
        assertEquals("/ad.png", server.takeRequest().getPath());
        assertEquals("2秒", text(close, R.id.ad_close));
        // During the countdown neither this click nor the back key below may dismiss the dialog;
        // isShowing is checked after the next tick.
        close.performClick();
        ad.onBackPressed();
        // One second of looper time is one countdown tick, so 2秒 becomes 1秒.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1秒", text(close, R.id.ad_close));
        close.performClick();
        assertTrue(ad.isShowing());
        // After two seconds in all, for wtime 2, the label turns to 关闭 and only then does a close
        // click dismiss.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("关闭", text(close, R.id.ad_close));
        image.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ad.example.com/", started.getStringExtra("url"));
        close.performClick();
        assertFalse(ad.isShowing());
        server.shutdown();
        AppConfig.hongbaoMode = new HongbaoMode();
    }

    @Test
    public void videoAdClosesWhenNoSecondsLeft() {
        String url = "https://ad.example.com/ad.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AdDialog ad = new AdDialog(activity, "2", url, "https://ad.example.com/");
        ad.show();
        idle();
        View close = ad.findViewById(R.id.ad_close);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_video).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, close.getVisibility());
        // At four seconds in all, the 3000 ms video has ended, so the close button appears with
        // the 关闭 label.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("关闭", text(close, R.id.ad_close));
        close.performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void videoAdThatFailsCanBeClosed() {
        String missing = "https://ad.example.com/missing.mp4", broken = "https://ad.example.com/broken.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new java.io.IOException("not found"));
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        info.scheduleErrorAtOffset(1000, 1, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), info);
        // The missing url throws IOException on setDataSource, and the broken one plays but
        // reports error what=1, extra=0 at 1000 ms. Either way, two seconds on, the close button
        // must be visible and one click must close the dialog.
        for (String url : new String[]{missing, broken}) {
            AdDialog ad = new AdDialog(activity, "2", url, "https://ad.example.com/");
            ad.show();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            View close = ad.findViewById(R.id.ad_close);
            assertEquals(View.VISIBLE, close.getVisibility());
            close.performClick();
            assertFalse(ad.isShowing());
        }
    }

    @Test
    public void browserChooserOpensChosenBrowser() {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW), main = new IntentFilter(Intent.ACTION_MAIN);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Installs fox and owl, each with an http BROWSABLE VIEW activity (class ending .View) and
        // a MAIN/LAUNCHER activity (.Main), labelled in upper case.
        for (String name : new String[]{"fox", "owl"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org." + name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.nonLocalizedLabel = name.toUpperCase();
            pm.installPackage(info);
            for (IntentFilter f : new IntentFilter[]{view, main}) {
                ComponentName c = new ComponentName(info.packageName, "org." + name + (f == view ? ".View" : ".Main"));
                pm.addActivityIfNotPresent(c);
                pm.addIntentFilterForActivity(c, f);
            }
        }
        BrowserChooserDialog chooser = new BrowserChooserDialog();
        chooser.setUrl("https://www.example.com/a");
        chooser.show(activity.getSupportFragmentManager(), "b");
        idle();
        View root = chooser.getView();
        RecyclerView list = root.findViewById(R.id.rvBrowerList);
        // There is one row per package although four activities are registered. Row order is not
        // assumed, so the labels are checked as a set.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            labels.add(text(row, R.id.tvAppName));
            assertNotNull(((ImageView) row.findViewById(R.id.ivAppIcon)).getDrawable());
        }
        assertTrue(labels.contains("FOX") && labels.contains("OWL"));
        // With nothing selected, OK only shows the 请选择浏览器 toast and the dialog stays added.
        root.findViewById(R.id.btnOk).performClick();
        assertEquals("请选择浏览器", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isAdded());
        // Selection is single: tapping row 1 and then row 0 leaves only row 0 selected.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());
        root.findViewById(R.id.btnOk).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The package comes from the chosen row's label, e.g. FOX gives org.fox. The started
        // component is that package's launcher activity, org.fox.Main, with the url as intent
        // data.
        String pkg = labels.get(0).toLowerCase();
        assertEquals(new ComponentName("org." + pkg, "org." + pkg + ".Main"), started.getComponent());
        assertEquals("https://www.example.com/a", started.getDataString());
        assertFalse(chooser.isAdded());

        // With no url set, OK refuses even with a row selected: it shows the same toast and starts
        // nothing. ShadowToast.reset makes sure the toast checked is the one from this click.
        BrowserChooserDialog noUrl = new BrowserChooserDialog();
        noUrl.show(activity.getSupportFragmentManager(), "c");
        idle();
        list = noUrl.getView().findViewById(R.id.rvBrowerList);
        list.getChildAt(0).performClick();
        ShadowToast.reset();
        noUrl.getView().findViewById(R.id.btnOk).performClick();
        assertEquals("请选择浏览器", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        noUrl.getView().findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(noUrl.isAdded());

        // a browser with no launcher activity opens the url in its browsable one
        pm.removeActivity(new ComponentName("org.owl", "org.owl.Main"));
        BrowserChooserDialog noLauncher = new BrowserChooserDialog();
        noLauncher.setUrl("https://www.example.com/b");
        noLauncher.show(activity.getSupportFragmentManager(), "d");
        idle();
        ((RecyclerView) noLauncher.getView().findViewById(R.id.rvBrowerList)).getChildAt(labels.indexOf("OWL")).performClick();
        noLauncher.getView().findViewById(R.id.btnOk).performClick();
        assertEquals(new ComponentName("org.owl", "org.owl.View"), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /**
     * Builds row i straight from the adapter, with no recycled view, so the read does not depend
     * on which rows the ListView has laid out.
     */
    static String row(ListView list, int i) {
        return text(list.getAdapter().getView(i, null, list), R.id.text);
    }

    @Test
    public void folderSelectListsOpensAndPicks() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "b/c").mkdirs();
        new File(root, "a").mkdirs();
        for (String f : new String[]{"z.txt", "y.png", "b/x.txt"}) new File(root, f).createNewFile();
        List<String> picks = new ArrayList<>();
        FolderSelectDialog folders = new FolderSelectDialog(activity, picks::add);
        folders.show();
        ListView list = folders.findViewById(R.id.folder_lv);
        // In folder mode the root lists only the folders a and b, a first, with no parent row.
        assertEquals(2, list.getCount());
        assertEquals("a", row(list, 0));
        // Position 1 is b. Entering it shows its path as the title and lists 上级/ before c, with
        // x.txt left out.
        list.performItemClick(null, 1, 1);
        assertEquals(new File(root, "b").getPath(), text(folders.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("上级/", row(list, 0));
        assertEquals("c", row(list, 1));
        assertEquals(2, list.getCount());
        // Row 1 enters b/c, then row 0, the parent row, goes back to b, so OK picks b.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        folders.findViewById(R.id.ok_tv).performClick();
        assertEquals(new File(root, "b").getPath(), picks.get(0));

        // With the .txt suffix, matching files follow the folders, giving a, b, z.txt; y.png is
        // left out. OK with no file chosen passes null.
        FolderSelectDialog files = new FolderSelectDialog(activity, picks::add, ".txt");
        files.show();
        list = files.findViewById(R.id.folder_lv);
        assertEquals(3, list.getCount());
        assertEquals("z.txt", row(list, 2));
        files.findViewById(R.id.ok_tv).performClick();
        assertNull(picks.get(1));
        // The * filter lists every file, so the rows are a, b, y.png, z.txt. Position 3 is z.txt,
        // whose full path OK delivers before the dialog closes.
        files = new FolderSelectDialog(activity, picks::add, "*");
        files.show();
        list = files.findViewById(R.id.folder_lv);
        assertEquals("y.png", row(list, 2));
        list.performItemClick(null, 3, 3);
        files.findViewById(R.id.ok_tv).performClick();
        assertEquals(new File(root, "z.txt").getPath(), picks.get(2));
        assertFalse(files.isShowing());
    }

    /**
     * The text is set at once, but the GIF loads asynchronously, so the test waits for a
     * GifDrawable.
     */
    @Test
    public void loadingShowsConfiguredGif() throws Exception {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        assertEquals("正在清理，请稍后...", text(loading.getWindow().getDecorView(), R.id.load_text));
        ImageView gif = loading.findViewById(R.id.ivLoading);
        until(() -> gif.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void messageDialogButtonsAndShowModes() {
        int[] rightClicks = {0};
        MessageDialog dialog = new MessageDialog(activity, "Hi", null, v -> rightClicks[0]++);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertEquals("Hi", text(root, R.id.text));
        assertEquals("取消", text(root, R.id.tv_left));
        assertEquals("确定", text(root, R.id.tv_right));
        // The width is divided by 6 before it is multiplied by 5, e.g. a 320 px screen gives 53 *
        // 5 = 265, not 266.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 6 * 5, dialog.getWindow().getAttributes().width);
        root.findViewById(R.id.tv_right).performClick();
        assertEquals(1, rightClicks[0]);
        root.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());

        // The same dialog is reused. Empty strings fall back to 数据加载失败 for message and title and
        // to 重新加载 for the right button, and the call shows the dialog again.
        dialog.showWithButtons("", "", null);
        assertEquals("数据加载失败", text(root, R.id.text));
        assertEquals("数据加载失败", text(root, R.id.tvTitle));
        assertEquals("重新加载", text(root, R.id.tv_right));
        assertEquals("取消", text(root, R.id.tv_left));
        assertTrue(dialog.isShowing());

        dialog.showUpdate(null, null, "", "new things");
        assertEquals("发现最新版本", text(root, R.id.tvTitle));
        assertEquals("稍后再说", text(root, R.id.tv_left));
        assertEquals("马上更新", text(root, R.id.tv_right));
        assertEquals("new things", text(root, R.id.tvContent));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout2).getVisibility());

        // Force update hides the two-button panel. Its single button runs the right listener given
        // to the constructor, which makes the count 2.
        dialog.showForceUpdate("must");
        assertEquals(View.GONE, root.findViewById(R.id.rlNormalPanle).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnForceUpdate).getVisibility());
        assertEquals("must", text(root, R.id.tvContent));
        root.findViewById(R.id.btnForceUpdate).performClick();
        assertEquals(2, rightClicks[0]);
    }
}

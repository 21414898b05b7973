/*
 * Drives QRCodeUtil's image and camera scans. It checks that the decoded text reaches the page as
 * a JavaScript call, or that a toast appears on failure. Test images are real QR codes drawn pixel
 * by pixel, which needs native graphics mode. Scans finish asynchronously, so results are polled
 * by idling the main looper until the page's last evaluated script or toast matches.
 */
package com.obdara.app.component.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import cn.bertsir.zbar.QrManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdara.app.activity.WebActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {
    WebActivity a = Robolectric.setupActivity(WebActivity.class);
    WebView page = (WebView) a.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();

    static Bitmap qr(String text) throws Exception {
        // Null text gives an all-white 200 by 200 image with no code in it, used for the failure
        // case.
        BitMatrix m = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return b;
    }

    static byte[] png(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        qr(text).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Uri file(String text) throws Exception {
        File f = File.createTempFile("qrc", ".png");
        Files.write(f.toPath(), png(text));
        return Uri.fromFile(f);
    }

    static void await(String want, Supplier<String> got) throws Exception {
        // Waits up to ten seconds, idling the looper every 20 ms so that work posted back from
        // other threads runs. The final assert shows the last value seen on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!want.equals(got.get()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(want, got.get());
    }

    void awaitJs(String want) throws Exception {
        await(want, () -> shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void imageScansReachPageCallback() throws Exception {
        QRCodeUtil.ImageCodeScan(a, "data:image/png;base64," + Base64.getEncoder().encodeToString(png("hi \"data\"")), "onData");
        // The decoded text is passed as a quoted string with its inner quotes escaped.
        awaitJs("onData(\"hi \\\"data\\\"\")");
        QRCodeUtil.ImageCodeScan(a, file("hi file"), "onFile");
        awaitJs("onFile(\"hi file\")");
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png("hi http"))));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        QRCodeUtil.ImageCodeScan(a, server.url("/missing.png").toString(), "onMissing");
        // Waits until the 404 request has arrived, since MockWebServer serves queued responses in
        // order regardless of path; otherwise the next scan could receive the 404.
        server.takeRequest();
        QRCodeUtil.ImageCodeScan(a, server.url("/qr.png").toString(), "onHttp");
        awaitJs("onHttp(\"hi http\")");
        // Neither the 404 nor any successful scan shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        server.shutdown();
    }

    @Test
    public void cameraFrameAfterOpenReachesPageCallback() throws Exception {
        QRCodeUtil.openQRCode(a, "onScan");
        // Feeds one bitmap as if the camera had delivered it after the scanner was opened.
        QrManager.getInstance().onFrame(qr("hi scan"));
        awaitJs("onScan(\"hi scan\")");
    }

    @Test
    public void noCodeOrNoPathToasts() throws Exception {
        // A blank image and an http address passed as a Uri each end in their own failure toast.
        QRCodeUtil.ImageCodeScan(a, file(null), "cb");
        await("识别失败！", ShadowToast::getTextOfLatestToast);
        QRCodeUtil.ImageCodeScan(a, Uri.parse("http://h/q.png"), "cb");
        await("获取图片失败！", ShadowToast::getTextOfLatestToast);
    }
}

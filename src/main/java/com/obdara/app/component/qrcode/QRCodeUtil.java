/*
 * Turns QR codes and barcodes into text and broadcasts each result on the default EventBus as a
 * message flagged "qrcodeResult", carrying the caller's callback key and the decoded text. Input
 * comes from three places: a live camera scan through QrManager, an album image given as a Uri, or
 * an image given as a web address or base64 data URI. Image decoding tries three decoders in a
 * fixed order, stops at the first non-empty result and shows a toast when all fail. The address
 * path stores its activity and callback in static fields before starting its worker thread,
 * because the Bitmap scan reads them from there.
 */
package com.obdara.app.component.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.utils.GetPathFromUri;
import cn.bertsir.zbar.utils.QRUtils;

import com.obdara.app.modes.EventBusMessage;
import com.knlnsu.kwdueey.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * Set only by ImageCodeScan(Activity, String, String) and read by the private Bitmap overload,
     * so it holds the most recent call's value.
     */
    private static String callback;
    /**
     * Activity used for failure toasts on the address path; filled in alongside callback.
     */
    private static Activity context;

    /**
     * 识别相册图片中的二维码
     */
    public static void ImageCodeScan(final Activity activity, final Uri uri, final String cb) {
        // The path is resolved on the calling thread before the worker starts; an empty path is
        // reported by toast and no decoder runs.
        final String imagePath = GetPathFromUri.getPath(activity, uri);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(imagePath)) {
                        showToast(activity, "获取图片失败！");
                        return;
                    }
                    // Only the first decoder runs off the UI thread. The two fallbacks, decodeQRcodeByZxing
                    // and then decodeBarcode, run inside runOnUiThread, and the first non-empty result wins.
                    final String qrcontent = QRUtils.getInstance().decodeQRcode(imagePath);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(qrcontent)) {
                                sendEventBus(cb, qrcontent);
                            } else {
                                String content = QRUtils.getInstance().decodeQRcodeByZxing(imagePath);
                                if (!TextUtils.isEmpty(content)) {
                                    sendEventBus(cb, content);
                                } else {
                                    try {
                                        String content2 = QRUtils.getInstance().decodeBarcode(imagePath);
                                        if (!TextUtils.isEmpty(content2)) {
                                            sendEventBus(cb, content2);
                                        } else {
                                            showToast(activity, "识别失败！");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showToast(activity, "识别失败！");
                                    }

                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the off-thread decoder ends the scan with the failure
                    // toast instead of an event.
                    showToast(activity, "识别失败！");
                }

            }
        }).start();
    }


    /**
     * 获取本地图片或网络上的图片
     */
    private static void decodeImage(String url) {
        Bitmap qrcode;
        // A string containing "data:image/" is treated as a base64 data URI; anything else is
        // fetched as a network address on this worker thread.
        if (url.contains("data:image/")) {
            qrcode = stringToBitmap(url);
        } else {
            qrcode = getBitmap(url);
        }
        // A failed fetch or decode stops here silently, with no toast and no event.
        if (qrcode == null) {
            return;
        }
        ImageCodeScan(qrcode);
    }


    /**
     * 获取网络图片
     */
    public static Bitmap getBitmap(String url) {
        // Blocking network call, so Android requires it off the UI thread; here it is reached from
        // the worker thread started by ImageCodeScan(Activity, String, String).
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");
            int code = con.getResponseCode();
            // Only status 200 is decoded; any other status or any exception returns null, and
            // decodeStream also yields null for bytes that are not an image.
            if (code == 200) {
                // try-with-resources closes the stream whether or not decoding succeeds.
                try (InputStream inputStream = con.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开启二维
     * 码扫描
     */
    public static void openQRCode(Activity activity, String callback) {
        // The named setters hide the album and flashlight buttons, show the hint and title from
        // string resources and turn on vibration.
        QrConfig.Builder builder = new QrConfig.Builder();
        builder.setDesText(activity.getResources().getString(R.string.activity_qrcode_hint));
        builder.g(true);
        builder.h(true);
        builder.i(true);
        builder.f(true);//条码
        builder.a(Color.parseColor("#00DFFA"));//提示语
        builder.setCornerColor(Color.parseColor("#00DFFA"));//边框
        builder.setLineSpeed(2000);
        builder.e(3);
        builder.setShowAlbum(false);//相册
        builder.setShowLight(false);//灯光
        builder.setShowDes(true);//提示语
        builder.setTitleText(activity.getResources().getString(R.string.activity_qrcode_title));//标题
        builder.setTitleBackgroudColor(Color.parseColor("#262020"));//状态颜色
        builder.setShowVibrator(true);//震动
        builder.f(1);//一维码
        builder.c(false);
        builder.d(3);


        final QrConfig options = builder.create();
        final QrManager scanner = QrManager.getInstance();
        scanner.init(options);  //传入参数
        // This captures the callback parameter, not the static field, so camera scans leave the
        // shared static state alone; each success posts the scanned content.
        scanner.startScan(activity, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult scanResult) {
                sendEventBus(callback, scanResult.getContent());
            }
        });
    }

    private static void sendEventBus(String callback, String result) {
        // Subscribers pick this message out by flag1 and receive the caller's callback key next to
        // the decoded text in the map.
        EventBusMessage event = new EventBusMessage();
        event.flag1 = "qrcodeResult";
        Map<String, String> map = new HashMap<>();
        map.put("callback", callback);
        map.put("result", result);
        event.setMapData(map);
        // The post happens on the caller's thread: the UI thread for album Uri results and the
        // worker thread for address results.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private static void showToast(Activity activity, String msg) {
        // Always switches to the UI thread, so the worker threads in this class can call it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap stringToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // Takes the segment after the first comma, e.g. "data:image/png;base64,AAAA" yields
            // "AAAA"; with no comma the index throws, the exception is caught, and null is
            // returned.
            String substring = base64Data.split(",")[1];
            byte[] bytes = Base64.decode(substring, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * Runs wholly on the worker thread and tries the same decoder order as the Uri overload
     * (decodeQRcode, then ZXing, then barcode), but on a Bitmap, reporting through the static
     * callback and context.
     */
    private static void ImageCodeScan(final Bitmap bitmap) {
        try {
            String qrcontent = QRUtils.getInstance().decodeQRcode(bitmap);
            if (!TextUtils.isEmpty(qrcontent)) {
                sendEventBus(callback, qrcontent);
            } else {
                String qrcontent2 = QRUtils.getInstance().decodeQRcodeByZxing(bitmap);
                if (!TextUtils.isEmpty(qrcontent2)) {
                    sendEventBus(callback, qrcontent2);
                } else {
                    try {
                        String qrcontent3 = QRUtils.getInstance().decodeBarcode(bitmap);
                        if (!TextUtils.isEmpty(qrcontent3)) {
                            sendEventBus(callback, qrcontent3);
                        } else {
                            showToast(context, "识别失败！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(context, "识别失败！");
                    }

                }
            }
        } catch (Exception e) {
            showToast(context, "识别失败！");
        }
    }


    /**
     * The activity and callback are stored before the thread starts so the Bitmap scan can read
     * them; the download and all decoding then run off the UI thread.
     */
    public static void ImageCodeScan(Activity activity, final String url, final String callback) {
        QRCodeUtil.context = activity;
        QRCodeUtil.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                decodeImage(url);
            }
        }).start();
    }
}

/*
 * Shows a url in a JavaScript-enabled WebView and links it to native pickers and QR results. A
 * page's file input stores the WebView's callback and opens UploadDialog; the chosen row starts a
 * camera or content picker, and the result, a cancelled pick or a dismissed dialog all reach
 * sendFiles, which answers the callback at most once. While started, the fragment listens on the
 * default EventBus and passes qrcodeResult messages into the page.
 */
package com.obdara.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.obdara.app.dialog.UploadDialog;
import com.obdara.app.modes.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * A web page. Its file inputs open UploadDialog, and QR code results come back to its
 * JavaScript.
 */
public class WebFragment extends Fragment implements UploadDialog.UploadListener, DialogInterface.OnCancelListener {
    private static final int REQUEST_FILE = 1;
    private WebView webView;
    /**
     * The page's pending file-input answer; non-null only between onShowFileChooser and sendFiles.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Non-null only after a camera row was chosen, so onActivityResult can tell a photo from a
     * picked file.
     */
    private Uri cameraUri;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true tells the WebView this code will call the callback itself, later,
                // from sendFiles.
                fileCallback = callback;
                new UploadDialog(requireContext()).showForFragment(WebFragment.this);
                return true;
            }
        });
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so messages posted while stopped do not
        // reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A QR code result calls the page's JavaScript function named by "callback" with the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage message) {
        if ("qrcodeResult".equals(message.flag1)) {
            Map<String, String> map = message.getMapData();
            // JSONObject.quote keeps quotes and backslashes in the result inside one string
            // literal; callback onScan with result abc runs onScan("abc"). The callback name goes
            // in as is.
            webView.evaluateJavascript(map.get("callback") + "(" + JSONObject.quote(map.get("result")) + ")", null);
        }
    }

    /**
     * Starts the picker of the tapped row: 0 album, 1 video, 2 camera, 3 file.
     */
    @Override
    public void onUploadClick(int position) {
        Intent intent;
        // Cleared first so a file pick after an earlier camera shot is not taken for that photo.
        cameraUri = null;
        if (position == 2) {
            File photo = new File(requireContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
            cameraUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", photo);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Rows 0 and 1 limit the picker to images or videos; any other row here, such as 3,
            // accepts every type.
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(position == 0 ? "image/*" : position == 1 ? "video/*" : "*/*");
        }
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE) {
            // A cancelled or failed pick gives null; a camera shot gives cameraUri, where the
            // photo was written; otherwise the picked uri, or null when no intent came back.
            Uri uri = resultCode != Activity.RESULT_OK ? null : cameraUri != null ? cameraUri : data == null ? null : data.getData();
            sendFiles(uri == null ? null : new Uri[]{uri});
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        sendFiles(null);
    }

    /**
     * Hands the page its files once; null tells it nothing was picked, so the input works again.
     */
    private void sendFiles(Uri[] uris) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uris);
            // Clearing it keeps a late result or a second cancel from calling the already used
            // callback.
            fileCallback = null;
        }
    }
}

/*
 * Robolectric tests of the page's file upload flow. Calling the WebChromeClient's
 * onShowFileChooser opens a bottom-sheet dialog of four upload options, and each row starts an
 * activity for result. The result, or a cancel, is handed back through the chooser callback. Every
 * callback value lands in got, so the tests check both what was passed and in what order.
 */
package com.obdara.app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.knlnsu.kwdueey.R;
import com.obdara.app.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentUploadTest {
    WebActivity a = Robolectric.setupActivity(WebActivity.class);
    /**
     * The fragment placed in android.R.id.content has a WebView as its root view, and that view's
     * shadow holds the chrome client.
     */
    WebView page = (WebView) a.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    List<Uri[]> got = new ArrayList<>();

    RecyclerView open() {
        // got::add serves as the file callback and the chooser params are null; idling lets the
        // dialog show before its list is looked up.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, got::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout);
    }

    Intent tap(RecyclerView rows, int i) {
        rows.getChildAt(i).performClick();
        // Takes the intent the row started for result and removes it from the shadow's queue.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    @Test
    public void fileInputShowsDialogAndPickReachesPage() {
        RecyclerView rows = open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("选择上传方式", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(d.findViewById(R.id.design_bottom_sheet)).getState());
        // The sheet's window height is the screen height minus the status bar height.
        assertEquals(a.getResources().getDisplayMetrics().heightPixels - com.flyco.systembar.SystemBarHelper.getStatusBarHeight(a), d.getWindow().getAttributes().height);
        String[] labels = {"相册", "视频", "拍照", "文件"};
        int[] icons = {R.drawable.albm, R.drawable.video, R.drawable.camera, R.drawable.file};
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.operator)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
        Intent picker = tap(rows, 3);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        assertFalse(d.isShowing());
        Uri uri = Uri.parse("content://docs/1");
        // An OK result with data gives the callback an array holding just that uri.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new Uri[]{uri}, got.get(0));
    }

    @Test
    public void cameraGivesItsPhotoAndCancelOrBackOutGiveNull() {
        Intent camera = tap(open(), 2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns no data, and the callback still gets the EXTRA_OUTPUT uri that the
        // capture intent carried.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, got.get(0));
        Intent album = tap(open(), 0);
        assertEquals("image/*", album.getType());
        shadowOf(a).receiveResult(album, Activity.RESULT_CANCELED, null);
        open();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // A canceled album pick and a dialog canceled without a choice each give null, so got ends
        // as photo, null, null.
        assertArrayEquals(new Uri[][]{got.get(0), null, null}, got.toArray());
    }
}

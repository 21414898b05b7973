/*
 * A two-button alert whose layout serves three modes: a plain message, an update prompt with a
 * scrollable description, and a forced update that shows a single button. The constructor inflates
 * alert_dialog and wires the listeners once. showWithButtons, showUpdate and showForceUpdate then
 * rewrite texts and visibility before showing. onCreate and every show resize the window to five
 * sixths of the screen width with wrap-content height.
 */
package com.obdara.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdara.app.utils.DensityUtils;
import com.webapp.shell.R;

/**
 * 消息提示框
 * 可以设置确定和取消的按钮
 */
public class MessageDialog extends Dialog implements DialogInterface.OnShowListener {
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout contentLayout;
    private TextView contentView;
    private RelativeLayout normalPanel;
    private TextView forceUpdateButton;

    private Context context;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    /**
     * These defaults apply when the constructor gets empty texts; the show methods overwrite the
     * fields, so a later call that passes an empty left text keeps the last shown one.
     */
    private String message = "";
    private String leftText = "取消";
    private String rightText = "确定";

    public MessageDialog(Context context, String message,
                         View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Passing null texts keeps the defaults "取消" and "确定".
        this(context, message, null, null, leftListener, rightListener);
    }

    public MessageDialog(Context context, String message, String leftText, String rightText,
                         View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context, R.style.mystyle);
        this.context = context;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        this.message = message;

        if (!TextUtils.isEmpty(leftText)) {
            this.leftText = leftText;
        }
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText = rightText;
        }

        this.initViews();
        this.setOnShowListener(this);
    }

    private void initViews() {

        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        // The message goes into this text view, while the separate tvTitle view is only filled by
        // the show methods.
        titleView = (TextView) view.findViewById(com.bun.miitmdid.R.id.text);
        titleView.setText(this.message);
        leftButton = (TextView) view.findViewById(R.id.tv_left);
        leftButton.setText(leftText);
        rightButton = (TextView) view.findViewById(R.id.tv_right);
        rightButton.setText(rightText);
        // onCreate and onShow later replace these values.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setContentView(view);

        // With no left listener the left button simply dismisses; a supplied listener must dismiss
        // the dialog itself. A null right listener leaves the right button without any click
        // action.
        if (leftListener == null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MessageDialog.this.dismiss();
                }
            });
        } else {
            leftButton.setOnClickListener(leftListener);
        }

        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        }

        contentLayout = view.findViewById(R.id.layout2);
        contentView = view.findViewById(R.id.tvContent);
        // 使TextView可滚动
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        normalPanel = view.findViewById(R.id.rlNormalPanle);
        forceUpdateButton = view.findViewById(R.id.btnForceUpdate);

        if(rightListener != null) {
            // The force-update button shares the right listener, so the same action runs in both
            // update modes.
            forceUpdateButton.setOnClickListener(rightListener);
        }

    }

    /**
     * An empty message becomes "数据加载失败" and an empty right text becomes "重新加载", while an empty
     * left text keeps the current one. The context must be an Activity, or the cast before show
     * throws; showing is skipped if that activity is finishing.
     */
    public void showWithButtons(String message, String leftText, String rightText) {
        if(!TextUtils.isEmpty(message)) {
            this.message = message;
        } else {
            this.message = "数据加载失败";
        }

        if(!TextUtils.isEmpty(leftText)) {
            this.leftText = leftText;
        }

        if(!TextUtils.isEmpty(rightText)) {
            this.rightText = rightText;
        } else {
            this.rightText = "重新加载";
        }

        titleView.setText(this.message);
        ((TextView) findViewById(R.id.tvTitle)).setText(this.message);
        rightButton.setText(this.rightText);
        leftButton.setText(this.leftText);
        if(!((Activity) context).isFinishing())
            super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());

        // E.g. a 1080 px wide screen gives 1080 / 6 * 5 = 900 px; the height ends up as wrap
        // content.
        params.width = width / 6 * 5;
        params.height = height / 5 * 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Reapplies the size on every show, after the window is attached.
        updateWindowSize();
    }

    /**
     * Defaults are "发现最新版本", "稍后再说" and "马上更新". The plain message view is hidden, and the
     * description shows in the scrollable content area under tvTitle.
     */
    public void showUpdate(String message, String leftText, String rightText, String desc) {
        if(!TextUtils.isEmpty(message)) {
            this.message = message;
        } else {
            this.message = "发现最新版本";
        }

        if(!TextUtils.isEmpty(leftText)) {
            this.leftText = leftText;
        } else {
            this.leftText = "稍后再说";
        }

        if(!TextUtils.isEmpty(rightText)) {
            this.rightText = rightText;
        } else {
            this.rightText = "马上更新";
        }

        titleView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(this.message);
        rightButton.setText(this.rightText);
        leftButton.setText(this.leftText);
        contentView.setText(desc);
        contentLayout.setVisibility(View.VISIBLE);
        if(!((Activity) context).isFinishing())
            super.show();
    }

    /**
     * Hides the normal button panel so only the force-update button, wired to the right listener,
     * remains; unlike the other show methods it does not check whether the activity is finishing.
     */
    public void showForceUpdate(String desc) {
        titleView.setVisibility(View.GONE);
        normalPanel.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        forceUpdateButton.setVisibility(View.VISIBLE);
        contentView.setText(desc);
        super.show();
    }

    public void updateWindowSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.getScreenHeight(getContext());

        // Division happens before multiplication, so e.g. 1081 / 6 = 180 and then 180 * 5 = 900
        // px.
        params.width = width / 6 * 5;
        params.height = height / 5 * 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }
}

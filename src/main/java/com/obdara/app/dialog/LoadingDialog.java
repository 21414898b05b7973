/*
 * Shows a panel-themed loading dialog with a GIF chosen by configuration and a fixed cleaning
 * message; tapping outside closes it.
 */
package com.obdara.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdara.app.config.AppConfig;
import com.obdara.app.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.webapp.shell.R;

/*loading动画框*/
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Light_Panel);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        ImageView load_image = view.findViewById(R.id.ivLoading);
        TextView load_text = view.findViewById(R.id.load_text);
        AppConfig config = AppConfig.getInstance(context);
        // 按配置的路径加载动画
        String path = config.clearLoadAnimation;
        // The configured clearLoadAnimation name is turned into a resource id by ResourceUtils,
        // and Glide decodes it as an animated GIF.
        Glide.with(context).asGif().load(ResourceUtils.getResourceId(context, path)).into(load_image);

        String text = "正在清理，请稍后...";
        load_text.setText(text);
        setCanceledOnTouchOutside(true);

        setContentView(view);
    }

    @Override
    public void dismiss() {
        // Closes only while showing, so calling dismiss on a hidden dialog does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}

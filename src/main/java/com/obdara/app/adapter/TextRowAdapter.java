package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdara.app.modes.NativeItemInfo;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.a_2;
import com.xuexiang.xui.adapter.recyclerview.b_2;

/**
 * One line of text per NativeItemInfo, in its colour and size.
 */
public class TextRowAdapter extends a_2<NativeItemInfo> {

    public TextRowAdapter(Context context) {
    }

    @Override
    protected int f(int viewType) {
        return R.layout.native_item_surplus;
    }

    @Override
    protected void a(b_2 holder, int position, NativeItemInfo item) {
        TextView textView = holder.d(R.id.text);
        if (!TextUtils.isEmpty(item.getText())) {
            textView.setText(item.getText());
            textView.setTextColor(Color.parseColor(item.getTextcolor()));
            textView.setTextSize(item.getTextsize());
        }
    }
}

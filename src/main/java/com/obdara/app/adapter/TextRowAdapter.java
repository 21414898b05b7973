/*
 * Binds each NativeItemInfo to a single TextView in a RecyclerView row, applying its text, colour
 * and size.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdara.app.modes.NativeItemInfo;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * One line of text per NativeItemInfo, in its colour and size.
 */
public class TextRowAdapter extends BaseRecyclerAdapter<NativeItemInfo> {

    public TextRowAdapter(Context context) {
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.native_item_surplus;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, NativeItemInfo item) {
        TextView textView = holder.getTextView(R.id.text);
        // Colour and size are applied only along with non-empty text; parseColor accepts forms
        // like #RRGGBB and throws IllegalArgumentException on anything it cannot parse.
        if (!TextUtils.isEmpty(item.getText())) {
            textView.setText(item.getText());
            textView.setTextColor(Color.parseColor(item.getTextcolor()));
            // The one-argument setTextSize takes the size in sp.
            textView.setTextSize(item.getTextsize());
        }
    }
}

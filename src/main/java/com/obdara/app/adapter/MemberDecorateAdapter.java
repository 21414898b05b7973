/*
 * Shows each decoration entry as one line of text, taking its size, color and wording from the
 * entry.
 */
package com.obdara.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.obdara.app.modes.MemberDecorate3;
import com.bun.miitmdid.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class MemberDecorateAdapter extends BaseRecyclerAdapter<MemberDecorate3> {

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MemberDecorate3 memberDecorate3) {
        TextView textView = holder.getTextView(R.id.text);
        textView.setTextSize(memberDecorate3.getSize());
        // Color.parseColor throws IllegalArgumentException when the entry's color string is not a
        // valid color.
        textView.setTextColor(Color.parseColor(memberDecorate3.getColor()));
        textView.setText(memberDecorate3.getTxt());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return com.knlnsu.kwdueey.R.layout.native_item_surplus;
    }
}

package com.obdara.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.obdara.app.modes.MemberDecorate3;
import com.bun.miitmdid.R;
import com.xuexiang.xui.adapter.recyclerview.a_2;
import com.xuexiang.xui.adapter.recyclerview.b_2;

/**
 * Renders each MemberDecorate3 entry as one styled line of text.
 */
public class MemberDecorateAdapter extends a_2<MemberDecorate3> {

    @Override
    protected void a(b_2 holder, int position, MemberDecorate3 memberDecorate3) {
        TextView textView = holder.d(R.id.text);
        textView.setTextSize(memberDecorate3.getSize());
        // A malformed colour string makes parseColor throw.
        textView.setTextColor(Color.parseColor(memberDecorate3.getColor()));
        textView.setText(memberDecorate3.getTxt());
    }

    @Override
    protected int f(int viewType) {
        return com.knlnsu.kwdueey.R.layout.native_item_surplus;
    }
}

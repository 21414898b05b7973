/*
 * Draws the category column of a two-pane linkage list, with one text row per LinkageLeftItem. The
 * font size and colour are shared from the data model, and the row at the base adapter's select
 * position is highlighted.
 */
package com.obdara.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.obdara.app.modes.LinkageLeftDataModel;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class LinkageLeftAdapter extends BaseRecyclerAdapter<LinkageLeftDataModel.LinkageLeftItem> {

    private LinkageLeftDataModel dataModel;

    public LinkageLeftAdapter(LinkageLeftDataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.native_item_view_linkage_left;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, LinkageLeftDataModel.LinkageLeftItem item) {
        TextView textView = holder.getTextView(R.id.tv_left_view);

        // the selected item is shown larger on a highlighted background
        if(position == getSelectPosition()){
            // The selected row's text is two sp larger: a model font size of 14 gives 16 for the
            // selected row and 14 for all the others.
            textView.setTextSize(dataModel.getFontsize() + 2);
            holder.findViewById(R.id.ll_item).setBackgroundResource(R.color.downLoadbackgroundColor);
        }else {
            holder.findViewById(R.id.ll_item).setBackgroundResource(R.color.native_bg_color);

            textView.setTextSize(dataModel.getFontsize());
        }
        // The colour comes from the model, so all rows share it; parseColor throws on a string it
        // cannot read.
        textView.setTextColor(Color.parseColor(dataModel.getColor()));

        textView.setText(item.getName());
    }
}

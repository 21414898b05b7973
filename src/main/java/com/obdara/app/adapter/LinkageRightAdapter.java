/*
 * Binds the content grid of the linkage view. Each LinkageRightItem supplies a caption with its
 * own size and colour and an image that Glide loads with a placeholder. The item also gives the
 * image size as dp strings, which is applied only when both values are present.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdara.app.modes.LinkageRightDataModel;
import com.obdara.app.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class LinkageRightAdapter extends BaseRecyclerAdapter<LinkageRightDataModel.LinkageRightItem> {

    private Context context;

    public LinkageRightAdapter(Context context){
        this.context = context;
    }
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.gride_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, LinkageRightDataModel.LinkageRightItem item) {
        TextView classTxt = holder.getTextView(R.id.classTxt);
        classTxt.setText(item.getTxt());
        classTxt.setTextSize(item.getSize());
        classTxt.setTextColor(Color.parseColor(item.getColor()));

        ImageView classImg = holder.getImageView(R.id.classImg);
        // Width and height are strings here, so both must be non-empty and hold integers, or
        // parseInt throws. When either one is empty, the params are left alone and the layout's
        // existing size stays.
        if(!TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())){
            // The cast needs classImg's parent in gride_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) classImg.getLayoutParams();
            params.width = DensityUtils.dpToPx(context,Integer.parseInt(item.getWidth()));
            params.height = DensityUtils.dpToPx(context,Integer.parseInt(item.getHeight()));

            classImg.setLayoutParams(params);
        }

        // Glide shows the place drawable until loading finishes.
        Glide
                .with(context)
                .load(item.getImg())
                .placeholder(R.drawable.place)
                .into(classImg);
    }

}

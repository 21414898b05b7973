/*
 * Shows a list of images from MainItem entries, all styled by one shared MainData. Its radius flag
 * picks both the row layout and whether the corners are rounded. Its height, in dp, sets every
 * image's height, while the width matches the parent. getItemLayoutId and bindData test the same
 * flag, so the two must change together.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;
import com.obdara.app.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class MainItemAdapter extends BaseRecyclerAdapter<MainItem> {

    private Context context;
    private MainData data;

    public MainItemAdapter(Context context, MainData data) {
        this.context = context;
        this.data = data;
    }
    @Override
    protected int getItemLayoutId(int viewType) {
        // Only a radius of 1 selects the rounded layout; any other value, 0 included, uses the
        // plain one.
        if(data.getRadius() ==1){
            return R.layout.native_item_view_5;
        }else {
            return R.layout.native_item_view_6;
        }


    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MainItem item) {
        ImageView imageView = holder.getImageView(R.id.imageView);

        if(data.getRadius() == 1){
            // LinearLayout params are used only for the radius-1 layout, matching the parent
            // chosen in getItemLayoutId; the height is given in dp and converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,data.getHeight()));
            imageView.setLayoutParams(layoutParams);
            Glide.with(context)
                    .load(item.getImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(imageView);
        }
        else {
            // The plain branch uses generic params with no gravity or weight.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,data.getHeight()));
            imageView.setLayoutParams(layoutParams);
            // No transform or placeholder is applied here.
            Glide.with(context)
                    .load(item.getImg()).into(imageView);

        }



    }
}

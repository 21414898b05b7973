/*
 * Renders MainItem rows in one of two forms chosen by MainData's type string. Type 1 uses the grid
 * cell with a title and an image. Any other type uses the member row, with a title and optional
 * left and right images sized from the item. Every position reports the same view type, so one
 * adapter instance never mixes the two forms. The type string must hold an integer, or parsing it
 * throws NumberFormatException.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;
import com.obdara.app.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class MainMultiAdapter extends BaseRecyclerAdapter<MainItem> {

    private Context context;
    private MainData data;

    public MainMultiAdapter(Context context, MainData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The type ignores position: a type of "1" makes every row type 1, and "2" makes every row
        // use member_item.
        return Integer.parseInt(data.getType());
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Parsed again rather than using viewType; the two agree because viewType comes from the
        // same string.
        if (Integer.parseInt(data.getType()) ==1) {
            return R.layout.gride_item;
        } else {
            return R.layout.member_item;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MainItem mainItem) {
        int itemViewType = getItemViewType(position);
        // Reads back the view type so that the bind branch matches the layout chosen in
        // getItemLayoutId.
        if(itemViewType == 1){
            holder.text(R.id.classTxt,mainItem.getTitle());
            ImageView classImg = holder.getImageView(R.id.classImg);
            // Grid images load from imgurl with a placeholder, while member images load from
            // imgleft and imgright without one.
            Glide
                    .with(context)
                    .load(mainItem.getImgurl())
                    .placeholder(R.drawable.place)
                    .into(classImg);
        }else {
            holder.text(R.id.className,mainItem.getTitle());
            ImageView imgLeft = holder.getImageView(R.id.img_left);
            ImageView imgRight = holder.getImageView(R.id.img_right);
            // Without a URL the image is hidden, so a recycled row shows no earlier image.
            imgLeft.setVisibility(TextUtils.isEmpty(mainItem.getImgleft()) ? View.GONE : View.VISIBLE);
            imgRight.setVisibility(TextUtils.isEmpty(mainItem.getImgright()) ? View.GONE : View.VISIBLE);
            if(!TextUtils.isEmpty(mainItem.getImgleft())){

                // The left image's parent in member_item must be a LinearLayout, and the right
                // image's parent a RelativeLayout, to match these casts.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
                // The item's sizes are dp values, converted to pixels before they are set.
                params.width = DensityUtils.dpToPx(context,mainItem.getImgleftwidth());
                params.height = DensityUtils.dpToPx(context,mainItem.getImgleftheight());
                imgLeft.setLayoutParams(params);
                Glide.with(context).load(mainItem.getImgleft()).into(imgLeft);

            }
            if(!TextUtils.isEmpty(mainItem.getImgright())){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgRight.getLayoutParams();
                params.width = DensityUtils.dpToPx(context,mainItem.getImgrightwidth());
                params.height = DensityUtils.dpToPx(context,mainItem.getImgrightheight());
                imgRight.setLayoutParams(params);

                Glide.with(context).load(mainItem.getImgright()).into(imgRight);


            }

        }

    }

}

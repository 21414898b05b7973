/*
 * Binds each bottom-bar entry to a row holding an image, an optional numeric badge and one or two
 * titles, through the XUI recycler base adapter, which supplies the holder and calls bindData for
 * each position. The image size, text sizes and colours all come from the item, so each entry is
 * styled on its own. Glide fetches the image and shows a placeholder while it loads.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdara.app.modes.MemberDecorate1;
import com.obdara.app.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

public class BottomButtonAdapter extends BaseRecyclerAdapter<MemberDecorate1> {

    /**
     * Used for dp-to-pixel conversion, for the Glide requests and for creating badges.
     */
    private Context context;

    public BottomButtonAdapter(Context context){
        this.context = context;
    }
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.native_item_bottons;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MemberDecorate1 item) {
        ImageView imageView = holder.getImageView(R.id.imageView);
        TextView tv_title1 = holder.getTextView(R.id.tv_title1);
        TextView tv_title2 = holder.getTextView(R.id.tv_title2);

        // The cast needs the image's parent in native_item_bottons to be a LinearLayout, because
        // gravity is a LinearLayout parameter.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // Item sizes are treated as dp and converted through DensityUtils before they are set as
        // pixel layout sizes.
        layoutParams.width = DensityUtils.dpToPx(context,item.getWidth());
        layoutParams.height = DensityUtils.dpToPx(context,item.getHeight());
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        Glide
                .with(context)
                .load(item.getImg())
                .placeholder(R.drawable.place)
                .into(imageView);
        // 角标: one badge per image, kept in its tag and reused when the row is bound again.
        BadgeView badge = (BadgeView) imageView.getTag(R.id.imageView);
        if(badge == null){
            badge = new BadgeView(context)
                    .bindTarget(imageView)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(8.0f, true);
            imageView.setTag(R.id.imageView, badge);
        }
        // A badge value must be an integer string or parseInt throws; 0 hides the badge.
        badge.setBadgeNumber(TextUtils.isEmpty(item.getBadge()) ? 0 : Integer.parseInt(item.getBadge()));
        tv_title1.setText(item.getTxt());
        tv_title1.setTextSize(item.getSize());
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // item needs a readable colour; the same holds for getColor1 whenever a second title is
        // shown.
        tv_title1.setTextColor(Color.parseColor(item.getColor()));

        if(!TextUtils.isEmpty(item.getTxt1())){
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText(item.getTxt1());
            tv_title2.setTextSize(item.getSize1());
            tv_title2.setTextColor(Color.parseColor(item.getColor1()));
        }
        else {
            // INVISIBLE rather than GONE, so the second title still takes its space in the layout
            // when txt1 is empty.
            tv_title2.setVisibility(View.INVISIBLE);
        }


    }
}

/*
 * Binds the entries of one feed section as rows. The row layout and the binding are chosen by the
 * section's type code given at construction, not by a per-row view type. Each MainItem carries a
 * list of NativeItemInfo text entries, which bindData spreads over fixed text and icon slots
 * through bindTitleInfo, while the item image is loaded with Glide. Code 117 instead nests a
 * TextRowAdapter that lists the item's text entries.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.modes.MainItem;
import com.obdara.app.modes.NativeItemInfo;
import com.obdara.app.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XRecyclerAdapter;

public class MainItemAdapter2 extends BaseRecyclerAdapter<MainItem> {
    private Context context;
    /**
     * Fixed for the adapter's life, so every row shares one layout and alignment; gravity applied
     * for one code never needs undoing for another.
     */
    private int itemType;

    public MainItemAdapter2(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The viewType argument is ignored; the layout depends only on itemType.
        if (itemType==101){
            return R.layout.gride_item;
        }else if (itemType==102 || itemType==106) {
            return R.layout.native_item_style_2;
        }else if (itemType==112 || itemType==113){
            return R.layout.native_item_style_5;
        }else if (itemType==107 || itemType==108){
            return R.layout.native_item_style_3;
        }else if (itemType==110 || itemType==111){
            return R.layout.native_item_style_6;
        }else if (itemType==117){
            return R.layout.native_item_view_8;
        }
        return 0;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MainItem item) {
        if (itemType==101){
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.text(R.id.classTxt,item.getTitle());
                holder.getTextView(R.id.classTxt).setTextSize(item.getTitlesize());
                holder.getTextView(R.id.classTxt).setTextColor(Color.parseColor(item.getTitlecolor()));
            }
            ImageView imageView = holder.getImageView(R.id.classImg);
            // The cell image is resized only when both dp strings are set. Integer.parseInt throws
            // NumberFormatException for a non-numeric width or height.
            if (!TextUtils.isEmpty(item.getWidth()) && !TextUtils.isEmpty(item.getHeight())){
                int width = DensityUtils.dp2px(context, Integer.parseInt(item.getWidth()));
                int height = DensityUtils.dp2px(context,Integer.parseInt(item.getHeight()));
                MainDataAdapter.applyLinearSize(imageView,width,height);
            }
            Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(imageView);
        }else if (itemType==112 || itemType==113 || itemType==117){
            if (itemType == 117) {
                RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
                // When the item view consumes the event, the listener returns true, which stops
                // the inner list from handling it, so presses on the text rows act on the whole
                // item.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // hand the touch on to the enclosing item view
                        return holder.itemView.onTouchEvent(event);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                final XRecyclerAdapter<NativeItemInfo, RecyclerViewHolder> adapter = new TextRowAdapter(context);
                recyclerView.setAdapter(adapter);
                adapter.refresh(item.getTitles());
            }else {
                // Code 113 right-aligns the text column; 112 keeps the layout's own gravity.
                if (itemType == 113) {
                    LinearLayout linear = holder.findViewById(R.id.linear);
                    linear.setGravity(Gravity.RIGHT);
                }
                Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(holder.getImageView(R.id.imageView));

                // Text entry 0 fills the content line without an icon, and entries 1 to 3 fill
                // title1 to title3, each with a left icon. Later entries are ignored.
                for (int i = 0; i < item.getTitles().size(); i++) {
                    NativeItemInfo titleInfo = item.getTitles().get(i);
                    if (i == 0) {
                        bindTitleInfo(titleInfo, holder.getTextView(R.id.content), null, null);
                    } else if (i == 1) {
                        bindTitleInfo(titleInfo, holder.getTextView(R.id.title1), holder.getImageView(R.id.icon1), null);
                    } else if (i == 2) {
                        bindTitleInfo(titleInfo, holder.getTextView(R.id.title2), holder.getImageView(R.id.icon2), null);
                    } else if (i == 3) {
                        bindTitleInfo(titleInfo, holder.getTextView(R.id.title3), holder.getImageView(R.id.icon3), null);
                    }
                }
            }
        }else if (itemType==102 || itemType==106 || itemType==107 || itemType==108) {
            // 106 and 108 right-align the text block while keeping it vertically centered.
            if (itemType == 106 || itemType == 108){
                LinearLayout linear = holder.findViewById(R.id.linear);
                linear.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }

            // Entry 0 gets a left icon, entry 1 shows text only, and entry 2 gets both a left and
            // a right icon. Later entries are ignored.
            for (int i = 0; i < item.getTitles().size(); i++) {
                NativeItemInfo titleInfo = item.getTitles().get(i);
                if (i == 0) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.content1), holder.getImageView(R.id.icon), null);
                } else if (i == 1) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.content2), null, null);
                } else if (i == 2) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.content3), holder.getImageView(R.id.icon1), holder.getImageView(R.id.icon2));
                }
            }
            Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(holder.getImageView(R.id.goodsImg));
        }else if (itemType==110 || itemType==111) {
            if (itemType == 111){
                LinearLayout linear = holder.findViewById(R.id.linear);
                linear.setGravity(Gravity.RIGHT);
            }
            // Same slots as 112, except that entry 0 also gets an icon.
            for (int i = 0; i < item.getTitles().size(); i++) {
                NativeItemInfo titleInfo = item.getTitles().get(i);
                if (i == 0) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.content), holder.getImageView(R.id.icon), null);
                } else if (i == 1) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.title1), holder.getImageView(R.id.icon1), null);
                } else if (i == 2) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.title2), holder.getImageView(R.id.icon2), null);
                } else if (i == 3) {
                    bindTitleInfo(titleInfo, holder.getTextView(R.id.title3), holder.getImageView(R.id.icon3), null);
                }
            }
            ImageView goodsImg = holder.getImageView(R.id.imageView);
            Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(goodsImg);
        }
    }

    /**
     * Empty text clears the view so a recycled row shows no stale text. A null ImageView means the
     * slot has no icon, and an empty image URL hides the icon with GONE so it takes no space. Icon
     * sizes come from the entry's dp values and are written into the view's LinearLayout params.
     */
    private void bindTitleInfo(NativeItemInfo titleInfo, TextView textView, ImageView imageView1, ImageView imageView2) {
        if (!TextUtils.isEmpty(titleInfo.getText())) {
            textView.setText(titleInfo.getText());
            textView.setTextColor(Color.parseColor(titleInfo.getTextcolor()));
            textView.setTextSize(titleInfo.getTextsize());
        }else {
            textView.setText("");
        }
        if (imageView1 != null) {
            if (!TextUtils.isEmpty(titleInfo.getImgleft())) {
                imageView1.setVisibility(View.VISIBLE);
                int width = DensityUtils.dp2px(context,titleInfo.getImgleftwidth());
                int height = DensityUtils.dp2px(context,titleInfo.getImgleftheight());
                MainDataAdapter.applyLinearSize(imageView1, width, height);
                Glide.with(context).load(titleInfo.getImgleft()).into(imageView1);
            }else {
                imageView1.setVisibility(View.GONE);
            }
        }
        if (imageView2 != null) {
            if (!TextUtils.isEmpty(titleInfo.getImgright())) {
                imageView2.setVisibility(View.VISIBLE);
                int width = DensityUtils.dp2px(context,titleInfo.getImgrightwidth());
                int height = DensityUtils.dp2px(context,titleInfo.getImgrightheight());
                MainDataAdapter.applyLinearSize(imageView2, width, height);
                Glide.with(context).load(titleInfo.getImgright()).into(imageView2);
            }else {
                imageView2.setVisibility(View.GONE);
            }
        }

    }
}

/*
 * Renders a feed as a RecyclerView whose rows are MainData sections, each laid out by its type
 * string. typeNameToCode turns that string into a view type code, getItemLayoutId picks the row
 * layout for the code, and bindData fills it. List and grid sections get a nested MainItemAdapter2
 * or MainItemAdapter, while banner, mosaic and titled-image sections are bound directly here.
 * Every item tap, whether from the banner, a nested adapter or an image view, ends at the one
 * MainItemClickListener passed to the constructor.
 */
package com.obdara.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdara.app.modes.MainData;
import com.obdara.app.modes.MainItem;
import com.obdara.app.utils.DensityUtils;
import com.obdara.app.utils.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.knlnsu.kwdueey.R;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XRecyclerAdapter;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item click callback itself so every nested adapter can register this same object
 * as its listener.
 */
public class MainDataAdapter extends BaseRecyclerAdapter<MainData> implements RecyclerViewHolder.OnItemClickListener<MainItem> {

    /**
     * getItemViewType and the 101 branch read this list by position. The constructor does not hand
     * it to the base adapter, whose own list supplies bindData's data argument, so both lists must
     * hold the same sections in the same order.
     */
    private List<MainData> dataList;
    private Context context;
    private MainItemClickListener clickListener;

    public MainDataAdapter(Context context, List<MainData> data, MainItemClickListener l) {
        this.dataList = data;
        this.context = context;
        this.clickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, the type comes from the base class instead of from a section's type
        // string.
        if (dataList != null) {
            MainData data = dataList.get(position);
            return typeNameToCode(data.getType());
        }
        return super.getItemViewType(position);
    }

    /**
     * Maps a section's type string to its view type code. piclist and piclistimgleft_subleft share
     * 102, and any unknown string also falls back to 102, so a new type renders as a plain list
     * until it gets its own code. A null string throws NullPointerException, as a switch on a
     * String does.
     */
    public static int typeNameToCode(String typeName) {
        switch (typeName) {
            case "banner":
                return 100;
            case "gongge":
                return 101;
            case "piclistimgleft_subleft":
            case "piclist":
                return 102;
            case "piclistimgleft_subright":
                return 106;
            case "piclistimgright_subleft":
                return 107;
            case "piclistimgright_subright":
                return 108;
            case "titleimg1":
                return 109;
            case "goodslistimgleft_subleft":
                return 110;
            case "goodslistimgleft_subright":
                return 111;
            case "goodslistimgup_subleft":
                return 112;
            case "goodslistimgup_subright":
                return 113;
            case "titleimg2":
                return 114;
            case "titleimg3":
                return 115;
            case "imgrow":
                return 116;
            case "twotext":
                return 117;
            case "img4":
                return 103;
            case "img3left":
                return 104;
            case "img3right":
                return 105;
            default:
                return 102;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, MainData data) {
        // The branches test the same codes that getItemLayoutId maps, so each branch finds the
        // view ids of its own layout; a code added to one method must also be added to the other.
        if (getItemViewType(position) == 100) {
            // The scale is the banner's pixel height over the screen width: a height converting to
            // 540px on a 1080px-wide screen gives 0.5. The same pixel height is also set as the
            // view's layout height.
            double imgH = DensityUtils.dp2px(context,data.getHeight());
            double w = DensityUtils.getScreenWidth(context);
            double scale = imgH / w;
            // banner布局
            List<BannerItem> bannerItems = new ArrayList<>();
            for (MainItem t : data.getList()) {
                BannerItem shopBanner = new BannerItem();
                shopBanner.setImgUrl(t.getImgurl());
                bannerItems.add(shopBanner);
            }
            SimpleImageBanner banner = holder.findViewById(R.id.banner_view);
            banner.setScale(scale);
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context,data.getHeight())));
            // The banner reports the clicked slide's position, which is used as an index into
            // data.getList(). Slides are built in list order, so the two stay aligned.
            banner.setSource(bannerItems).setOnItemClickListener(new BaseBanner.OnItemClickListener<BannerItem>() {
                @Override
                public void onItemClick(View view, BannerItem model, int position) {
                    clickListener.onItemClick(data.getList().get(position));
                }
            }).setAutoScrollEnable(false).startScroll();
        } else if (getItemViewType(position) == 101) {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // Gets one grid column per getNum(). GridLayoutManager rejects a span count below 1,
            // so a gongge section needs a num of at least 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context, this.dataList.get(position).getNum()));
            // A fresh inner adapter is created on every bind, and registering this adapter as its
            // click listener routes taps to onItemClick below.
            final XRecyclerAdapter<MainItem, RecyclerViewHolder> adapter = new MainItemAdapter2(this.context, 101);
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(this);
        } else if (getItemViewType(position) == 102 || getItemViewType(position) == 106 || getItemViewType(position) == 107 || getItemViewType(position) == 108 || getItemViewType(position) == 110 || getItemViewType(position) == 111 || getItemViewType(position)==117) {
            RecyclerView recyclerView = holder.findViewById(R.id.rv_doc);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final XRecyclerAdapter<MainItem, RecyclerViewHolder> adapter = new MainItemAdapter2(this.context,getItemViewType(position));

            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(this);
        } else if (getItemViewType(position) == 112 || getItemViewType(position) == 113){
            RecyclerView recyclerView = holder.findViewById(R.id.rv_doc);
            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            // A recycled holder keeps its decorations, so the spacing is added only once; without
            // the check, each rebind would stack another gap.
            if (recyclerView.getItemDecorationCount()==0) {
                SpaceItemDecoration decoration = new SpaceItemDecoration(context, R.dimen.goodsItemPadding);
                recyclerView.addItemDecoration(decoration);
            }
            final XRecyclerAdapter<MainItem, RecyclerViewHolder> adapter = new MainItemAdapter2(this.context,getItemViewType(position));
            recyclerView.setAdapter(adapter);
            adapter.refresh(data.getList());
            adapter.setOnItemClickListener(this);
        }else if (getItemViewType(position) == 116) {
            // One column per item puts the whole list in a single row. An empty or null list is
            // skipped because a span count of 0 is rejected.
            if (data.getList()!=null && data.getList().size()>0) {
                RecyclerView recyclerView = holder.findViewById(R.id.rv_doc);
                GridLayoutManager layoutManager = new GridLayoutManager(context, data.getList().size());
                recyclerView.setLayoutManager(layoutManager);
                final XRecyclerAdapter<MainItem, RecyclerViewHolder> adapter = new MainItemAdapter(this.context, data);
                recyclerView.setAdapter(adapter);
                adapter.refresh(data.getList());
                adapter.setOnItemClickListener(this);
            }
        } else if (getItemViewType(position) == 103) {
            // Four equal cells, each half the screen wide and a quarter of it tall: a 1080px
            // screen gives 540x270. The second item goes to cell 3 and the third to cell 2. Items
            // past the fourth are ignored, and cells beyond the list length are not bound.
            int width = DensityUtils.getScreenWidth(context) / 2;
            int heigh = width / 2;
            for (int i = 0; i < data.getList().size(); i++) {
                MainItem item = data.getList().get(i);
                if (i == 0) {
                    bindItemView(item, holder.getTextView(R.id.textView1), holder.getImageView(R.id.imageView1), width, heigh);
                } else if (i == 1) {
                    bindItemView(item, holder.getTextView(R.id.textView3), holder.getImageView(R.id.imageView3), width, heigh);
                } else if (i == 2) {
                    bindItemView(item, holder.getTextView(R.id.textView2), holder.getImageView(R.id.imageView2), width, heigh);
                } else if (i == 3) {
                    bindItemView(item, holder.getTextView(R.id.textView4), holder.getImageView(R.id.imageView4), width, heigh);
                }
            }
        } else if (getItemViewType(position) == 104) {
            // A left cell and two right cells, all half the screen wide. On a 1080px screen, item
            // 0 is 540x270, item 1 is 540x270 and item 2 is 540x540.
            int widthL = DensityUtils.getScreenWidth(context) / 2;
            int heighL = widthL / 2;
            int widthR = widthL;
            int heighR = widthR;
            for (int i = 0; i < data.getList().size(); i++) {
                MainItem item = data.getList().get(i);
                if (i == 0) {
                    bindItemView(item, holder.getTextView(R.id.textView1), holder.getImageView(R.id.imageView1), widthL, heighL);
                } else if (i == 1) {
                    bindItemView(item, holder.getTextView(R.id.textView2), holder.getImageView(R.id.imageView2), widthR, heighR / 2);
                } else if (i == 2) {
                    bindItemView(item, holder.getTextView(R.id.textView3), holder.getImageView(R.id.imageView3), widthR, heighR);

                }
            }
        } else if (getItemViewType(position) == 105) {
            // The reverse of 104's sizes: on a 1080px screen, item 0 is 540x540 and items 1 and 2
            // are 540x270 each.
            int widthL = DensityUtils.getScreenWidth(context) / 2;
            int widthR = widthL;
            int heighR = widthR / 2;
            for (int i = 0; i < data.getList().size(); i++) {
                MainItem item = data.getList().get(i);
                if (i == 0) {
                    bindItemView(item, holder.getTextView(R.id.textView1), holder.getImageView(R.id.imageView1), widthL, widthL);
                } else if (i == 1) {
                    bindItemView(item, holder.getTextView(R.id.textView2), holder.getImageView(R.id.imageView2), widthR, heighR);
                } else if (i == 2) {
                    bindItemView(item, holder.getTextView(R.id.textView3), holder.getImageView(R.id.imageView3), widthR, heighR);

                }
            }
        }else if (getItemViewType(position) == 109 || getItemViewType(position) == 115 || getItemViewType(position) == 114) {
            // Title and subtitle are styled only when set. Color.parseColor throws
            // IllegalArgumentException if the color string is not a valid color.
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.text(R.id.title1, data.getTitle());
                holder.getTextView(R.id.title1).setTextColor(Color.parseColor(data.getTitlecolor()));
                holder.getTextView(R.id.title1).setTextSize(data.getTitlesize());
            }
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                holder.text(R.id.title2, data.getSubtitle());
                holder.getTextView(R.id.title2).setTextSize(data.getSubtitlesize());
                holder.getTextView(R.id.title2).setTextColor(Color.parseColor(data.getSubtitlecolor()));
            }
            Glide.with(context).load(data.getImgleft()).into(holder.getImageView(R.id.icon1));
            Glide.with(context).load(data.getImgright()).into(holder.getImageView(R.id.icon2));

            ImageView imageView1 = holder.getImageView(R.id.imageView1);
            // The header is bound even with no images; the image rows below need one item for
            // 109, two for 114 and three for 115.
            if (data.getList()==null || data.getList().size() < (getItemViewType(position) == 114 ? 2 : getItemViewType(position) == 115 ? 3 : 1)) return;
            // Row height starts at the 115 value, a third of the screen less 40, and is replaced
            // for the other codes: on a 1080px screen, 115 gives 320, 109 gives 520 and 114 gives
            // 510.
            int heigh = DensityUtils.getScreenWidth(context) / 3-40;
            if (getItemViewType(position) == 109){
                heigh = DensityUtils.getScreenWidth(context) / 2-20;
            }else if (getItemViewType(position) == 114){
                heigh = DensityUtils.getScreenWidth(context) / 2-30;
                // Type 114 shows the second image at the same height as the first, with its own
                // click handler.
                ImageView imageView2 = holder.getImageView(R.id.imageView2);
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setLayoutParams(applyLinearSize(imageView2, ViewGroup.LayoutParams.MATCH_PARENT, heigh));
                // Type 114 reads a second item and 115 a third.
                Glide.with(context).load(data.getList().get(1).getImgurl()).placeholder(R.drawable.place).into(holder.getImageView(R.id.imageView2));
                imageView2.setOnClickListener(new ItemClickListener(data.getList().get(1)));
            }else {
                // Type 115 shows images 2 and 3 at the shared height, each wired to click through
                // to its own item.
                ImageView imageView2 = holder.getImageView(R.id.imageView2);
                imageView2.setVisibility(View.VISIBLE);
                ImageView imageView3 = holder.getImageView(R.id.imageView3);
                imageView3.setVisibility(View.VISIBLE);
                imageView2.setLayoutParams(applyLinearSize(imageView2, ViewGroup.LayoutParams.MATCH_PARENT, heigh));
                imageView3.setLayoutParams(applyLinearSize(imageView3, ViewGroup.LayoutParams.MATCH_PARENT, heigh));
                Glide.with(context).load(data.getList().get(1).getImgurl()).placeholder(R.drawable.place).into(imageView2);
                Glide.with(context).load(data.getList().get(2).getImgurl()).placeholder(R.drawable.place).into(imageView3);
                imageView2.setOnClickListener(new ItemClickListener(data.getList().get(1)));
                imageView3.setOnClickListener(new ItemClickListener(data.getList().get(2)));
            }
            //设置ImageView布局大小
            imageView1.setLayoutParams(applyLinearSize(imageView1, ViewGroup.LayoutParams.MATCH_PARENT, heigh));
            Glide.with(context).load(data.getList().get(0).getImgurl()).placeholder(R.drawable.place).into(imageView1);
            imageView1.setOnClickListener(new ItemClickListener(data.getList().get(0)));
        }

    }

    /**
     * Click handler bound to one fixed item, so each image reports the entry it was bound with
     * rather than looking up a position at click time.
     */
    class ItemClickListener implements View.OnClickListener {
        MainItem item;

        public ItemClickListener(MainItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * Changes the view's existing params in place and returns them. The view must sit in a
     * FrameLayout or the cast throws ClassCastException. Callers pass the result back to
     * setLayoutParams so the new size takes effect.
     */
    private FrameLayout.LayoutParams applyFrameSize(ImageView view, int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }

    /**
     * Same as applyFrameSize, for views inside a LinearLayout. It is public and static so
     * MainItemAdapter2 can size its images the same way.
     */
    public static LinearLayout.LayoutParams applyLinearSize(ImageView view, int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }

    /**
     * Text is styled only when a title is set; otherwise it is cleared, so a recycled cell shows
     * no previous title.
     */
    private void bindItemView(MainItem item, TextView textView, ImageView imageView, int width, int heigh) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            textView.setText(item.getTitle());
            textView.setTextSize(item.getTitlesize());
            textView.setTextColor(Color.parseColor(item.getTitlecolor()));
        } else {
            textView.setText("");
        }

        //设置ImageView布局大小
        imageView.setLayoutParams(applyFrameSize(imageView, width, heigh));
        // The placeholder shows while Glide loads. The click handler is replaced on each bind, so
        // a recycled cell reports its new item.
        Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.place).into(imageView);
        imageView.setOnClickListener(new ItemClickListener(item));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == 100) {
            return R.layout.native_banner_view;
        } else if (viewType == 101) {
            return R.layout.native_item_style_4;
        } else if (viewType == 102 || viewType == 106 || viewType == 107 || viewType == 108 || viewType == 110 || viewType == 111 || viewType == 112 || viewType == 113 || viewType == 116) {
            return R.layout.fragment_doc;
        } else if (viewType == 104) {
            return R.layout.native_item_view_1;
        } else if (viewType == 105) {
            return R.layout.native_item_view_2;
        } else if (viewType == 103) {
            return R.layout.native_item_view_3;
        } else if (viewType == 109 || viewType==114 || viewType==115) {
            return R.layout.native_item_view_4;
        }
        return R.layout.fragment_doc;
    }

    @Override
    public void onItemClick(View itemView, MainItem item, int position) {
        // Called by every nested adapter; a null item is dropped rather than passed to the
        // listener.
        if (item != null) {
            clickListener.onItemClick(item);
        }
    }
}

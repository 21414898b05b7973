// Stand-in for XUI's BaseBanner (not served by any registry): a ViewPager of pages with ratio sizing, page clicks, auto-scroll.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends FrameLayout {

    /**
     * The scroll interval is fixed at five seconds in this stub, where XUI lets the period be set.
     */
    private static final long INTERVAL = 5000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<E> items = new ArrayList<>();
    private double ratio;
    private boolean autoScroll = true;
    private OnItemClickListener<E> listener;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // After the last page this animates back to page 0, unlike XUI's loop mode, which
                // scrolls on to a repeated first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view for page position. */
    protected abstract View createPage(E item, int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Height/width ratio; 0 or less keeps the normal height. */
    public T setScale(double heightRatio) {
        ratio = heightRatio;
        requestLayout();
        return self();
    }

    public T setSource(List<E> data) {
        final List<E> list = data == null ? new ArrayList<E>() : new ArrayList<E>(data);
        items = list;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = createPage(list.get(position), position);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, list.get(position), position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return self();
    }

    public T setOnItemClickListener(OnItemClickListener<E> l) {
        listener = l;
        return self();
    }

    public T setAutoScrollEnable(boolean on) {
        autoScroll = on;
        return self();
    }

    /** Starts auto-scroll (one page every few seconds) when it is on. */
    public void startScroll() {
        handler.removeCallbacks(scroller);
        if (autoScroll) {
            handler.postDelayed(scroller, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int h = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Page-click listener. */
    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }
}

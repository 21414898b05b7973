/*
 * Tests MainDataAdapter, which turns a list of typed sections from JSON into one RecyclerView row
 * per section; the static helpers here are shared with ListAdaptersTest. The helpers parse JSON
 * into lists, host an adapter in a list or grid inside the activity's content view, idle the main
 * looper so that layout and posted clicks run, and send a synthetic tap. The w320dp and xxhdpi
 * qualifiers give a 960-pixel screen width at density 3. The 6000 dp height lets all 21 section
 * rows lay out at once, so every position has a holder.
 */
package com.obdara.app.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.knlnsu.kwdueey.R;
import com.obdara.app.activity.WebActivity;
import com.obdara.app.modes.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h6000dp-xxhdpi")
public class MainDataAdapterTest {

    /**
     * One section item used by both test classes: a title with color and size, a 40 by 30 image,
     * left and right icons, and four sub-titles A to D with their own sizes and icons.
     */
    static final String ITEM = "{title:'T',titlecolor:'#ff0000',titlesize:20,imgurl:'a',img:'a',width:'40',height:'30',"
            + "titles:[{text:'A',textcolor:'#ff0000',textsize:16,imgleft:'l',imgleftwidth:10,imgleftheight:12},"
            + "{text:'B',textcolor:'#00ff00',textsize:12},{text:'C',textcolor:'#0000ff',textsize:11,imgright:'r',"
            + "imgrightwidth:8,imgrightheight:9},{text:'D',textcolor:'#000000',textsize:10}],imgleft:'l',imgleftwidth:10,"
            + "imgleftheight:12,imgright:'r',imgrightwidth:8,imgrightheight:9}";

    static final Gson GSON = new Gson();

    static <T> List<T> list(String json, Class<T[]> type) {
        return Arrays.asList(GSON.fromJson(json, type));
    }

    /**
     * A positive span gives a grid with that many columns, and zero gives a vertical list. The
     * looper is idled after adding, so rows are bound and measured before the caller reads them.
     */
    static RecyclerView show(Activity a, RecyclerView.Adapter<?> adapter, int span) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(span > 0 ? new GridLayoutManager(a, span) : new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(rv);
        idle();
        return rv;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // Sends a down event and then an up event (actions 0 and 1) at the view's centre, 50 ms
        // apart, then idles so the click the view posts is delivered.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, 1, x, y, 0));
        idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Throws a NullPointerException if position i has not been laid out.
     */
    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * List-type sections use a nested RecyclerView as the whole row.
     */
    static RecyclerView inner(RecyclerView rv, int i) {
        return (RecyclerView) row(rv, i);
    }

    static void size(View v, int w, int h) {
        assertEquals(w, v.getLayoutParams().width);
        assertEquals(h, v.getLayoutParams().height);
    }

    @Test
    public void sectionsFromJsonBindEveryTypeAndReportTaps() {
        String[] types = {"banner", "gongge", "piclist", "piclistimgleft_subright", "piclistimgright_subleft",
                "piclistimgright_subright", "goodslistimgleft_subleft", "goodslistimgleft_subright", "goodslistimgup_subleft",
                "goodslistimgup_subright", "twotext", "imgrow", "img4", "img3left", "img3right", "titleimg1", "titleimg2",
                "titleimg3", "news"};
        // Each typed section gets four copies of ITEM, num 4, height 150 and a header. The two
        // leading imgrow sections cover an empty list and a single item with height 60, so the
        // typed sections start at position 2.
        String list = ",list:[" + ITEM + "," + ITEM + "," + ITEM + "," + ITEM + "]}";
        StringBuilder json = new StringBuilder("[{type:'imgrow',list:[]},{type:'imgrow',height:60,list:[" + ITEM + "]}");
        for (String t : types) {
            json.append(",{type:'").append(t).append("',num:4,height:150,radius:1,title:'Head',titlecolor:'#ff0000',"
                    + "titlesize:18,subtitle:'Sub',subtitlecolor:'#00ff00',subtitlesize:12").append(list);
        }
        List<MainData> sections = list(json + "]", MainData[].class);
        List<MainItem> taps = new ArrayList<>();
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        MainDataAdapter adapter = new MainDataAdapter(activity, sections, taps::add);
        RecyclerView rv = show(activity, adapter, 0);
        adapter.refresh(sections);
        idle();
        assertEquals(sections.size(), rv.getChildCount());
        // 320 dp times density 3.
        int w = 960;

        // An imgrow with no items gets no inner adapter; a height of 60 becomes 180 px.
        assertNull(inner(rv, 0).getAdapter());
        assertEquals(180, inner(rv, 1).getChildAt(0).getLayoutParams().height);

        View banner = row(rv, 2).findViewById(R.id.banner_view);
        // The section height of 150 times 3; the tap on the banner's second page must report list
        // item 1.
        assertEquals(450, banner.getHeight());
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        tap(pager.getChildAt(1));
        assertSame(sections.get(2).getList().get(1), taps.get(0));

        RecyclerView grid = inner(rv, 3);
        // gongge uses its num of 4 as the column count. The title size 20 becomes 60 px, and the
        // 40 by 30 image becomes 120 by 90.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView cell = grid.getChildAt(2).findViewById(R.id.classTxt);
        assertEquals("T", cell.getText().toString());
        assertEquals(60f, cell.getTextSize(), 0.01);
        assertEquals(Color.RED, cell.getCurrentTextColor());
        size(grid.getChildAt(2).findViewById(R.id.classImg), 120, 90);
        tap(grid.getChildAt(2));
        assertSame(sections.get(3).getList().get(2), taps.get(1));

        View right = inner(rv, 5).getChildAt(0);
        // Position 5 is piclistimgleft_subright. Its first row shows content1 at 48 px (16 times
        // 3), icon at 30 by 36 and icon2 at 24 by 27, and hides icon1.
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, ((LinearLayout) right.findViewById(R.id.linear)).getGravity());
        assertEquals(48f, ((TextView) right.findViewById(R.id.content1)).getTextSize(), 0.01);
        size(right.findViewById(R.id.icon), 30, 36);
        assertEquals(View.GONE, right.findViewById(R.id.icon1).getVisibility());
        size(right.findViewById(R.id.icon2), 24, 27);
        tap(inner(rv, 4).getChildAt(3));
        assertSame(sections.get(4).getList().get(3), taps.get(2));

        // Positions 9 and 11 are goods lists, and the goodslistimgup_subright grid has two
        // columns.
        assertEquals("D", text(inner(rv, 9).getChildAt(0), R.id.title3));
        RecyclerView goodsGrid = inner(rv, 11);
        assertEquals(2, ((GridLayoutManager) goodsGrid.getLayoutManager()).getSpanCount());
        assertEquals(Gravity.RIGHT | Gravity.TOP, ((LinearLayout) goodsGrid.getChildAt(0).findViewById(R.id.linear)).getGravity());
        // Rebinding the goods grid must leave exactly one item decoration rather than add another
        // on each bind.
        adapter.notifyItemChanged(11);
        idle();
        assertEquals(1, inner(rv, 11).getItemDecorationCount());

        // Inside the twotext row, a nested list shows the sub-titles, and its third cell is C.
        RecyclerView texts = inner(rv, 12).getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals("C", text(texts.getChildAt(2), R.id.text));

        RecyclerView imgrow = inner(rv, 13);
        assertEquals(4, ((GridLayoutManager) imgrow.getLayoutManager()).getSpanCount());
        assertTrue(imgrow.getChildAt(0) instanceof LinearLayout);
        // Each imgrow cell is a LinearLayout whose image takes the section height, 150 times 3.
        assertEquals(450, imgrow.getChildAt(0).findViewById(R.id.imageView).getHeight());

        View img4 = row(rv, 14);
        // img4 images are sized from the 960 px width, 480 by 240 here; the tap on imageView3
        // reports list item 1.
        size(img4.findViewById(R.id.imageView1), w / 2, w / 4);
        tap(img4.findViewById(R.id.imageView3));
        assertSame(sections.get(14).getList().get(1), taps.get(3));
        size(row(rv, 15).findViewById(R.id.imageView2), w / 2, w / 4);
        size(row(rv, 15).findViewById(R.id.imageView3), w / 2, w / 2);
        size(row(rv, 16).findViewById(R.id.imageView1), w / 2, w / 2);
        size(row(rv, 16).findViewById(R.id.imageView3), w / 2, w / 4);
        assertEquals("T", text(row(rv, 16), R.id.textView3));

        View t1 = row(rv, 17), t2 = row(rv, 18), t3 = row(rv, 19);
        TextView head = t1.findViewById(R.id.title1), sub = t1.findViewById(R.id.title2);
        assertEquals("Head", text(t1, R.id.title1));
        assertEquals(54f, head.getTextSize(), 0.01);
        assertEquals(Color.GREEN, sub.getCurrentTextColor());
        // In the titleimg rows, header size 18 becomes 54 px and the subtitle takes its green
        // color. The image heights are asserted as 460, 450 and 280 px, all derived from w.
        assertEquals(w / 2 - 20, t1.findViewById(R.id.imageView1).getHeight());
        // titleimg1 hides imageView2.
        assertEquals(View.GONE, t1.findViewById(R.id.imageView2).getVisibility());
        assertEquals(w / 2 - 30, t2.findViewById(R.id.imageView2).getHeight());
        assertEquals(w / 3 - 40, t3.findViewById(R.id.imageView3).getHeight());
        tap(t3.findViewById(R.id.imageView3));
        assertSame(sections.get(19).getList().get(2), taps.get(4));

        assertNotNull(inner(rv, 20).getChildAt(0).findViewById(R.id.goodsImg));
        // a touch on a twotext row's text list reaches the row
        tap(texts);
        assertSame(sections.get(12).getList().get(0), taps.get(5));
        assertEquals(102, MainDataAdapter.typeNameToCode("news"));
    }

    @Test
    public void titledImageSectionsShortOfItemsShowTheirHeader() {
        // titleimg2 gets one item and titleimg3 gets two, fewer than their images; binding must
        // still fill title1.
        List<MainData> sections = list("[{type:'titleimg2',title:'Two',titlecolor:'#ff0000',list:[" + ITEM + "]},"
                + "{type:'titleimg3',title:'Three',titlecolor:'#ff0000',list:[" + ITEM + "," + ITEM + "]}]", MainData[].class);
        WebActivity activity = Robolectric.setupActivity(WebActivity.class);
        // A null click listener is passed, so binding must work without one.
        MainDataAdapter adapter = new MainDataAdapter(activity, sections, null);
        RecyclerView rv = show(activity, adapter, 0);
        adapter.refresh(sections);
        idle();
        assertEquals("Two", text(row(rv, 0), R.id.title1));
        assertEquals("Three", text(row(rv, 1), R.id.title1));
    }
}

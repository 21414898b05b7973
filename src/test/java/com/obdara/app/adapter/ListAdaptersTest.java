/*
 * Robolectric tests that bind the app's smaller list adapters into real RecyclerViews and a
 * ViewPager, then read text, sizes, colors and click callbacks off the laid-out rows. They reuse
 * the JSON, layout and touch helpers of MainDataAdapterTest. Every item is parsed from Gson JSON,
 * and every row is read only after the main looper is idled. The xxhdpi qualifier fixes the
 * density at 3, so each expected pixel value is three times the dp or sp given in the JSON.
 */
package com.obdara.app.adapter;

import static com.obdara.app.adapter.MainDataAdapterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
@Config(qualifiers = "xxhdpi")
public class ListAdaptersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly started
     * activity and content view.
     */
    private final WebActivity activity = Robolectric.setupActivity(WebActivity.class);

    @Test
    public void mainMultiAdapterGridCellsOrMemberRows() {
        List<MainItem> items = list("[" + ITEM + "]", MainItem[].class);
        // Type '1' lays the items out as grid cells with an image; type '2', below, lays them out
        // as member rows with left and right icons.
        MainMultiAdapter grid = new MainMultiAdapter(activity, GSON.fromJson("{type:'1'}", MainData.class));
        grid.refresh(items);
        View cell = show(activity, grid, 4).getChildAt(0);
        assertEquals("T", text(cell, R.id.classTxt));
        assertNotNull(((ImageView) cell.findViewById(R.id.classImg)).getDrawable());
        MainMultiAdapter member = new MainMultiAdapter(activity, GSON.fromJson("{type:'2'}", MainData.class));
        member.refresh(items);
        View row = show(activity, member, 0).getChildAt(0);
        assertEquals("T", text(row, R.id.className));
        // 30 by 36 and 24 by 27 are the item's imgleft 10 by 12 and imgright 8 by 9, each times 3.
        size(row.findViewById(R.id.img_left), 30, 36);
        size(row.findViewById(R.id.img_right), 24, 27);
    }

    @Test
    public void linkageLeftSelectsTappedRowAndRightSizesImage() {
        LinkageLeftAdapter left = new LinkageLeftAdapter(GSON.fromJson("{fontsize:14,color:'#ff0000'}", LinkageLeftDataModel.class));
        left.refresh(list("[{name:'Fruit'},{name:'Tea'}]", LinkageLeftDataModel.LinkageLeftItem[].class));
        List<Integer> taps = new ArrayList<>();
        // Records the position each click reports, so the test can check both the callback and the
        // selection it causes.
        left.setOnItemClickListener((v, item, i) -> taps.add(i));
        RecyclerView rv = show(activity, left, 0);
        TextView tea = rv.getChildAt(1).findViewById(R.id.tv_left_view);
        assertEquals("Tea", tea.getText().toString());
        assertEquals(Color.RED, tea.getCurrentTextColor());
        // 14 sp from the model's fontsize, times 3.
        assertEquals(42f, tea.getTextSize(), 0.01);
        tap(rv.getChildAt(1));
        assertEquals(Arrays.asList(1), taps);
        assertEquals(1, left.getSelectPosition());
        // Read after the tap, so these are the rows rebound for the new selection: the tapped row
        // has one background and 48 px text, and the other row has the other color.
        View on = rv.getChildAt(1), off = rv.getChildAt(0);
        assertEquals(activity.getColor(R.color.downLoadbackgroundColor), ((ColorDrawable) on.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.native_bg_color), ((ColorDrawable) off.getBackground()).getColor());
        assertEquals(48f, ((TextView) on.findViewById(R.id.tv_left_view)).getTextSize(), 0.01);

        LinkageRightAdapter right = new LinkageRightAdapter(activity);
        right.refresh(list("[{txt:'Apple',size:13,color:'#00ff00',img:'a',width:'20',height:'25'},{txt:'Pear',size:13,color:'#00ff00'}]",
                LinkageRightDataModel.LinkageRightItem[].class));
        rv = show(activity, right, 2);
        TextView apple = rv.getChildAt(0).findViewById(R.id.classTxt);
        assertEquals("Apple", apple.getText().toString());
        // 13 sp times 3; the first item's 20 by 25 image becomes 60 by 75.
        assertEquals(39f, apple.getTextSize(), 0.01);
        size(rv.getChildAt(0).findViewById(R.id.classImg), 60, 75);
        // Pear gives no width or height and gets 144 by 144 pixels, which is 48 dp at density 3.
        size(rv.getChildAt(1).findViewById(R.id.classImg), 144, 144);
    }

    @Test
    public void bottomButtonsShowBadgeAndSecondLineOnlyWhenSet() {
        BottomButtonAdapter adapter = new BottomButtonAdapter(activity);
        List<MemberDecorate1> items = list("[{img:'a',width:30,height:20,badge:'5',txt:'Cart',size:12,color:'#ff0000',txt1:'2 new',size1:10,"
                + "color1:'#00ff00'},{img:'a',width:30,height:20,txt:'Me',size:12,color:'#0000ff'}]", MemberDecorate1[].class);
        adapter.refresh(items);
        RecyclerView rv = show(activity, adapter, 2);
        View cart = rv.getChildAt(0), me = rv.getChildAt(1);
        ImageView img = cart.findViewById(R.id.imageView);
        // The JSON width 30 and height 20, times 3.
        size(img, 90, 60);
        // Only a row with a badge value gets the badge as its image foreground; Me has none and
        // gets null.
        assertTrue(img.getForeground() instanceof com.xuexiang.xui.widget.textview.badge.BadgeView);
        assertNull(me.findViewById(R.id.imageView).getForeground());
        assertEquals(36f, ((TextView) cart.findViewById(R.id.tv_title1)).getTextSize(), 0.01);
        TextView second = cart.findViewById(R.id.tv_title2);
        assertEquals("2 new", second.getText().toString());
        // Me has no txt1, so its second line is invisible, which keeps its space, rather than
        // gone.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.tv_title2).getVisibility());
        // Rebinding with two badge-less items checks that a recycled Cart row drops its old badge.
        adapter.refresh(Arrays.asList(items.get(1), items.get(1)));
        idle();
        assertNull(rv.getChildAt(0).findViewById(R.id.imageView).getForeground());
        assertNull(rv.getChildAt(1).findViewById(R.id.imageView).getForeground());

        MemberDecorateAdapter lines = new MemberDecorateAdapter();
        lines.refresh(list("[{txt:'VIP',size:15,color:'#0000ff'}]", MemberDecorate3[].class));
        TextView vip = (TextView) show(activity, lines, 0).getChildAt(0);
        assertEquals("VIP", vip.getText().toString());
        assertEquals(45f, vip.getTextSize(), 0.01);
    }

    @Test
    public void fileRowsShowIconSizeTimeAndReportTap() {
        // 1536 bytes and 3 << 20 = 3145728 bytes give the 1.5 KB and 3 MB labels. The upper-case
        // A.DOCX still gets the W icon, so the extension match ignores case.
        List<FileInfo> files = Arrays.asList(new FileInfo("a", "/s/A.DOCX", 1536, "09:00"),
                new FileInfo("b", "/s/b.pdf", 10, "10:00"), new FileInfo("c", "/s/c.xyz", 3 << 20, "11:00"));
        List<FileInfo> taps = new ArrayList<>();
        RecyclerView rv = show(activity, new FileAdapter(activity, files, taps::add), 0);
        assertEquals("W", text(rv.getChildAt(0), R.id.tv_ttf));
        assertNotSame(Typeface.DEFAULT, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_ttf)).getTypeface());
        assertEquals("1.5 KB", text(rv.getChildAt(0), R.id.tv_size));
        assertEquals("09:00", text(rv.getChildAt(0), R.id.tv_time));
        // The unknown .xyz extension leaves the icon text empty.
        assertEquals("", text(rv.getChildAt(2), R.id.tv_ttf));
        assertEquals("3 MB", text(rv.getChildAt(2), R.id.tv_size));
        tap(rv.getChildAt(2));
        assertEquals(Arrays.asList(files.get(2)), taps);
    }

    @Test
    public void floatMenuTapOpensLinkInPage() {
        // The first button names a bundled drawable by path, which must resolve to
        // R.drawable.js_qr. The second names nothing that exists and has no text, so its image and
        // label stay empty.
        List<FloatMenuItem> items = list("[{btnImage:'drawable/js_qr.png',btnText:'Scan',link:'https://m.example.com/qr'},"
                + "{btnImage:'nope',link:'https://m.example.com/'}]", FloatMenuItem[].class);
        RecyclerView rv = show(activity, new FloatMenuAdapter(activity, items), 2);
        ImageView qr = rv.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(R.drawable.js_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
        assertEquals("Scan", text(rv.getChildAt(0), R.id.textView));
        assertNull(((ImageView) rv.getChildAt(1).findViewById(R.id.imageView)).getDrawable());
        assertEquals("", text(rv.getChildAt(1), R.id.textView));
        // Tapping the icon loads the item's link into the activity's own WebView.
        tap(qr);
        assertEquals("https://m.example.com/qr", shadowOf((WebView) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()).getLastLoadedUrl());
    }

    @Test
    public void fragmentTabsGivePagesAndRepeatTitles() {
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), pages, Arrays.asList("A", "B"));
        ViewPager pager = new ViewPager(activity);
        // The pager gets an id before the adapter runs, since fragments are attached to a
        // container by its id.
        pager.setId(View.generateViewId());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(pager);
        pager.setAdapter(adapter);
        idle();
        // With the default offscreen limit of one page, page 0 and its neighbour are added, but
        // page 2 is added only once the pager moves to it.
        assertTrue(pages.get(0).isAdded());
        assertFalse(pages.get(2).isAdded());
        pager.setCurrentItem(2, false);
        assertTrue(pages.get(2).isAdded());
        // Three pages share two titles, and position 2 gets the first title again.
        assertEquals("A", adapter.getPageTitle(2));
    }
}

/*
 * Builds ZiXunFragment from three ZiXunListItemBean entries and checks that its TabLayout and
 * ViewPager each get one entry per item, in list order. After the pager moves to the last page,
 * that page's fragment must hold one web view that loaded the matching item's URL.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.daltevel.R;
import com.daltevel.ui.frag.ZiXunFragment;
import com.google.android.material.tabs.TabLayout;
import com.yingyongduoduo.ad.bean.ZiXunListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The news pages show one tab and one page per item. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void oneTabAndPagePerItem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZiXunFragment fragment = ZiXunFragment.newInstance(new ArrayList<>(Arrays.asList(
                new ZiXunListItemBean("头条", "https://news.example/top"),
                new ZiXunListItemBean("科技", "https://news.example/tech"),
                new ZiXunListItemBean("旅游", "https://news.example/travel"))));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles the main looper so tabs and pages created after the commit exist before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = fragment.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Tab 1 holds the second item's title, so tabs follow the list's order.
        assertEquals("科技", tabs.getTabAt(1).getText().toString());
        ViewPager pager = fragment.getView().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2);
        // Idling again lets the pager create and attach page 2 before getCurrentFragment's view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup web = fragment.getAdapter().getCurrentFragment().getView().findViewById(R.id.webLayout);
        assertEquals(1, web.getChildCount());
        // The WebView sits inside the single child of webLayout; its last loaded URL must be the
        // third item's link.
        assertEquals("https://news.example/travel", shadowOf((WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0)).getLastLoadedUrl());
    }
}

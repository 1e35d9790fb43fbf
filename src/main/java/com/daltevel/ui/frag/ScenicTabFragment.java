/*
 * Hosts three ScenicListFragment pages in a ViewPager, one per source tag, with tab labels above
 * them. Tapping a tab and swiping between pages both go through selectTab. selectTab restyles the
 * tabs, sets the title texts, records the current source and moves the pager. The search icon
 * opens PanoramaListActivity for that source. The icon is visible only when CacheUtils reports
 * that payment is needed, and this is checked again on each resume.
 */
package com.daltevel.ui.frag;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentScenicTabBinding;
import com.daltevel.ui.activity.PanoramaListActivity;
import com.daltevel.utils.StatusBarUtils;
import com.viewstreetvr.net.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ScenicTabFragment extends BaseFragment<FragmentScenicTabBinding> implements View.OnClickListener {

    private ScenicListFragment domesticFragment;
    private ScenicListFragment worldFragment;
    private ScenicListFragment vrFragment;
    /**
     * Holds the tag of the page on screen so the search icon opens the same source; its starting
     * value matches page 0.
     */
    private String currentSource = "baidu";
    private List<Fragment> fragments;
    private int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenic_tab;
    }

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the title row clear of the status bar.
        viewBinding.titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0);
        bindTabClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility is rechecked on each resume, so a change in the payment state shows up
        // when the user returns.
        viewBinding.ivSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    private void bindTabClicks() {
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.tvHometown.setOnClickListener(this);
        viewBinding.tvGuonei.setOnClickListener(this);
        viewBinding.tvVR.setOnClickListener(this);
        viewBinding.tvWorld.setOnClickListener(this);
        // The pager is built before selectTab(0), because selectTab moves the pager to the chosen
        // page.
        setupPager();
        selectTab(0);
    }

    private void setupPager() {

        // The order these are added defines the page positions: 0 domestic, 1 world, 2 VR. That
        // order must match the cases in selectTab and onClick.
        domesticFragment = ScenicListFragment.newInstance(false, "baidu", false);
        worldFragment = ScenicListFragment.newInstance(true, "google", false);
        vrFragment = ScenicListFragment.newInstance(false, "720yun", false);
        // A limit of 3 covers both other pages, so all three lists stay loaded and keep their
        // scroll position while the user switches tabs.
        viewBinding.viewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        fragments.add(domesticFragment);
        fragments.add(worldFragment);
        fragments.add(vrFragment);
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, so the tab fragment keeps direct references
                // to the pages it shows.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // selectTab then calls setCurrentItem with the page that is already current, which
                // does not fire this callback again, so the two do not loop.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab(int pos) {
        // Every tab is reset first and only the chosen one is highlighted; tvHometown is only ever
        // reset.
        currentTab = pos;
        viewBinding.tvHometown.setTextColor(getResources().getColor(R.color.gray));
        viewBinding.tvGuonei.setTextColor(getResources().getColor(R.color.gray));
        viewBinding.tvVR.setTextColor(getResources().getColor(R.color.gray));
        viewBinding.tvWorld.setTextColor(getResources().getColor(R.color.gray));
        viewBinding.tvHometown.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        viewBinding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        viewBinding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        viewBinding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        viewBinding.tvGuonei.setSelected(false);
        viewBinding.tvVR.setSelected(false);
        viewBinding.tvWorld.setSelected(false);
        // A position outside 0 to 2 leaves every tab reset and the titles and source as they were,
        // but still moves the pager.
        switch (pos) {
            case 0:
                //国内
                viewBinding.tvTitle.setText("查找国内街景");
                viewBinding.tvSubtitle.setText("国内景点选登展示");
                currentSource = "baidu";
                viewBinding.tvGuonei.setSelected(true);
                viewBinding.tvGuonei.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvGuonei.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
            case 1:
                //国外
                viewBinding.tvTitle.setText("查找世界街景");
                viewBinding.tvSubtitle.setText("世界景点选登展示");
                currentSource = "google";
                viewBinding.tvWorld.setSelected(true);
                viewBinding.tvWorld.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvWorld.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
            case 2:
                //vr
                viewBinding.tvTitle.setText("查找VR街景");
                viewBinding.tvSubtitle.setText("VR全景选登展示");
                currentSource = "720yun";
                viewBinding.tvVR.setSelected(true);
                viewBinding.tvVR.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvVR.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_line);
                break;
        }
        viewBinding.viewPager.setCurrentItem(pos);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.ivSearch:
                // The search screen gets the source of the tab that was last selected.
                PanoramaListActivity.startMe(requireActivity(), currentSource);
                break;
            // The hometown tab has a click listener but no case here, so tapping it does nothing.
            case R.id.tvGuonei:
                selectTab(0);
                break;
            case R.id.tvWorld:
                selectTab(1);
                break;
            case R.id.tvVR:
                selectTab(2);
                break;
        }

    }

    @Override
    public boolean useAdControl() {
        return false;
    }
}

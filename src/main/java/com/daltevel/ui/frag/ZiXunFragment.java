/*
 * A tabbed pager of web items. The item list arrives through the arguments bundle under the key
 * "list". onCreate reads it back, and initView builds the pager adapter with one ZiXunItemFragment
 * page per item. The tab layout takes its titles from each item's name. An AdHelper shows an ad in
 * the baiduAd view on each resume.
 */
package com.daltevel.ui.frag;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentZixunBinding;
import com.yingyongduoduo.ad.AdHelper;
import com.yingyongduoduo.ad.bean.ZiXunListItemBean;

import java.util.ArrayList;
import java.util.List;

public class ZiXunFragment extends BaseFragment<FragmentZixunBinding> {
    List<ZiXunListItemBean> items;
    private ZiXunPagerAdapter pagerAdapter;
    private AdHelper adHelper = new AdHelper();

    public static ZiXunFragment newInstance(List<ZiXunListItemBean> items) {
        Bundle args = new Bundle();
        // The list must really be an ArrayList of Parcelable items, or this cast throws
        // ClassCastException.
        args.putParcelableArrayList("list",(ArrayList<? extends Parcelable>)  items);
        ZiXunFragment fragment = new ZiXunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ZiXunPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           // items stays null when no arguments were set, and getCount then returns 0, giving an
           // empty pager.
           items=getArguments().getParcelableArrayList("list");
        }
    }

    private void setupViewPager() {
        // The child fragment manager makes the pages belong to this fragment and not to the
        // hosting activity.
        pagerAdapter = new ZiXunPagerAdapter(getChildFragmentManager());
        viewBinding.pager.setAdapter(pagerAdapter);
        // The tabs are rebuilt from the adapter's count and getPageTitle, so these two calls must
        // come after setAdapter.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.pager);
    }

    @Override
    protected void initView() {
        setupViewPager();
    }
    @Override
    public void onResume() {
        super.onResume();
        adHelper.showAd(viewBinding.baiduAd,getActivity());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    public class ZiXunPagerAdapter extends FragmentPagerAdapter {

        private Fragment currentFragment;

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed, so all pages
            // are rebuilt.
            return POSITION_NONE;
        }

        public ZiXunPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no stored fragment for the
            // position, so each item's page is created once and then reused.
            return ZiXunItemFragment.newInstance(items.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getName();
        }

        @Override
        public int getCount() {
            return items==null?0:items.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page now shown before passing it to the superclass. getCurrentFragment
            // returns null until the first call.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}

package com.daltevel.ui.activity;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivitySearchBinding;
import com.daltevel.ui.frag.SearchFragment;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    public static final int REQUEST_CITY_CODE = 123;

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, SearchFragment.newInstance(), SearchFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }
}

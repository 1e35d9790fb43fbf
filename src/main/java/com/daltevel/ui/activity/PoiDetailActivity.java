/*
 * Opens a detail screen for one PoiBean. startIntent stores the bean as the parcelable extra
 * "poiBean", and initView reads it back and hands it to PoiDetailFragment inside the search
 * layout.
 */
package com.daltevel.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivitySearchBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.frag.PoiDetailFragment;

/**
 * poi详细信息
 */
public class PoiDetailActivity extends BaseActivity<ActivitySearchBinding> {

    public static void startIntent(Context context, PoiBean bean) {
        Intent intent = new Intent(context, PoiDetailActivity.class);
        intent.putExtra("poiBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        PoiBean poiBean = getIntent().getParcelableExtra("poiBean");
        // Replaces the R.id.content container and tags the fragment with its simple class name;
        // the commit allows state loss.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, PoiDetailFragment.newInstance(poiBean), PoiDetailFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }
}

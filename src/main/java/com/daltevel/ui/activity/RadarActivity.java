/*
 * Hosts RadarFragment2 under the centred title "探测卫星" and shows the radar icon in the shared
 * content layout. adControl, supplied by BaseActivity, shows an ad in adLayout on each resume, and
 * isUserADControl returns true. The home button goes through onBackPressed, like the back key.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;
import android.view.View;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.RadarFragment2;

/**
 * 探测卫星
 */
public class RadarActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected void initView() {
        setCenterTitle("探测卫星");
        viewBinding.ivRadarIcon.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new RadarFragment2())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showAd runs every time the activity resumes, not only on first creation.
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }
}

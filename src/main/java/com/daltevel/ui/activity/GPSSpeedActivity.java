/*
 * Shows the speed fragment in the shared content layout under a title, puts an ad in the ad slot
 * on every resume, and makes the toolbar's up arrow act as Back.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.GPSSpeedFragment;

/**
 * GPS测速: hosts GPSSpeedFragment.
 */
public class GPSSpeedActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected void initView() {
        setCenterTitle("GPS测速");
        // replace rather than add, so a container that already holds a fragment ends up with only
        // this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GPSSpeedFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; returning true here keeps the superclass from
        // handling it as well.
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

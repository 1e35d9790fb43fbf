/*
 * Shows a MagneticFragment in fragment_container under a centered title, adds a banner ad on every
 * resume and treats the toolbar home button as back.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.MagneticFragment;

public class MagneticActivity extends BaseActivity<ActivityContentBinding> {
    @Override
    protected void initView() {
        setCenterTitle("电磁探测");
        // replace removes any fragment already in the container before adding the new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new MagneticFragment())
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.addBannerAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home click as handled after going back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}

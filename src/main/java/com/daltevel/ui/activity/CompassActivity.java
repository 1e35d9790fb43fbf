/*
 * Hosts a CompassFragment in fragment_container under the title 指南针. It shows an ad in adLayout on
 * each resume and treats the toolbar home item as back.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.CompassFragment;

public class CompassActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected void initView() {
        setCenterTitle("指南针");
        // replace swaps out any fragment already in the container, so repeated calls leave one
        // CompassFragment instead of stacking them.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new CompassFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home press as handled, so the superclass does not process it as
        // well.
        if (item.getItemId() == android.R.id.home) { //返回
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

/*
 * Shows an about screen with a title, the app name and icon from AppInfo, a literal version string
 * and a customer-service QQ number read from the KEFU_QQ config value. Each resume shows an ad in
 * adLayout, and the toolbar home item acts as back.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityAboutBinding;
import com.daltevel.utils.AppInfo;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected void initView() {
        initTitle();
        viewBinding.tvAppName.setText(AppInfo.getAppName());
        viewBinding.ivIcon.setImageResource(AppInfo.getAppIcon());
        viewBinding.tvAppVersion.setText("v2.0");
        // If the config lookup returns null, Java string concatenation prints "null" after the
        // label.
        viewBinding.tvKefuQQ.setText("客服QQ:" + AppInfo.getConfigValue("KEFU_QQ"));
    }

    private void initTitle() {
        setCenterTitle("关于我们");
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        return R.layout.activity_about;
    }
}

/*
 * Shows the 水平仪 screen by placing a GradienterFragment in the shared content layout's fragment
 * container and giving it a centered title. It requests an ad on each resume. The toolbar home
 * button goes back through onBackPressed.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.GradienterFragment;

/**
 * 水平仪页面
 */
public class LevelActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        setCenterTitle("水平仪");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GradienterFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is requested again each time the screen returns to the
        // foreground.
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // 按下返回按钮时，调用 onBackPressed 方法
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}

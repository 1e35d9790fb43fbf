/*
 * Passes straight through to MainActivity: initView launches it, then finish removes this screen
 * from the back stack, so pressing back on the main screen does not land here.
 */
package com.daltevel;

import android.content.Intent;

import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityWelcomeBinding;
import com.daltevel.ui.activity.MainActivity;

/**
 * Welcome screen after SplashPermissionActivity: opens the main screen and closes.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    @Override
    protected void initView() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_welcome;
    }
}

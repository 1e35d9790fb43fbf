/*
 * First-run consent screen that comes before WelcomeActivity. It shows the app name, links to the
 * user agreement and privacy policy, and a location-permission row with a checkbox. Pressing open
 * asks for fine and coarse location when the box is checked, or goes straight on when it is not.
 * It also clears the firstLogin flag. Later launches skip the screen in onCreate only when
 * firstLogin is false and fine location is already granted. Every permission result leads on to
 * WelcomeActivity, whether granted or denied.
 */
package com.daltevel.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.daltevel.R;
import com.daltevel.WelcomeActivity;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private CheckBox checkBox1, checkBox2, checkBox3;
    private Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_splash_permission);

        context = this;
        TextView appName = findViewById(R.id.tvAppName);
        TextView appPrivacy = findViewById(R.id.tvPrivacy);
        TextView appUserAgreement = findViewById(R.id.tvUserAgreement);
        Button btOpen = findViewById(R.id.btOpen);

        appName.setText(AppInfo.getAppName());
        appPrivacy.setOnClickListener(this);
        appUserAgreement.setOnClickListener(this);
        btOpen.setOnClickListener(this);

        // 关闭跳过
        findViewById(R.id.btClose).setOnClickListener(this);

        // 权限
        findViewById(R.id.rlPermission1).setOnClickListener(this);
        findViewById(R.id.rlPermission2).setOnClickListener(this);
        findViewById(R.id.rlPermission3).setOnClickListener(this);

        checkBox1 = findViewById(R.id.icon1);
        checkBox2 = findViewById(R.id.icon2);
        checkBox3 = findViewById(R.id.icon3);
        // Only the location row stays visible; rows 1 and 3 are hidden, though their click
        // handlers still toggle their checkboxes.
        findViewById(R.id.rlPermission1).setVisibility(View.GONE);
        findViewById(R.id.rlPermission3).setVisibility(View.GONE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Once fine location is granted the row is hidden, so checkBox2 keeps its layout state
            // and cannot be toggled.
            findViewById(R.id.rlPermission2).setVisibility(View.GONE);
        }


        // The default true makes a fresh install count as a first run, so this screen is shown.
        boolean isFirst = (Boolean) SpUtils.get("firstLogin", true);
        // Both conditions are needed, so a user who declined location sees this screen again even
        // after the flag is cleared.
        if (!isFirst && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            startWelcomeActivity();
        }
    }

    private void requestLocationPermission() {
        List<String> permissionsRequestList = new ArrayList<>();
        if (checkBox2.isChecked()) {
            permissionsRequestList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionsRequestList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!permissionsRequestList.isEmpty()) {
            // 123 is the request code that onRequestPermissionsResult checks before moving on.
            ActivityCompat.requestPermissions(this, permissionsRequestList.toArray(new String[0]), 123);
        } else {
            startWelcomeActivity();
        }
        // The flag is written when the user confirms, before the permission dialog returns.
        SpUtils.put("firstLogin", false);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123) {
            // grantResults are not inspected; a denial still opens the welcome screen.
            startWelcomeActivity();
        }

    }

    /**
     * 打开欢迎页
     */
    private void startWelcomeActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the welcome screen does
        // not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOpen: // 确定
                requestLocationPermission();
                break;
            case R.id.tvUserAgreement: // 用户协议
                PrivacyActivity.startIntent(this, PrivacyActivity.USER_AGREEMENT);
                break;
            case R.id.tvPrivacy: // 隐私政策
                PrivacyActivity.startIntent(this, PrivacyActivity.PROTOCOL);
                break;
            case R.id.btClose: // 取消
                // The close button runs the normal back action, leaving without requesting
                // permissions or opening the welcome screen.
                onBackPressed();
                break;
            case R.id.rlPermission1: // 权限1
                // The whole row is clickable, so tapping anywhere on it flips its checkbox.
                checkBox1.setChecked(!checkBox1.isChecked());
                break;
            case R.id.rlPermission2: // 权限2
                checkBox2.setChecked(!checkBox2.isChecked());
                break;
            case R.id.rlPermission3: // 权限3
                checkBox3.setChecked(!checkBox3.isChecked());
                break;
        }
    }
}

/*
 * Shows an invitation screen with a QR code and a share button. Both use the app_download_url
 * config value from the cached login data. The QR code encodes that URL, or the app name when the
 * config has none. The button shares the app link when the URL is set and plain text otherwise. A
 * banner ad is added each time the screen resumes.
 */
package com.daltevel.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityShareBinding;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.QrCodeUtils;
import com.daltevel.utils.ShareUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.viewstreetvr.net.net.CacheUtils;

public class ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请分享");
        viewBinding.btShare.setOnClickListener(this);
        // dp2px turns 120dp into pixels for this screen's density, so the code keeps the same
        // physical size on every device.
        Bitmap bitmap = QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", AppInfo.getAppName()), SmartUtil.dp2px(120.0F), SmartUtil.dp2px(120.0F), null);
        viewBinding.imageView.setImageBitmap(bitmap);
    }

    private void shareApp() {
        String updateUrl = CacheUtils.getLoginData().getConfig("app_download_url", "");
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to
        // sharing text.
        if (TextUtils.isEmpty(updateUrl)) {
            ShareUtils.shareText(ShareActivity.this);
        } else {
            ShareUtils.shareAppLink(ShareActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //显示横幅广告
        LinearLayout adLinearLayout = findViewById(R.id.adLinearLayout);
        adControl.addBannerAd(adLinearLayout, this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btShare) {
            shareApp();
        }
    }


    @Override
    public boolean isUserADControl() {
        return true;
    }


}

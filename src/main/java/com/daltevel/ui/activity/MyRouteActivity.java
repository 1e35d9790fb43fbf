/*
 * Finds the library's top bar and route buttons by id through a recursive child search, after
 * super.onCreate has built them. It then places a text logo with the app name and puts a touch
 * gate on the buttons. CodeHolder events from EventBus move the logo between the top bar and the
 * content frame. onConfigurationChanged rebuilds the logo with margins for the new orientation.
 * The gate spends free trials first, then checks payment or the BEIDOU feature, and otherwise
 * opens VipDialog. EventBus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.daltevel.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.daltevel.model2.CodeHolder;
import com.daltevel.ui.dialog.VipDialog;
import com.daltevel.utils.AppInfo;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Route selection screen from the AMap navigation library, with an app logo drawn onto its views
 * and a usage check on its navigation buttons. R here is the library's, so app resources are
 * written in full as com.daltevel.R.
 */
public class MyRouteActivity extends AmapRouteActivity implements View.OnClickListener {

    /**
     * Created on first use by showPayDialog and reused; dismissed in onDestroy if still showing.
     */
    private Dialog payDialog;

    /**
     * Logo margins passed through SmartUtil.dp2px in addLogoView: top* for the top bar, content*
     * for portrait content, landscape* for landscape content.
     */
    private int topLeftMargin = 50;
    private int topBottomMargin = 8;
    private int contentLeftMargin = 10;
    private int contentBottomMargin = 70;
    private int landscapeLeftMargin = 195;
    private int landscapeBottomMargin = 62;
    private RelativeLayout topLayout;

    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate, replacing whatever list the field held with the two location
        // permissions.
        needPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        EventBus.getDefault().register(this);
        contentLayout = findViewById(android.R.id.content);
        // Searched from the content frame because the library's views are nested; a null result is
        // tolerated by addLogoView.
        topLayout = (RelativeLayout) findViewByIdDeep(contentLayout, R.id.navi_sdk_route_select_top);
        addLogoView(topLayout, topLeftMargin, topBottomMargin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The id may be remapped by AdUrlChecker; whatever view it names gets the gate, and a
        // missing view is skipped.
        View viewById = findViewByIdDeep(contentLayout, AdUrlChecker.resolveNaviId(R.id.navi_sdk_route_select_info_navi));
        if (viewById != null) {
            viewById.setOnTouchListener(touchListener);
        }
        viewById = findViewByIdDeep(contentLayout, AdUrlChecker.resolveFootId(R.id.navi_sdk_route_select_foot_gpsnavi_btn));
        if (viewById != null) {
            viewById.setOnTouchListener(touchListener);
        }
    }

    /**
     * Returns without showing while the activity is finishing or when the dialog is already up, so
     * repeated taps give one dialog.
     */
    protected void showPayDialog() {
        if (payDialog == null) {
            payDialog = new VipDialog(this);
        }
        if (isFinishing()) {
            return;
        }
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The one logo on screen; addLogoView detaches the old view before building a new one.
     */
    private TextView logoView;

    /**
     * Runs on the main thread because it changes views. Code 1 puts the logo in the top bar, code
     * 2 on the content frame with margins for the current orientation; other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelfLogoEvent(CodeHolder codeHolder) {
        if (codeHolder.getCode() == 1) {
            addLogoView(topLayout, topLeftMargin, topBottomMargin);
            isLogoOnContent = false;
        } else if (codeHolder.getCode() == 2) {
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            addLogoView(contentLayout, portrait ? contentLeftMargin : landscapeLeftMargin, portrait ? contentBottomMargin : landscapeBottomMargin);
            isLogoOnContent = true;
        }
    }

    /**
     * Does nothing for a null group or when the self-logo flag is off. In a RelativeLayout the
     * logo is pinned to the parent bottom; in any other group it gets FrameLayout params with
     * bottom gravity.
     */
    private void addLogoView(ViewGroup viewGroup, int left, int bottom) {
        if (viewGroup == null) return;
        if (AdUrlChecker.isSelfLogoEnabled()) {
            if (logoView != null) {
                ViewGroup parent = (ViewGroup) logoView.getParent();
                if (parent != null) {
                    parent.removeView(logoView);
                }
            }
            logoView = new TextView(this);
            logoView.setBackgroundResource(com.daltevel.R.drawable.logo_bg);
            logoView.setText(AppInfo.getAppName());
            logoView.setTextColor(getResources().getColor(com.daltevel.R.color.logo_text));
            logoView.setHeight(SmartUtil.dp2px(28));
            logoView.setMinWidth(SmartUtil.dp2px(70));
            logoView.setGravity(Gravity.CENTER);
            if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = SmartUtil.dp2px(left);
                params.bottomMargin = SmartUtil.dp2px(bottom);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewGroup.addView(logoView, params);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = SmartUtil.dp2px(left);
                params.bottomMargin = SmartUtil.dp2px(bottom);
                params.gravity = Gravity.BOTTOM;
                logoView.setLayoutParams(params);
                viewGroup.addView(logoView);
            }
        }
    }

    /**
     * Depth-first search for the first view with viewId, comparing each child before descending
     * into it; the parent itself is not compared, and a null parent or no match returns null.
     */
    private View findViewByIdDeep(ViewGroup parentLayout, int viewId) {
        View view = null;
        if (parentLayout == null) {
            return view;
        }
        int childCount = parentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parentLayout.getChildAt(i);
            if (childAt.getId() == viewId) {
                view = childAt;
                break;
            }
            if (childAt instanceof ViewGroup) {
                view = findViewByIdDeep((ViewGroup) childAt, viewId);
                if (view != null) {
                    break;
                }
            }
        }

        return view;
    }

    /**
     * Records which container holds the logo so an orientation change rebuilds it there; only
     * onAddSelfLogoEvent changes it.
     */
    private boolean isLogoOnContent = false;

    /**
     * The top bar uses the same margins in both orientations; only the content frame switches
     * between portrait and landscape values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isLogoOnContent) {
                addLogoView(contentLayout, contentLeftMargin, contentBottomMargin);
            } else {
                addLogoView(topLayout, topLeftMargin, topBottomMargin);
            }
        } else {
            if (isLogoOnContent) {
                addLogoView(contentLayout, landscapeLeftMargin, landscapeBottomMargin);
            } else {
                addLogoView(topLayout, topLeftMargin, topBottomMargin);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate so no events reach the finished
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * Acts only on finger lift; other actions pass through. If free trials remain, one is used and
     * false lets the button act. Otherwise the button works when payment is not needed or BEIDOU
     * is usable, and else the pay dialog opens and true consumes the touch. Example: with 2
     * trials, tap one stores 1, tap two stores 0, tap three reaches the payment check.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // getFreeCount gets the trials key and the configured trial count; its result is
                // used as the remaining trials.
                int freeCount = CacheUtils.getFreeCount(SysConfigEnum.FREE_TRIALS.getKeyName(), CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS));
                if (freeCount > 0) {
                    CacheUtils.setFreeCountConfigInt(SysConfigEnum.FREE_TRIALS.getKeyName(), freeCount - 1);
                    return false;
                }

                if (!CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                    return false;
                }
                showPayDialog();
                return true;
            }
            return false;
        }
    };

}

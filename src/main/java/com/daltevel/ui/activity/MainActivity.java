/*
 * Runs the main map screen: three tab fragments share one container, a right-hand drawer holds
 * account actions and map toggles, and two bottom sheets show either a selected place or the map
 * display options. initView wires the listeners and sheets, then ends by showing the map tab,
 * which creates mapFragment; most later actions reach the map through that field. Location
 * permission is checked before the routing, search, transit and tool screens open. Map preferences
 * persist in MapSettings, login and VIP state come from CacheUtils, and the position is read from
 * MyApplication.currentLocation. EventBus registration in initView is paired with unregistration
 * in onDestroy.
 */
package com.daltevel.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.permissions.core.OnPermissionCallback;
import com.permissions.core.PermissionHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.MapSettings;
import com.daltevel.adapter.SearchMainResultAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.base.BaseFragment;
import com.daltevel.helper.DonationPrompt;
import com.daltevel.databinding.ActivityMainBinding;
import com.daltevel.databinding.ViewHeaderBinding;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.model.SearchType;
import com.daltevel.model2.CodeHolder;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.dialog.LoginDialog;
import com.daltevel.ui.dialog.LogoutDialog;
import com.daltevel.ui.activity.amaproute.RideRouteActivity;
import com.daltevel.ui.activity.amaproute.WalkRouteActivity;
import com.daltevel.ui.frag.BottomSheetMoreFragment;
import com.daltevel.ui.frag.DirectionFragment;
import com.daltevel.ui.frag.MapFragment;
import com.daltevel.ui.frag.ScenicTabFragment;
import com.daltevel.utils.PermissionUtils;
import com.daltevel.utils.SpUtils;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.event.ResetLoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself serves as the click, checkbox, drawer and search-result listener, so every
 * header and sheet control is dispatched by view id in onClick or onCheckedChanged rather than
 * through separate listener objects.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, DrawerLayout.DrawerListener, SearchMainResultAdapter.SearchResultListener {
    /**
     * Request code matched in onRequestPermissionsResult; any other request code is passed on to
     * the superclass.
     */
    private static final int REQUEST_LOCATION = 101;
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code for the search and favorites screens. onActivityResult compares the returned
     * result code, not the request code, against this value, so only results returned with it as
     * their result code reach the map fragment.
     */
    public static final int REQUEST_SEARCH = 999;
    private BottomSheetMoreFragment bottomSheetDialogFragment;
    private ViewHeaderBinding headerView;
    private TextView tvName;
    private ImageView tvVipType;
    private ImageView ivBuyVip;
    private BottomSheetBehavior bottomSheetPoi;
    private BottomSheetBehavior bottomSheetSetting;
    /**
     * Whether the map is tilted into the 3D view. It starts false, only setAMapAngel changes it,
     * and changeAngle() reads it back to decide the next state.
     */
    private boolean isLookAngel;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It stays 0 until
     * then, so the first press that reaches the exit check always shows the toast.
     */
    private long backTime;

    private View llHeadContainer;
    private View logoutView;
    private View exitView;
    /**
     * Data string of the launching intent, kept so that firstLocationComplete can open search when
     * it equals "search".
     */
    private String mTypeShortcuts;

    /**
     * setCurrentIndex creates the three tab fragments lazily and then reuses them; mapFragment
     * stays null until the map tab is first shown.
     */
    private MapFragment mapFragment;
    private FragmentManager fragmentManager;
    private ScenicTabFragment scenicTabFragment;
    private DirectionFragment directionFragment;

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    /**
     * Reapplies the stored traffic setting to the map. It dereferences mapFragment without a
     * check, so the map tab must already have been created.
     */
    private void initUiConfig() {
        mapFragment.setTrafficEnabled(MapSettings.isTrafficEnabled());
    }

    /**
     * Stores the intent's data string only when one is present; otherwise mTypeShortcuts stays
     * null.
     */
    private void initIntent() {
        if (getIntent() != null && getIntent().getDataString() != null) {
            mTypeShortcuts = getIntent().getDataString();
        }
    }

    /**
     * Returning true consumes the long press, so the bottom navigation items skip their default
     * long-press handling.
     */
    private View.OnLongClickListener disableLongClick = (v) -> {
        return true;
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is set or cleared on every resume, so a change made with the
        // drawer checkbox takes effect the next time this screen resumes.
        if (MapSettings.isScreenLightOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Traffic is reapplied on each resume as well, so a stored value that changed while this
        // screen was paused shows on return.
        initUiConfig();
        DonationPrompt.showDonationPrompt(this);
    }

    @Override
    protected void initView() {
        // The dark status bar font is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
        // This registration is undone in onDestroy; resetLoginEvent is the subscriber method that
        // receives events.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        initHeadView();
        findViewById(R.id.llMore1).setOnClickListener(this);
        findViewById(R.id.llMore2).setOnClickListener(this);
        findViewById(R.id.llMore3).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.cardBus).setOnClickListener(this);
        findViewById(R.id.cardSubway).setOnClickListener(this);
        findViewById(R.id.tvUserCenter).setOnClickListener(this);
        findViewById(R.id.tvFavorite).setOnClickListener(this);
        findViewById(R.id.tvOffLineMap).setOnClickListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        viewBinding.tvRoute.setOnClickListener(this);
        viewBinding.tvNavigation.setOnClickListener(this);
        viewBinding.drawerLayout.addDrawerListener(this);
        // Both calls run before setCurrentIndex(0) creates mapFragment. At start, isLookAngel() is
        // therefore false and getMapType() returns false, so the more panel begins with the
        // flat-angle and normal-map choices selected.
        initAMapAngel(isLookAngel());//设置地图默认视角
        initMapType(getMapType());//地图类型
        initBottomSheet();
        initIntent();
        viewBinding.bottomNavigation.findViewById(R.id.navigation_map).setOnLongClickListener(disableLongClick);
        viewBinding.bottomNavigation.findViewById(R.id.navigation_scenic).setOnLongClickListener(disableLongClick);
        viewBinding.bottomNavigation.findViewById(R.id.navigation_compass).setOnLongClickListener(disableLongClick);
        // The scenic tab item is shown only when CacheUtils.isNeedPay() is true; otherwise only
        // the map and compass items can be reached.
        viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_scenic).setVisible(CacheUtils.isNeedPay()); //如果需要付费则显示景点页
        // Returning true marks the tapped item as selected; an unknown id returns false and leaves
        // the selection unchanged.
        viewBinding.bottomNavigation.setOnNavigationItemSelectedListener((item) -> {
            switch (item.getItemId()) {
                case R.id.navigation_map:
                    setCurrentIndex(0);
                    return true;
                case R.id.navigation_scenic: {
                    setCurrentIndex(1);
                    return true;
                }
                case R.id.navigation_compass: {
                    setCurrentIndex(2);
                    return true;
                }
            }
            return false;
        });
        // Runs last because it creates mapFragment, which onResume and the drawer traffic checkbox
        // later use without a null check.
        setCurrentIndex(0);
    }

    /**
     * Hides every existing tab fragment, then shows or adds the one for pos; each fragment is
     * added once, tagged with its class's simple name. Example: the first tap on compass (pos 2)
     * hides mapFragment and adds a new DirectionFragment, and a later tap shows that same instance
     * again. A pos outside 0 to 2 leaves every tab hidden.
     */
    private void setCurrentIndex(int pos) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        switch (pos) {
            case 0:
                if (mapFragment == null) {
                    ft.add(R.id.lay_content, mapFragment = MapFragment.newInstance(), MapFragment.class.getSimpleName());
                } else {
                    ft.show(mapFragment);
                }
                break;
            case 1:
                if (scenicTabFragment == null) {
                    ft.add(R.id.lay_content, scenicTabFragment = new ScenicTabFragment(), ScenicTabFragment.class.getSimpleName());
                } else {
                    ft.show(scenicTabFragment);
                }
                break;
            case 2:
                if (directionFragment == null) {
                    ft.add(R.id.lay_content, directionFragment = new DirectionFragment(), DirectionFragment.class.getSimpleName());
                } else {
                    ft.show(directionFragment);
                }
                break;
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state has been saved, at the cost of losing this tab change if that state is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        if (null != mapFragment) {
            ft.hide(mapFragment);
        }
        if (null != scenicTabFragment) {
            ft.hide(scenicTabFragment);
        }
        if (null != directionFragment) {
            ft.hide(directionFragment);
        }
    }

    /**
     * 初始化侧边栏头部
     */
    private void initHeadView() {
        // Binds the first navigation header view with data binding so that its controls can be
        // reached as fields.
        headerView = DataBindingUtil.bind(viewBinding.navigationView.getHeaderView(0));
        headerView.llUserInfoContainer.setOnClickListener(this);
        headerView.tvDashang.setOnClickListener(this);
        headerView.tvFavorite.setOnClickListener(this);
        headerView.rlSetting.setOnClickListener(this);
        headerView.tvAboutSystem.setOnClickListener(this);
        headerView.tvUserAgreement.setOnClickListener(this);
        headerView.tvPrivacy.setOnClickListener(this);
        headerView.tvFeedback.setOnClickListener(this);
        headerView.tvLogin.setOnClickListener(this);
        headerView.tvBuyVip.setOnClickListener(this);
        headerView.tvShare.setOnClickListener(this);
        headerView.tvUserCenter.setOnClickListener(this);
        headerView.llExit.setOnClickListener(this);
        headerView.tvExit.setOnClickListener(this);
        headerView.llLogout.setOnClickListener(this);
        headerView.tvLogout.setOnClickListener(this);
        headerView.tvSetting.setOnClickListener(this);
        headerView.goCeju.setOnClickListener(this);
        headerView.goMainJi.setOnClickListener(this);
        headerView.goCompass.setOnClickListener(this);
        headerView.goRadar.setOnClickListener(this);
        headerView.goLevel.setOnClickListener(this);
        headerView.ivDrawerClose.setOnClickListener(this);
        // The checkbox states are set before their listeners are attached, so loading the stored
        // values does not trigger onCheckedChanged and write them back.
        headerView.cbScreenLight.setChecked(MapSettings.isScreenLightOn());
        headerView.cbTraffic.setChecked(MapSettings.isTrafficEnabled());
        headerView.cbZoom.setChecked(MapSettings.isZoomEnabled());
        headerView.cbRotate.setChecked(MapSettings.isRotateEnabled());
        headerView.cbOverlook.setChecked(MapSettings.isOverlookEnabled());
        headerView.cbScreenLight.setOnCheckedChangeListener(this);
        headerView.cbTraffic.setOnCheckedChangeListener(this);
        headerView.cbZoom.setOnCheckedChangeListener(this);
        headerView.cbRotate.setOnCheckedChangeListener(this);
        headerView.cbOverlook.setOnCheckedChangeListener(this);
        // Fills in the user block right away; it is refreshed again every time the drawer opens.
        refreshUserInfo();
    }

    private void initBottomSheet() {
        // Both sheets start hidden. The place sheet opens through showPoiLayout and the settings
        // sheet through showBottomMore.
        bottomSheetPoi = BottomSheetBehavior.from(viewBinding.poiSheet);
        bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetPoi.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the user swipes the place sheet away, showPoiLayout(null, -1) clears it:
                // the per-place button listeners are dropped and the map fragment rebinds its
                // route button.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showPoiLayout(null, -1);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetSetting = BottomSheetBehavior.from(viewBinding.settingSheet);
        bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetSetting.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Any state other than hidden, including dragging, paints the content container
                // blue behind the settings sheet; hiding the sheet restores the transparent
                // background.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById(R.id.lay_content).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                } else {
                    findViewById(R.id.lay_content).setBackgroundColor(getResources().getColor(R.color.blue));
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Fills and expands the place sheet for poi, or hides and clears it when poi is null. An
     * expanded settings sheet is hidden first so the two sheets are never open together. The
     * panorama and favorite listeners capture this poi, so each call rebinds them to the latest
     * place. distance is in meters and drives both the label and the map fragment's navigate
     * button.
     */
    public void showPoiLayout(PoiBean poi, int distance) {
        if (poi != null) {
            if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (mapFragment != null) {
                // Favorite state comes from the map fragment's POI store; without mapFragment, the
                // button keeps whatever icon and text it last had.
                boolean isFavorite = mapFragment.getPoiStore().containsFavorite(poi);
                viewBinding.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        viewBinding.getRoot().getContext().getResources().getDrawable(
                                isFavorite ? R.mipmap.ic_main_favorite_s : R.mipmap.ic_main_favorite),
                        null, null);
                viewBinding.favoriteButton.setText(isFavorite ? "已收藏" : "收藏");
            }
            viewBinding.tvPoiName.setText(poi.getName());
            viewBinding.tvPoiAddress.setText(poi.getAddress());
            viewBinding.tvDistance.setVisibility(View.VISIBLE);
            // Label rules by distance in meters: 1 to 999 shows meters, 1000 and above shows whole
            // kilometers by integer division, and zero or less hides the label. Example: 850 gives
            // "850米", while 2500 gives "2公里" because 2500 / 1000 is 2.
            if (1000 > distance && distance > 0) {
                viewBinding.tvDistance.setText(distance + "米");
            } else if (1000 <= distance) {
                viewBinding.tvDistance.setText(distance / 1000 + "公里");
            } else {
                viewBinding.tvDistance.setVisibility(View.GONE);
            }
            // For the place named "我的位置", the distance label is replaced by accuracy and altitude,
            // each truncated to whole meters. Accuracy is left out unless positive, and altitude
            // is left out when zero. Example: accuracy 12.7 with altitude 0 gives "精度12米以内"; when
            // both are left out, the label is still shown but with empty text.
            if ("我的位置".equals(poi.getName())) {
                String detail = "";
                if (poi.getAccuracy() > 0) {
                    detail += "精度" + ((int) poi.getAccuracy()) + "米以内";
                }
                if (poi.getAltitude() != 0) {
                    detail += "  海拔" + ((int) poi.getAltitude()) + "米";
                }
                viewBinding.tvDistance.setText(detail);
                viewBinding.tvDistance.setVisibility(View.VISIBLE);
            }
            if (mapFragment != null) {
                mapFragment.bindNavigateButton(poi, distance);
            }
            viewBinding.panoramaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("poi", poi);
                    openActivity(PanoramaActivity.class, bundle, false);
                }
            });
            viewBinding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFavorite(poi);
                }
            });
        } else {
            // Detaching the listeners keeps the hidden sheet's buttons from acting on the place
            // that was shown before.
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
            viewBinding.panoramaButton.setOnClickListener(null);
            viewBinding.favoriteButton.setOnClickListener(null);
            if (mapFragment != null) {
                mapFragment.bindRouteButton();
            }
        }
    }

    /**
     * 路线规划 不需要登录
     * <p>
     * 默认模式下：
     * 1、距离为0的 默认为步行路线；
     * 2、距离为1000米以内的距离 默认为步行路线；
     * 3、距离为1000米以外的距离 默认为驾车路线；
     *
     * @param end      终点
     * @param distance 终点与起点的距离
     */
    public void routeNavigation(PoiBean end, int distance) {
        // Permission is checked before any mode is read, so a user without coarse location only
        // sees the permission dialog.
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Mode mapping: 0 chooses by distance (1000 m or less walks, more drives), 1 is walk, 2 is
        // bus, 3 is bike and 4 is drive; any other value keeps HISTORY. Example: mode 0 with
        // distance 1000 gives WALK, and with 1001 gives DRIVE.
        int naviMode = MapSettings.getNavigationMode();
        NavigationType type = NavigationType.HISTORY;
        if (naviMode == 0) {
            if (distance <= 1000) {
                type = NavigationType.WALK;
                bundle.putSerializable("typeNavi", NavigationType.WALK);
            } else {
                type = NavigationType.DRIVE;
                bundle.putSerializable("typeNavi", NavigationType.DRIVE);
            }
        } else if (naviMode == 1) {
            type = NavigationType.WALK;
            bundle.putSerializable("typeNavi", NavigationType.WALK);
        } else if (naviMode == 3) {
            type = NavigationType.BIKE;
            bundle.putSerializable("typeNavi", NavigationType.BIKE);
        } else if (naviMode == 4) {
            type = NavigationType.DRIVE;
            bundle.putSerializable("typeNavi", NavigationType.DRIVE);
        } else if (naviMode == 2) {
            type = NavigationType.BUS;
            bundle.putSerializable("typeNavi", NavigationType.BUS);
        }
        if (MyApplication.currentLocation != null) {
            bundle.putParcelable("start", MyApplication.currentLocation);
        }
        bundle.putParcelable("start", MyApplication.currentLocation);
        bundle.putParcelable("end", end);
        // The chosen type, the current location and the end point are handed to the three-argument
        // routeLine.
        routeLine(type, MyApplication.currentLocation, end);
    }

    /**
     * A null poi returns without a dialog. On confirm, the POI store's addFavorite result decides
     * the message: a positive value counts as success and refreshes the cached markers, while zero
     * or less, or a missing mapFragment (treated as 0), shows the failure message that suggests
     * renaming.
     */
    private void addFavorite(final PoiBean poi) {
        if (poi == null) {
            return;
        }
        new CommonDialog(this)
                .setTipsText("添加收藏")
                .setTitleText(poi.getName())
                .setImageResource(R.mipmap.ic_favorite)
                .setConfirmText("添加")
                .setCancelText("暂不")
                .setListener(new CommonDialog.OnCommonDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        if ((mapFragment != null ? mapFragment.getPoiStore().addFavorite(poi) : 0) > 0) {
                            if (mapFragment != null) {
                                mapFragment.refreshCacheMarkers();
                            }
                            onMessage("收藏成功");
                        } else {
                            onMessage("收藏失败，请尝试修改名称");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Shares a plain-text message through the system chooser, with a map query URL built from the
     * current latitude and longitude. MyApplication.currentLocation is dereferenced directly, so
     * it has to be set before this runs.
     */
    private void shareMyLocation() {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, "我在这里 http://maps.google.com/maps?q=" + MyApplication.currentLocation.getLatitude() + "," + MyApplication.currentLocation.getLongitude());//添加分享内容
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share_intent, "分享"));
    }

    /**
     * 检查权限
     */
    public void verifyPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //有权限，直接开始定位
            if (mapFragment != null) {
                mapFragment.startLocation();
            }
        } else {
            long mTime = (long) SpUtils.get("permissionTime", 0L);
            if (System.currentTimeMillis() - mTime > 12 * 60 * 60 * 1000) {
                // 距上次弹出超过12小时再次弹出弹出框
                showPermissionDialog();
                SpUtils.put("permissionTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * Uses onPermissionGrant, which starts location and centers the map once permission is fully
     * granted.
     */
    public void showPermissionDialog() {
        showPermissionDialog(onPermissionGrant);
    }

    /**
     * Explains the need first. The positive button requests fine and coarse location, and the
     * negative button reports false to callback, which may be null. A partial grant only shows a
     * toast and does not call callback, and a denial does not call it either; a permanent denial
     * opens the app's permission settings page.
     */
    public void showPermissionDialog(final BaseFragment.PermissionCallback callback) {
        showAlertDialog("权限申请", "感谢使用，该功能需要申请定位权限，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionHelper.with(MainActivity.this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            Toast.makeText(MainActivity.this, "获取权限失败，请到应用详情开启位置权限", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (callback != null) {
                                            callback.onPermissionResult(true);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            PermissionHelper.openPermissionSettings(MainActivity.this, permissions);
                                        }
                                    }
                                });
                    }
                }, (dialog, which) -> {
                    if (callback != null) {
                        callback.onPermissionResult(false);
                    }
                });
    }

    /**
     * 权限申请回调结果
     *
     * @param requestCode  请求码
     * @param permissions  受影响的权限
     * @param grantResults 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only REQUEST_LOCATION is handled here: a full grant starts location and centers the map,
        // and any denial shows a message.
        if (requestCode == REQUEST_LOCATION) {
            if (PermissionUtils.allGranted(grantResults)) {
                if (mapFragment != null) {
                    mapFragment.startLocation();
                    mapFragment.onLocateButtonClick();
                }
            } else {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where the dialog has to be shown. Only
     * events that report failure show the dialog; successful or null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLoginEvent(ResetLoginEvent event) {
        if (event != null && !event.isSuccess()) {
            showAlertDialog("提示", "获取数据失败，请退出应用重新进入！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Static flag read in onDestroy; when it is true, the whole process ends after this activity
     * is destroyed.
     */
    public static boolean isExit = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After the bus is unregistered, System.exit(0) ends the whole process, not just this
        // screen.
        if (isExit) {
            System.exit(0);
        }
    }

    /**
     * The sheet view is made visible before it expands; hiding only changes the sheet state and
     * leaves the view's visibility untouched.
     */
    public void showBottomMore(boolean isShow) {
        if (isShow) {
            viewBinding.settingSheet.setVisibility(View.VISIBLE);
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void showBottomDialogFragment() {
        if (!bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.show(getSupportFragmentManager(), BottomSheetMoreFragment.class.getSimpleName());
        }
    }

    private void hideBottomDialogFragment() {
        if (bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.dismiss();
        }
    }

    /**
     * Only coarse location is checked, so this returns true even when fine location is denied,
     * unlike verifyPermissions, which requires both. It is the gate for the routing, search,
     * transit and tool screens.
     */
    public boolean checkPermission() {
        return ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens city search and expects a result under REQUEST_SEARCH; firstLocationComplete builds
     * the same extras for the launch shortcut.
     */
    private void gotoSearch() {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putString("from", "MainActivity");
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    /**
     * Does nothing before the header is bound. The status text has three cases: logged out shows
     * "去登录", logged in with BEIDOU access shows "VIP用户", and otherwise "普通用户". The text color
     * depends on BEIDOU access alone, whether logged in or not. The buy button shows only when
     * payment is needed and BEIDOU is not usable. The logout block becomes INVISIBLE rather than
     * GONE, so it keeps its space while logged out.
     */
    private void refreshUserInfo() {
        if (headerView != null) {
            headerView.tvVipStatus.setText(
                    CacheUtils.isLogin() ?
                            (CacheUtils.canUse(FeatureEnum.BEIDOU) ?
                                    "VIP用户"
                                    : "普通用户")
                            : "去登录");
            headerView.tvVipStatus.setTextColor(Color.parseColor(CacheUtils.canUse(FeatureEnum.BEIDOU) ?
                    "#F54E4E" : "#4E73F5"));
            headerView.tvUserName.setText(!CacheUtils.isLogin() ?
                    "你还未登录" :
                    "" + CacheUtils.getUserPassword().getUserName());
            headerView.tvBuyVip.setVisibility(CacheUtils.isNeedPay()
                    && (!CacheUtils.canUse(FeatureEnum.BEIDOU)) ?
                    View.VISIBLE : View.GONE);
            headerView.tvLogin.setEnabled(!CacheUtils.isLogin());
            headerView.logoutContainer.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Dispatches clicks by view id in a single if-else chain, so only the first matching branch
     * runs.
     */
    @Override
    public void onClick(View v) {
        if (R.id.llMore1 == v.getId()) {
            changeMapType(false);
        } else if (R.id.llMore2 == v.getId()) {
            // The new tilt state is the inverse of the angle item's selected state, which
            // initAMapAngel keeps in step with isLookAngel.
            changeAngle(!viewBinding.moreLayout.angleItem.isSelected());
        } else if (R.id.llMore3 == v.getId()) {
            changeMapType(true);
        } else if (R.id.ivClose == v.getId()) {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (R.id.tvDashang == v.getId()) {
            // A blank user id counts as logged out here, so the login dialog opens the reward
            // screen only after login completes.
            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                new LoginDialog(this).setListener(() -> {
                    DaShangActivity.startIntent(this,false);
                }).show();
            } else {
                DaShangActivity.startIntent(this,false);
            }
        } else if (R.id.tvRoute == v.getId()) {  //路线规划
            // Route planning opens in drive mode, with the current location and the map's selected
            // place (null when there is no map fragment).
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            RouteActivity.startIntent(this, MyApplication.currentLocation, mapFragment != null ? mapFragment.getSelectedPoi() : null, NavigationType.DRIVE);
        } else if (R.id.tvNavigation == v.getId()) {  //开始导航
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            // startNavigation shows a toast instead when either point is null.
            startNavigation(MyApplication.currentLocation, mapFragment != null ? mapFragment.getSelectedPoi() : null);
        } else if (R.id.tvUserCenter == v.getId()) { //个人中心
            // The user center drawer opens from the end edge, matching the Gravity.END checks in
            // closeDrawer and onBackPressed.
            viewBinding.drawerLayout.openDrawer(Gravity.END);
        } else if (R.id.cardBus == v.getId()) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            SubwayBusWebViewActivity.startIntent(this, SubwayBusWebViewActivity.TYPE_BUS);
        } else if (R.id.cardSubway == v.getId()) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            SubwayBusWebViewActivity.startIntent(this, SubwayBusWebViewActivity.TYPE_SUBWAY);
        } else if (R.id.tvSetting == v.getId()) { //设置
            startActivity(new Intent(this, SettingActivity.class));
        } else if (R.id.rlSetting == v.getId()) { //设置
            startActivity(new Intent(this, SettingActivity.class));
        } else if (R.id.tvDashang == v.getId()) { //打赏
            if (!CacheUtils.isLogin()) {
                Toast.makeText(this, "当前未登录，请先登录", Toast.LENGTH_SHORT).show();
                new LoginDialog(this).setListener(() -> {
                    refreshUserInfo();
                    DaShangActivity.startIntent(this,false);
                }).show();
            } else {
                DaShangActivity.startIntent(this,false);
            }
        } else if (R.id.tvFavorite == v.getId()) { //收藏
            // Favorites also uses REQUEST_SEARCH, so a chosen favorite comes back through
            // onActivityResult like a search result.
            startActivityForResult(new Intent(this, HomeCompanyFavoriteActivity.class), REQUEST_SEARCH);
        } else if (R.id.tvAboutSystem == v.getId()) { //关于系统
            startActivity(new Intent(this, AboutActivity.class));
        } else if (R.id.tvUserAgreement == v.getId()) { //用户协议
            PrivacyActivity.startIntent(this, PrivacyActivity.USER_AGREEMENT);
        } else if (R.id.tvPrivacy == v.getId()) { //隐私
            PrivacyActivity.startIntent(this, PrivacyActivity.PROTOCOL);
        } else if (R.id.tvFeedback == v.getId()) { //反馈
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (R.id.tvShare == v.getId()) { //分享
            startActivity(new Intent(this, ShareActivity.class));
        } else if (R.id.tvBuyVip == v.getId()) { //支付
            // Three outcomes. If not logged in, the user is asked to log in; after login the
            // header is refreshed, then a toast shows if BEIDOU is already usable, or payment
            // opens otherwise. Logged in with BEIDOU only shows a toast. Logged in without it
            // opens payment directly.
            if (!CacheUtils.isLogin()) {
                new CommonDialog(this)
                        .setTitleText("当前还未登录，请先登录")
                        .setConfirmText("去登录")
                        .setCancelText("暂不")
                        .setListener(new CommonDialog.OnCommonDialogClickListener() {

                            @Override
                            public void onConfirm() {
                                new LoginDialog(MainActivity.this).setListener(() -> {
                                    afterLogin();
                                }).show();
                            }

                            private void afterLogin() {
                                refreshUserInfo();
                                if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                    Toast.makeText(MainActivity.this, "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                                } else {
                                    MainActivity.this.startActivity(new Intent(MainActivity.this, PayActivity.class));
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                return;
            }
            if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                Toast.makeText(this, "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, PayActivity.class));
        } else if (R.id.llUserInfoContainer == v.getId() || R.id.tvLogin == v.getId()) { //如果没有登录
            if (!CacheUtils.isLogin()) {
                new LoginDialog(this).setListener(() -> {
                    refreshUserInfo();
                }).show();
            }
        } else if (R.id.tvExit == v.getId() || R.id.llExit == v.getId()) { //退出登录
            // Logging out clears the cached login through CacheUtils, and the refresh then hides
            // the logout block and re-enables the login button.
            new CommonDialog(this)
                    .setTitleText("是否退出当前登录")
                    .setConfirmText("退出")
                    .setCancelText("取消")
                    .setListener(new CommonDialog.OnCommonDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            CacheUtils.exitLogin();
                            refreshUserInfo();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        } else if (R.id.tvLogout == v.getId() || R.id.llLogout == v.getId()) { //注销账号
            // Deleting the account takes two confirmations: this dialog, then LogoutDialog, whose
            // completion refreshes the header.
            new CommonDialog(this)
                    .setTipsText("提示")
                    .setTitleText("是否确定注销该账号？\n注销后将会清除该账号所有数据！")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setListener(new CommonDialog.OnCommonDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            new LogoutDialog(MainActivity.this).setListener(() -> {
                                afterLogout();
                            }).show();
                        }

                        private void afterLogout() {
                            refreshUserInfo();
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        } else if (R.id.tvSetting == v.getId()) { //设置
            startActivity(new Intent(this, SettingActivity.class));
        } else if (R.id.goCeju == v.getId()) {
            // The tool screens use the map fragment's own permission request instead of the
            // dialog, and do nothing at all while the map fragment does not exist.
            if (!checkPermission()) {
                if (mapFragment != null) {
                    mapFragment.requestLocationPermission();
                }
                return;
            }
            LineActivity.startIntent(this, true);
        } else if (R.id.goMainJi == v.getId()) {
            if (!checkPermission()) {
                if (mapFragment != null) {
                    mapFragment.requestLocationPermission();
                }
                return;
            }
            startActivity(new Intent(this, AreaActivity.class));
        } else if (R.id.goCompass == v.getId()) {
            if (!checkPermission()) {
                if (mapFragment != null) {
                    mapFragment.requestLocationPermission();
                }
                return;
            }
            startActivity(new Intent(this, CompassActivity.class));
        } else if (R.id.goRadar == v.getId()) {
            if (!checkPermission()) {
                if (mapFragment != null) {
                    mapFragment.requestLocationPermission();
                }
                return;
            }
            startActivity(new Intent(this, RadarActivity.class));
        } else if (R.id.goLevel == v.getId()) {
            if (!checkPermission()) {
                if (mapFragment != null) {
                    mapFragment.requestLocationPermission();
                }
                return;
            }
            startActivity(new Intent(this, LevelActivity.class));
        } else if (R.id.ivDrawerClose == v.getId()) {
            closeDrawer();
        }
    }

    /**
     * Returns true only when the end drawer was open and has been asked to close.
     */
    private boolean closeDrawer() {
        if (viewBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            viewBinding.drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    /**
     * 开始导航
     */
    private void startNavigation(PoiBean start, PoiBean end) {
        if (start == null || end == null) {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng startPoint = new NaviLatLng(start.getLatitude(), start.getLongitude());
        NaviLatLng endPoint = new NaviLatLng(end.getLatitude(), end.getLongitude());
        NavigationType type = NavigationType.DRIVE;
        switch (type) {
            case DRIVE:
                /*
                 * 第一个参数是[起点]坐标
                 * 第二个参数是途经点
                 * 第三个参数为[终点]坐标
                 * 第四个参数表示[导航方式]
                 */
                AmapNaviParams amapNaviParams = new AmapNaviParams(
                        new Poi(start.getName(), new LatLng(start.getLatitude(), start.getLongitude()), ""),
                        null,
                        new Poi(end.getName(), new LatLng(end.getLatitude(), end.getLongitude()), ""),
                        AmapNaviType.DRIVER);
                amapNaviParams.setUseInnerVoice(true);
                amapNaviParams.setTrafficEnabled(true);
                amapNaviParams.setMultipleRouteNaviMode(true);
                amapNaviParams.setSecondActionVisible(true);
                amapNaviParams.setShowCrossImage(true);
                amapNaviParams.setRouteStrategy(10);
                amapNaviParams.setShowRouteStrategyPreferenceView(true);
                AmapNaviPage.getInstance().showRouteActivity(this, amapNaviParams, new INaviInfoCallback() {
                    @Override
                    public View getCustomMiddleView() {
                        return null;
                    }

                    @Override
                    public View getCustomNaviBottomView() {
                        return null;
                    }

                    @Override
                    public View getCustomNaviView() {
                        return null;
                    }

                    @Override
                    public void onInitNaviFailure() {

                    }

                    @Override
                    public void onGetNavigationText(String s) {

                    }

                    @Override
                    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                    }

                    @Override
                    public void onArriveDestination(boolean b) {

                    }

                    // Posts CodeHolder(2) on the event bus when navigation starts, for any
                    // subscriber to react to.
                    @Override
                    public void onStartNavi(int i) {
                        EventBus.getDefault().post(new CodeHolder(2));

                    }

                    @Override
                    public void onCalculateRouteSuccess(int[] ints) {

                    }

                    @Override
                    public void onCalculateRouteFailure(int i) {

                    }

                    @Override
                    public void onStopSpeaking() {

                    }

                    @Override
                    public void onReCalculateRoute(int i) {

                    }

                    // Only exit code 1 posts CodeHolder(1); other exit codes are ignored.
                    @Override
                    public void onExitPage(int i) {
                        if (i == 1) {
                            EventBus.getDefault().post(new CodeHolder(1));
                        }
                    }

                    @Override
                    public void onStrategyChanged(int i) {

                    }

                    @Override
                    public void onArrivedWayPoint(int i) {

                    }

                    @Override
                    public void onMapTypeChanged(int i) {

                    }

                    @Override
                    public void onScaleAutoChanged(boolean b) {

                    }

                    @Override
                    public void onNaviDirectionChanged(int i) {

                    }

                    @Override
                    public void onDayAndNightModeChanged(int i) {

                    }

                    @Override
                    public void onBroadcastModeChanged(int i) {

                    }
                }, MyRouteActivity.class);
                break;
            case WALK:
                WalkRouteActivity.startIntent(this, startPoint, endPoint);
                break;
            case BIKE:
                RideRouteActivity.startIntent(this, startPoint, endPoint);
                break;
        }
        // Recorded after every call that passes the null check, whether or not navigation actually
        // starts afterwards.
        SpUtils.put("IS_FIRST_NAVIGATION", false);
    }

    public void searchClick() {
        gotoSearch();
    }

    /**
     * Opens route planning in drive mode from the current location with no destination, after the
     * same coarse-location check.
     */
    public void routeLine() {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        RouteActivity.startIntent(this, MyApplication.currentLocation, null, NavigationType.DRIVE);
    }

    /**
     * Toggles from the map's current traffic state rather than the stored one, then saves the new
     * value; item may be null when no menu item is involved. initUiConfig then reapplies the value
     * just stored.
     */
    public void changeTraffic(MenuItem item) {
        if (mapFragment != null) {
            boolean isTrafficEnabled = !mapFragment.isTrafficEnabled();
            mapFragment.setTrafficEnabled(isTrafficEnabled);
            if (item != null) {
                item.setChecked(isTrafficEnabled);
            }
            MapSettings.setTrafficEnabled(isTrafficEnabled);
        }
        initUiConfig();
    }

    /**
     * Flips the tilt, then updates the locate icon. The icon reads isLookAngel after setAMapAngel
     * has changed it, so it shows the new state.
     */
    public void changeAngle() {
        if (mapFragment != null) {
            setAMapAngel(!isLookAngel);
            setAMapAngelIcon(isLookAngel);
        }
    }

    /**
     * Updates the panel, the field and the camera together: true tilts the map to 45 degrees and
     * false to 0. mapFragment has to exist, because setTilt is called on it directly.
     */
    private void setAMapAngel(boolean isEnable) {
        initAMapAngel(isEnable);//设置地图默认视角
        isLookAngel = isEnable;
        if (isEnable) {
            mapFragment.setTilt(45);
        } else {
            mapFragment.setTilt(0);
        }
    }

    /**
     * The locate button shows ic_explore while the map is tilted and ic_location otherwise.
     */
    public void setAMapAngelIcon(boolean isLookAngel) {
        if (mapFragment != null) {
            mapFragment.viewBinding.ivLocation.setImageResource(isLookAngel ? R.drawable.ic_explore
                    : R.mipmap.ic_location);
        }
    }

    public boolean isLookAngel() {
        return isLookAngel;
    }

    /**
     * True means satellite: any map type other than normal or night counts. Returns false while
     * the map fragment does not exist yet, as during initView.
     */
    public boolean getMapType() {
        return mapFragment != null
                && mapFragment.getMapType() != AMap.MAP_TYPE_NORMAL
                && mapFragment.getMapType() != AMap.MAP_TYPE_NIGHT;
    }

    /**
     * The panel is updated first, then the map. The non-satellite choice uses the night type when
     * MapSettings.getMapStyle() is 2, and the normal type otherwise. The satellite flag is saved
     * even when no map fragment exists.
     */
    public void changeMapType(boolean isSatellite) {
        initMapType(isSatellite);
        if (mapFragment != null) {
            if (!isSatellite) {
                if (MapSettings.getMapStyle() == 2) {
                    mapFragment.setMapType(AMap.MAP_TYPE_NIGHT);
                } else {
                    mapFragment.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            } else {
                mapFragment.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        }
        MapSettings.setSatelliteMap(isSatellite);
    }

    /**
     * Changes only the angle item in the more panel (its selected state, color and label);
     * setAMapAngel is what tilts the map camera.
     */
    public void initAMapAngel(boolean isLookAngel) {
        if (isLookAngel) {
            viewBinding.moreLayout.angleItem.setSelected(true);
            viewBinding.moreLayout.angleText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.moreLayout.angleText.setText("俯视3D");
        } else {
            viewBinding.moreLayout.angleItem.setSelected(false);
            viewBinding.moreLayout.angleText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.moreLayout.angleText.setText("平视角度");
        }
    }

    /**
     * Only switches which of the normal and satellite items looks selected; exactly one of them is
     * selected after each call.
     */
    public void initMapType(boolean isSatellite) {
        if (!isSatellite) {
            viewBinding.moreLayout.satelliteMapItem.setSelected(false);
            viewBinding.moreLayout.satelliteMapText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.moreLayout.normalMapText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.moreLayout.normalMapItem.setSelected(true);
        } else {
            viewBinding.moreLayout.satelliteMapItem.setSelected(true);
            viewBinding.moreLayout.satelliteMapText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.moreLayout.normalMapText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.moreLayout.normalMapItem.setSelected(false);
        }
    }

    private void changeAngle(boolean isLookAngel) {
        setAMapAngel(isLookAngel);
    }

    /**
     * Hides any progress indicator before showing the snackbar, so callers that report a result do
     * not need to clear it themselves.
     */
    @Override
    public void onMessage(String message) {
        hideProgress();
        Snackbar.make(viewBinding.snackbarAnchor, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Opens city search only when the launch data string was exactly "search"; null or any other
     * value does nothing. It uses the same extras and request code as gotoSearch but skips the
     * permission check.
     */
    public void firstLocationComplete() {
        if ("search".equals(mTypeShortcuts)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", SearchType.CITY);
            bundle.putString("from", "MainActivity");
            Intent intent = new Intent(this, SearchAddressActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SEARCH);

        }
    }

    /**
     * Default callback for showPermissionDialog(): on a full grant the map starts locating and
     * centers on the user, while a false result does nothing.
     */
    private BaseFragment.PermissionCallback onPermissionGrant = new BaseFragment.PermissionCallback() {
        @Override
        public void onPermissionResult(boolean result) {
            if (result) {
                if (mapFragment != null) {
                    mapFragment.startLocation();
                    mapFragment.onLocateButtonClick();
                }
            }
        }
    };

    /**
     * A tapped search result focuses the map on that place; the tap is ignored while no map
     * fragment exists.
     */
    @Override
    public void onClickPoi(int position, PoiBean bean) {
        if (mapFragment != null) {
            mapFragment.focusPoi(bean);
        }
    }

    @Override
    public void onClickNavigation(PoiBean poi) {
        // Routes from the current location to the tapped result through the two-argument
        // routeLine.
        routeLine(MyApplication.currentLocation, poi);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The user info is refreshed on every open, so login or VIP changes made in other screens
        // show up.
        refreshUserInfo();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose result code equals REQUEST_SEARCH are handled; the drawer is closed
        // if open, then the result is forwarded.
        if (REQUEST_SEARCH == resultCode) {
            if (viewBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
                viewBinding.drawerLayout.closeDrawer(Gravity.END);
            }
            onActivityResultBundle(requestCode, resultCode, data);
        }
    }

    /**
     * Returns early when there are no extras, so the map fragment only receives results that carry
     * a bundle; the fragment then handles the whole intent.
     */
    public void onActivityResultBundle(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        PoiBean poiBean = data.getExtras().getParcelable("poi");
        ArrayList<PoiBean> poiAll = data.getExtras().getParcelableArrayList("poiAll");
        int position = data.getExtras().getInt("position");
        if (mapFragment != null) {
            mapFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each back press closes one layer, in this order: the map fragment's own sheet (collapsed,
     * not hidden), the drawer, the settings sheet, then the place sheet. Only after that does
     * exiting take two presses within 1500 ms. Example: with backTime 0, a press at 10,000 ms
     * shows the toast and records that time; a press at 11,000 ms comes 1,000 ms later and exits,
     * while one at 12,000 ms would show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (mapFragment != null && mapFragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mapFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        if (viewBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
            viewBinding.drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (bottomSheetPoi.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (System.currentTimeMillis() - backTime > 1500) {
            backTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Every checkbox saves its value, but only traffic is applied right away, which needs
     * mapFragment to exist. Screen light takes effect in onResume, and zoom, rotate and overlook
     * are only stored here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbScreenLight:
                MapSettings.setScreenLightOn(isChecked);
                break;
            case R.id.cbTraffic:
                MapSettings.setTrafficEnabled(isChecked);
                mapFragment.setTrafficEnabled(isChecked);
                break;
            case R.id.cbZoom:
                MapSettings.setZoomEnabled(isChecked);
                break;
            case R.id.cbRotate:
                MapSettings.setRotateEnabled(isChecked);
                break;
            case R.id.cbOverlook:
                MapSettings.setOverlookEnabled(isChecked);
                break;
        }
    }
}

/*
 * Runs the main map screen and ties the map view's lifecycle to the fragment's. It sends taps on
 * the search bar, tool buttons, bottom search sheet, map, markers, POIs and indoor floors to
 * actions, and most of those actions go through MainActivity. Location starts from a permission
 * check and goes through startLocation to a location client. The client's callback,
 * updateLocation, writes the shared MyApplication.myLocation and AppStore, and moves the camera on
 * the first fix or after a locate tap. Searches record the keyword and open a search activity, and
 * reverse-geocode results come back through setSearchResult and onShowData. Markers live in two
 * lists: clearing the tapped-point list always redraws the favourites list.
 */
package com.daltevel.ui.frag;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.SuggestionCity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.FloorAdapter;
import com.daltevel.adapter.SearchHistoryRecyclerAdapter;
import com.daltevel.adapter.SearchResultAdapter;
import com.daltevel.base.BaseFragment;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.MapSettings;
import com.daltevel.cache.PoiSearcher;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.databinding.FragmentMapBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.model.SearchType;
import com.daltevel.model.TypePoi;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.ui.activity.CompassActivity;
import com.daltevel.ui.activity.MagneticActivity;
import com.daltevel.ui.activity.MainActivity;
import com.daltevel.ui.activity.PoiDetailActivity;
import com.daltevel.ui.activity.RadarActivity;
import com.daltevel.ui.activity.SearchAddressActivity;
import com.daltevel.ui.activity.SelectPoiActivity;
import com.daltevel.ui.activity.SubwayBusWebViewActivity;
import com.daltevel.ui.activity.ToolActivity;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.utils.DisplayUtils;
import com.daltevel.utils.Logger;
import com.daltevel.utils.SpUtils;
import com.daltevel.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Implements every map, view, list, refresh and search callback interface, so each event lands on
 * this one instance; initView and initMap register it with the views and the map.
 */
public class MapFragment extends BaseFragment<FragmentMapBinding> implements TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener
        , AMap.OnCameraChangeListener, AMap.OnIndoorBuildingActiveListener,
        AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMapLongClickListener,
        AMap.OnMarkerClickListener, AMap.OnPOIClickListener, SearchHistoryRecyclerAdapter.SearchHistoryListener,
        SearchResultAdapter.OnSelectPoiListener, PoiSearchView, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    /**
     * Taken from the map view in initMap. onResume, onPause and most handlers use it without a
     * null check, so they depend on initView having run first.
     */
    private AMap aMap;
    /**
     * Cast from the host in onCreateView, so the fragment must be hosted by MainActivity or the
     * cast throws ClassCastException.
     */
    private MainActivity mainActivity;

    /**
     * True until the first usable fix moves the camera and tells MainActivity. focusPoi clears it
     * so a later fix does not pull the camera away from a focused point.
     */
    private boolean firstLocate = true;
    /**
     * Set by the locate button so the next valid fix recentres the camera; updateLocation clears
     * it once it has done so.
     */
    private boolean pendingLocate = false;
    /**
     * Set up in initView and starts hidden; showPoi collapses it whenever a point is shown.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Holds the markers for the currently shown point. Only clearPoiMarkers empties it, and it
     * removes each marker from the map first.
     */
    private List<Marker> poiMarkers = new ArrayList<>();
    /** 缓存点的标记 */
    private List<Marker> cacheMarkers = new ArrayList<>();

    /** 定位相关 */
    private AMapLocationClient locationClient;
    /**
     * Created together with locationClient in startLocation and handed to it there.
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * Created once in startLocation. onResume re-applies its colours and icon if it exists, and
     * onLocateButtonClick switches its type between compass and normal mode.
     */
    private MyLocationStyle locationStyle;

    /** 搜索相关 */
    private SearchHistoryRecyclerAdapter historyAdapter;
    /**
     * Created on the first result that arrives while the search box holds text, then reused with a
     * new list.
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Page 1 replaces this list and later pages append to it; onShowData reads its first entry.
     */
    private List<PoiBean> searchResults;
    private SearchType searchType = SearchType.CITY;
    /**
     * Filled from AppStore in initView only when still empty.
     */
    private String city;
    private boolean searchActive = false;

    /** 当前选中的POI */
    private PoiBean selectedPoi;
    /**
     * Passed to the result adapter as it is when that adapter is first created.
     */
    private PoiBean searchOrigin;

    /**
     * Created in initMap; onPOIClick uses it to reverse-geocode a tapped POI, with this fragment
     * as the view that receives the result.
     */
    private PoiSearcher poiSearcher;
    /**
     * Created in initMap and closed in onDestroyView; refreshCacheMarkers draws its favourites,
     * and getPoiStore exposes it.
     */
    private RouteFavoriteStore poiStore;

    /**
     * 创建新实例
     */
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so the saved bundle is forwarded to it; onCreateView
        // passes the same bundle back to mapView.onCreate.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public boolean useAdControl(){
        // Returning true enables the ad handling; onResume then shows an ad in adLinearLayout
        // through adControl.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call comes first because viewBinding is used right after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Starts the map view's lifecycle with the saved bundle so the state written in
        // onSaveInstanceState is restored.
        viewBinding.mapView.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        // 沉浸式状态栏处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Top padding equal to the status bar height keeps llTop's content below the status bar.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(requireActivity());
            viewBinding.llTop.setPadding(0, statusBarHeight, 0, 0);
        }

        return view;
    }

    /**
     * Wires listeners, sets up the bottom sheet, loads the stored city, and then runs initMap and
     * refreshHistory. Map callbacks cannot arrive before initMap registers this fragment.
     */
    @Override
    protected void initView() {
        // 绑定事件
        viewBinding.searchCard.setOnClickListener(this);
        viewBinding.tabGPS.setOnClickListener(this);
        viewBinding.tabCompass.setOnClickListener(this);
        viewBinding.llExtraEntry.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.tabMagnetic.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.editSearch.setOnClickListener(this);

        // 搜索列表刷新
        viewBinding.layoutSearchSheet.refreshLayout.setOnRefreshListener(this);
        viewBinding.layoutSearchSheet.refreshLayout.setOnLoadMoreListener(this);

        viewBinding.layoutSearchSheet.tvMeishi.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvJingdian.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvJiudian.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvYiyuan.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvYinghang.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvShangchang.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvChaoshi.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvTingchechang.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvJiayouzhan.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvGongjiaozhan.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvDitiezhan.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvDianyingyuan.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvCompany.setOnClickListener(this);
        viewBinding.layoutSearchSheet.tvHome.setOnClickListener(this);
        viewBinding.layoutSearchSheet.ivDeleteAll.setOnClickListener(this);

        viewBinding.rlSetting.setOnClickListener(this);
        viewBinding.ivLocation.setOnClickListener(this);
        viewBinding.listFloors.setOnItemClickListener(this);
        viewBinding.ivTraffic.setOnClickListener(this);
        viewBinding.ivDrawer.setOnClickListener(this);
        viewBinding.goRadar.setOnClickListener(this);
        viewBinding.goCompass.setOnClickListener(this);
        viewBinding.ivCeju.setOnClickListener(this);

        viewBinding.tvZoomIn.setOnClickListener(this);
        viewBinding.tvZoomOut.setOnClickListener(this);

        viewBinding.layoutSearchSheet.llOnlineBus.setOnClickListener(this);
        viewBinding.layoutSearchSheet.llOnlineSubway.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the entry's space in the layout when it is hidden.
        viewBinding.llExtra.setVisibility(AdUrlChecker.isShowExtraEntry()?View.VISIBLE:View.INVISIBLE);
        // The title is replaced only when a non-empty one is configured; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(AdUrlChecker.getExtraEntryTitle(requireActivity()))){
            viewBinding.tvExtraTitle.setText(AdUrlChecker.getExtraEntryTitle(requireActivity()));
        }

        // 底部Sheet
        viewBinding.llSearchSheet.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.llSearchSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the expanded and collapsed states change the icon. Collapsing also clears
                // the box and its focus, which through afterTextChanged shows the default pane
                // again.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    viewBinding.ivSearch.setImageResource(R.mipmap.ic_back);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewBinding.editSearch.clearFocus();
                    viewBinding.editSearch.setText("");
                    viewBinding.ivSearch.setImageResource(R.mipmap.ic_search);
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Offsets from -1 to 0 cover the range between hidden and collapsed; only those
                // are logged.
                if (-1 <= slideOffset && 0 >= slideOffset) {
                    Log.e("MapFragment", "slideOffset = " + slideOffset);
                }
            }
        });

        // 城市
        if (TextUtils.isEmpty(city)) {
            city = AppStore.getCity();
        }

        // The map is set up before history so the map listeners exist as early as possible;
        // refreshHistory only touches the sheet.
        initMap();
        bindRouteButton();

        // 刷新历史
        refreshHistory();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Sets up the map and the two stores and registers this fragment for map clicks, long
        // clicks, markers, POIs, load, camera changes and indoor buildings.
        aMap = viewBinding.mapView.getMap();
        poiSearcher = new PoiSearcher(getActivity());
        poiStore = new RouteFavoriteStore(getActivity());

        // 设置地图事件监听
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnPOIClickListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        // My-location drawing is on from the start; onPause turns it off and onResume turns it
        // back on.
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);
        // The SDK's own locate button is off because ivLocation and onLocateButtonClick handle
        // locating.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setOnIndoorBuildingActiveListener(this);
    }

    /**
     * 绑定路线规划按钮
     */
    public void bindRouteButton() {
        // Sets ivRoute to route planning. bindNavigateButton replaces this listener, and calling
        // this method again restores it.
        viewBinding.ivRoute.setOnClickListener(this::onRouteClick);
    }

    private void onRouteClick(View view) {
        // Without permission the tap only asks for it. On grant, permissionCallback starts
        // location but does not replay the route tap, so the user taps again.
        if (!hasLocationPermission()) {
            requestLocationPermissionWithCallback(permissionCallback);
            return;
        }
        // 调用MainActivity的路线规划功能
        mainActivity.routeLine();
    }

    /**
     * 绑定导航按钮
     */
    public void bindNavigateButton(PoiBean poiBean, int distance) {
        // The POI and distance are captured when the listener is bound, so later taps navigate to
        // that point even after the selection changes.
        viewBinding.ivRoute.setOnClickListener(view -> navigate(poiBean, distance, view));
    }

    private void navigate(PoiBean poiBean, int distance, View view) {
        if (!hasLocationPermission()) {
            requestLocationPermissionWithCallback(permissionCallback);
            return;
        }
        // 调用MainActivity的导航功能
        mainActivity.routeNavigation(poiBean, distance);
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistory() {
        // The first call builds the adapter and list; later calls push the stored history into the
        // same adapter and redraw it.
        LinkedList<String> history = AppStore.getSearchHistory();
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryRecyclerAdapter(requireActivity(), history);
            historyAdapter.setOnSearchHistoryDeleteListener(this);
            viewBinding.layoutSearchSheet.rvHistory.setLayoutManager(new LinearLayoutManager(requireActivity()));
            viewBinding.layoutSearchSheet.rvHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.updateHistory(history);
            historyAdapter.notifyDataSetChanged();
        }

        if (!viewBinding.editSearch.getText().toString().isEmpty() && resultAdapter != null && historyAdapter.getItemCount() > 0) {
            viewBinding.layoutSearchSheet.llHistory.setVisibility(View.GONE);
        } else if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
            viewBinding.layoutSearchSheet.llHistory.setVisibility(View.VISIBLE);
        }
        // Whatever the branches above set, this block decides the final state from the history
        // count alone: llHistory when there are entries, tvNoHistory when there are none.
        if (historyAdapter != null) {
            viewBinding.layoutSearchSheet.llHistory.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.layoutSearchSheet.tvNoHistory.setVisibility(historyAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDelete(String word) {
        AppStore.removeSearchHistory(word);
        refreshHistory();
    }

    @Override
    public void onSelect(String content) {
        // Picking a history entry puts it in the box, resets paging to the first page and runs the
        // same path as a typed search.
        viewBinding.editSearch.setText(content);
        pageIndex = 1;
        doSearch(viewBinding.editSearch.getText().toString().trim(), true);
    }

    private void search(String keyword) {
        doSearch(keyword, false);
    }

    /**
     * An empty keyword does nothing. Otherwise the keyword is saved to history,
     * SearchAddressActivity opens with it, and the history list is redrawn so the new entry shows
     * when the user returns.
     */
    private void doSearch(String keyword, boolean isFromSearch) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        AppStore.addSearchHistory(keyword);
        SearchAddressActivity.startIntent(requireActivity(), keyword);
        refreshHistory();
    }

    @Override
    public void onDestroyView() {
        // aMap is null if initMap never ran. My-location is turned off before the view is
        // destroyed, and the location client and poiStore are released.
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        viewBinding.mapView.onDestroy();
        if (poiStore != null) {
            poiStore.close();
        }
        // The map view and store are released before super so viewBinding is still usable here.
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // The map view resumes first; my-location is re-enabled because onPause turned it off.
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);

        // Only a style already created by startLocation is re-applied, so before the first
        // location start the map keeps its default style.
        if (locationStyle != null) {
            locationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            aMap.setMyLocationStyle(locationStyle);
        }
        // Settings may have changed while the fragment was paused, so they are read again on every
        // resume.
        applyMapSettings();
        super.onResume();

        adControl.showAd(viewBinding.adLinearLayout, requireActivity());
    }

    @Override
    public void onPause() {
        // Pausing the map view and disabling my-location stops map drawing and location updates
        // while the fragment is hidden.
        viewBinding.mapView.onPause();
        aMap.setMyLocationEnabled(false);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 999 carries either one point under "poi" or a list under "poiAll" with an
        // index under "position". A single point wins when both are present.
        if (999 == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                // Bundle.getInt returns 0 when "position" is missing, so a list without an index
                // selects its first entry.
                List<PoiBean> poiList = bundle.getParcelableArrayList("poiAll");
                PoiBean poiBean = bundle.getParcelable("poi");
                int position = bundle.getInt("position");

                if (poiBean != null) {
                    // Bus and subway lines get no marker; they go to onCitySelected and the POI
                    // panel is hidden.
                    if (poiBean.getTypePoi() == TypePoi.BUS_LINE || poiBean.getTypePoi() == TypePoi.SUBWAY_LINE) {
                        onCitySelected(poiBean.getCity(), poiBean.getUid());
                        (((MainActivity) getActivity())).showPoiLayout(null, -1);
                        return;
                    }
                    // The returned point becomes the selection, gets a marker and the panel, and
                    // the camera centres on it without changing zoom.
                    selectedPoi = poiBean;
                    showPoi(selectedPoi, true);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(selectedPoi.getLatitude(), selectedPoi.getLongitude())));
                } else if (poiList != null && !poiList.isEmpty()) {
                    // showPoi also clears markers because it is called with true, so this earlier
                    // call only redraws favourites once more.
                    clearPoiMarkers();
                    selectedPoi = poiList.get(position);
                    showPoi(selectedPoi, true);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(selectedPoi.getLatitude(), selectedPoi.getLongitude())));
                }
            }
        }
    }

    /** 定位按钮的模式计数，2 为罗盘模式 */
    int angleMode = 0;
    /**
     * Sends every fix from the location client to onLocationChanged.
     */
    private AMapLocationListener locationListener = this::onLocationChanged;
    /**
     * Shared by every permission request in this fragment. A grant starts location and a denial
     * does nothing, so the action that asked is never repeated.
     */
    private BaseFragment.PermissionCallback permissionCallback = new BaseFragment.PermissionCallback() {
        @Override
        public void onPermissionResult(boolean granted) {
            if (granted) {
                startLocation();
            }
        }
    };

    /**
     * 启动定位
     */
    public void startLocation() {
        // The client is built once and polls at high accuracy every 30000 ms with sensors on. If
        // construction throws, locationClient stays null and the next call tries again.
        if (null == locationClient) {
            try {
                locationClient = new AMapLocationClient(requireActivity());
                locationOption = new AMapLocationClientOption();
                locationClient.setLocationListener(locationListener);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(30000);
                locationOption.setSensorEnable(true);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The style is built once with a 20000 ms interval. The ROTATE_NO_CENTER type does not
        // recentre the map by itself; updateLocation and the locate button move the camera
        // instead.
        if (null == locationStyle) {
            locationStyle = new MyLocationStyle();
            locationStyle.interval(20000);
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            locationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            aMap.setMyLocationStyle(locationStyle);

            try {
                // GPS is checked only when the style is first created; if the GPS provider is off,
                // a snackbar tells the user.
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    onMessage(getResources().getString(R.string.gps_close_tips));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An error code of 0 marks a successful fix; fixes with any other code are dropped and the
     * client keeps running.
     */
    private void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            updateLocation(location);
        }
    }

    /**
     * 定位按钮点击
     */
    public void onLocateButtonClick() {
        // Post-increment tests the old value: from 0 it becomes 1, from 1 it becomes 2, and from 2
        // the test 2 > 1 holds, so it is reset to 0.
        if (angleMode++ > 1) {
            angleMode = 0;
        }

        // Set first so that the fix requested below recentres the camera in updateLocation.
        pendingLocate = true;
        // Without a client, location has never started. On M and above the tap asks for
        // permission, and below that it starts location directly.
        if (locationClient != null) {
            if (angleMode == 2) {
                mainActivity.setAMapAngelIcon(true);
                viewBinding.ivLocation.setImageResource(R.drawable.ic_explore);
                locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
                aMap.setMyLocationStyle(locationStyle);
                Toast.makeText(getActivity(), "罗盘模式", Toast.LENGTH_SHORT).show();
            } else {
                mainActivity.setAMapAngelIcon(false);
                viewBinding.ivLocation.setImageResource(R.mipmap.ic_location);
                locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                aMap.setMyLocationStyle(locationStyle);
                // Leaving compass mode also resets bearing and tilt, so the map is north-up and
                // flat again.
                aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
            }

            // Jumps at once to the last known position; the startLocation call below then fetches
            // a fresh fix, because updateLocation stops the client after each one.
            if (aMap.getMyLocation() != null) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude())));
            }
            locationClient.startLocation();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermissionWithCallback(permissionCallback);
            } else {
                startLocation();
            }
        }
    }

    /**
     * Copies each good fix into the shared MyApplication.myLocation that other screens read for
     * distances and routes, and stores the city and coordinates in AppStore.
     */
    private void updateLocation(AMapLocation location) {
        MyApplication.myLocation.setLongitude(location.getLongitude());
        MyApplication.myLocation.setLatitude(location.getLatitude());
        MyApplication.myLocation.setName("我的位置");
        MyApplication.myLocation.setAltitude(location.getAltitude());
        MyApplication.myLocation.setAccuracy(location.getAccuracy());

        if (location.getExtras() != null) {
            String city = location.getCity();
            if (!TextUtils.isEmpty(city)) {
                // The first four characters of the area code are kept; for example, 440305 becomes
                // 4403.
                String adcode = location.getExtras().getString("adcode").substring(0, 4);
                MyApplication.myLocation.setAdcode(adcode);
                MyApplication.myLocation.setCity(city);
                AppStore.setCity(city);
                AppStore.setCityCode(adcode);
            }
        }

        // A zero coordinate or exactly Double.MIN_VALUE is treated as no position, and the shared
        // location falls back to the coordinates last stored in AppStore.
        if (0 == MyApplication.myLocation.getLongitude() || 0 == MyApplication.myLocation.getLatitude()
                || Double.MIN_VALUE == MyApplication.myLocation.getLongitude()
                || Double.MIN_VALUE == MyApplication.myLocation.getLatitude()) {
            MyApplication.myLocation.setLatitude(AppStore.getLatitude());
            MyApplication.myLocation.setLongitude(AppStore.getLongitude());
        }

        // The camera moves only for the first fix or after a locate tap. An unusable fix shows a
        // message and returns before stopLocation, so the client keeps polling until a usable fix
        // arrives.
        if (firstLocate || pendingLocate) {
            if (location.getLatitude() == 0 || location.getLongitude() == 0
                    || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                onMessage("无法获取到位置信息，请检查网络和定位权限是否打开");
                return;
            }
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            // Stored so moveToDefault can open at this spot on the next launch.
            AppStore.setLatitude(location.getLatitude());
            AppStore.setLongitude(location.getLongitude());

            // MainActivity hears of the first fix only once, because firstLocate is cleared right
            // after.
            if (firstLocate) {
                ((MainActivity) getActivity()).firstLocationComplete();
                firstLocate = false;
            }
            pendingLocate = false;
        }
        // Each handled fix stops the client; the locate button restarts it for the next one.
        locationClient.stopLocation();
    }

    /**
     * Once the map is ready it applies settings, opens at the stored position at zoom 17, draws
     * favourites, and then starts location or asks for permission.
     */
    @Override
    public void onMapLoaded() {
        applyMapSettings();
        moveToDefault();
        refreshCacheMarkers();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            startLocation();
        }
    }

    /**
     * Location starts only when both coarse and fine permission are granted. Otherwise the request
     * is made at most once per 60000 ms; for example, a reload 30 seconds after a prompt asks
     * nothing.
     */
    public void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            long lastTime = (Long) SpUtils.get("permissionTime", 0L);
            if (System.currentTimeMillis() - lastTime > 60 * 1000) {
                requestLocationPermissionWithCallback(permissionCallback);
                SpUtils.put("permissionTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * Applies the stored UI settings to the map. The built-in zoom, indoor and compass controls
     * stay off because the fragment draws its own.
     */
    private void applyMapSettings() {
        aMap.getUiSettings().setScaleControlsEnabled(MapSettings.isScaleControlsEnabled());
        aMap.getUiSettings().setZoomGesturesEnabled(MapSettings.isZoomGesturesEnabled());
        aMap.getUiSettings().setTiltGesturesEnabled(MapSettings.isTiltGesturesEnabled());
        aMap.getUiSettings().setRotateGesturesEnabled(MapSettings.isRotateGesturesEnabled());
        aMap.setTrafficEnabled(MapSettings.isTrafficEnabled());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setLogoLeftMargin(DisplayUtils.dp2px(getActivity(), 25));
        aMap.getUiSettings().setLogoBottomMargin(DisplayUtils.dp2px(getActivity(), -20));

        // Map style 2 selects night mode and takes priority over the satellite switch.
        if (MapSettings.getMapStyle() == 2) {
            setMapType(AMap.MAP_TYPE_NIGHT);
        } else if (MapSettings.isSatelliteEnabled()) {
            setMapType(AMap.MAP_TYPE_SATELLITE);
        } else {
            setMapType(AMap.MAP_TYPE_NORMAL);
        }

        // The floor list is 36 dp wide, vertically centred, and placed 10 dp from the side chosen
        // in the settings.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 36),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (MapSettings.isControlsOnRight()) {
            layoutParams.rightMargin = DisplayUtils.dp2px(getActivity(), 10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            layoutParams.leftMargin = DisplayUtils.dp2px(getActivity(), 10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        viewBinding.llFloors.setLayoutParams(layoutParams);
    }

    /**
     * Zoom is applied first and then the centre, so the map opens at zoom 17 over the stored
     * coordinates.
     */
    private void moveToDefault() {
        LatLng latLng = new LatLng(AppStore.getLatitude(), AppStore.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * Handles every view registered in initView. Most entries that need a position first ask for
     * location permission and stop there when it is missing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editSearch:
            case R.id.ivSearch:
            case R.id.searchCard:
            case R.id.tvSearch:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                mainActivity.searchClick();
                break;

            case R.id.goCompass:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                // With no saved home point, SelectPoiActivity opens to pick one (mode 2);
                // otherwise a route from the current location to that point starts.
                if (AppStore.getHomePoi() == null) {
                    SelectPoiActivity.startIntent(requireActivity(), 2);
                } else {
                    ((MainActivity) requireActivity()).routeLine(MyApplication.myLocation, AppStore.getHomePoi());
                }
                break;

            case R.id.goRadar:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                // The same flow for the company point, with SelectPoiActivity mode 3.
                if (AppStore.getCompanyPoi() == null) {
                    SelectPoiActivity.startIntent(requireActivity(), 3);
                } else {
                    ((MainActivity) requireActivity()).routeLine(MyApplication.myLocation, AppStore.getCompanyPoi());
                }
                break;

            case R.id.ivCeju:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                startActivity(new Intent(requireActivity(), ToolActivity.class));
                break;

            case R.id.ivClear:
                viewBinding.editSearch.setText("");
                break;

            case R.id.ivDeleteAll:
                CommonDialog dialog = new CommonDialog(requireActivity());
                dialog.setTitleText("是否确定删除所有搜索历史？")
                        .setConfirmText("删除")
                        .setImageResource(R.mipmap.dialog_delete)
                        .setCancelText("暂不").setListener(new CommonDialog.OnCommonDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Saving null empties the stored history, and the redraw then
                                // shows the no-history text.
                                AppStore.saveSearchHistory(null);
                                refreshHistory();
                            }
                            @Override
                            public void onCancel() {}
                        }).show();
                break;

            case R.id.ivDrawer:
                (((MainActivity) Objects.requireNonNull(getActivity()))).showBottomMore(true);
                break;

            case R.id.ivLocation:
                onLocateButtonClick();
                break;

            case R.id.ivTraffic:
                mainActivity.changeTraffic(null);
                break;

            case R.id.llOnlineBus:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                SubwayBusWebViewActivity.startIntent(mainActivity, SubwayBusWebViewActivity.TYPE_BUS);
                break;

            case R.id.llOnlineSubway:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                SubwayBusWebViewActivity.startIntent(mainActivity, SubwayBusWebViewActivity.TYPE_SUBWAY);
                break;

            case R.id.rlSetting:
                ((MainActivity) requireActivity()).viewBinding.drawerLayout.openDrawer(Gravity.END);
                break;

            case R.id.tabCompass:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                startActivity(new Intent(requireActivity(), CompassActivity.class));
                break;

            case R.id.tabGPS:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                startActivity(new Intent(requireActivity(), RadarActivity.class));
                break;

            case R.id.tabMagnetic:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                startActivity(new Intent(requireActivity(), MagneticActivity.class));
                break;

            // 快捷搜索按钮
            case R.id.tvYinghang:
            case R.id.tvYiyuan:
            case R.id.tvDianyingyuan:
            case R.id.tvGongjiaozhan:
            case R.id.tvDitiezhan:
            case R.id.tvMeishi:
            case R.id.tvChaoshi:
            case R.id.tvJiudian:
            case R.id.tvJiayouzhan:
            case R.id.tvTingchechang:
            case R.id.tvShangchang:
            case R.id.tvJingdian:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(permissionCallback);
                    return;
                }
                viewBinding.editSearch.requestFocus();
                viewBinding.editSearch.setText(((TextView) view).getText().toString());
                pageIndex = 1;
                search(viewBinding.editSearch.getText().toString().trim());
                break;

            // These two entries skip the permission check that goCompass and goRadar apply to the
            // same actions.
            case R.id.tvCompany:
                if (AppStore.getCompanyPoi() == null) {
                    SelectPoiActivity.startIntent(requireActivity(), 3);
                } else {
                    ((MainActivity) requireActivity()).routeLine(MyApplication.myLocation, AppStore.getCompanyPoi());
                }
                break;

            case R.id.tvHome:
                if (AppStore.getHomePoi() == null) {
                    SelectPoiActivity.startIntent(requireActivity(), 2);
                } else {
                    ((MainActivity) requireActivity()).routeLine(MyApplication.myLocation, AppStore.getHomePoi());
                }
                break;

            case R.id.tvZoomIn:
                // Zoom steps only while below the map's limit, so taps at the maximum or minimum
                // do nothing.
                if (aMap.getMaxZoomLevel() > aMap.getCameraPosition().zoom) {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
                break;

            case R.id.tvZoomOut:
                if (aMap.getMinZoomLevel() < aMap.getCameraPosition().zoom) {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
        }
    }

    /**
     * Reuses the current selection object and overwrites only its name and coordinates, so fields
     * such as uid and address keep the previous selection's values.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (selectedPoi == null) {
            selectedPoi = new PoiBean();
        }
        selectedPoi.setName("地图上的点");
        selectedPoi.setLatitude(latLng.latitude);
        selectedPoi.setLongitude(latLng.longitude);
        showPoi(selectedPoi, true);
    }

    /**
     * No marker is drawn here. The reverse geocode is tagged "clickMap", and onShowData then
     * copies the first result's address into the selection and shows it.
     */
    @Override
    public void onPOIClick(Poi poi) {
        if (selectedPoi == null) {
            selectedPoi = new PoiBean();
        }
        selectedPoi.setName(poi.getName());
        selectedPoi.setUid(poi.getPoiId());
        selectedPoi.setLatitude(poi.getCoordinate().latitude);
        selectedPoi.setLongitude(poi.getCoordinate().longitude);
        pageIndex = 1;
        poiSearcher.reverseGeocode(poi.getCoordinate().latitude,poi.getCoordinate().longitude,1,false,"clickMap",this);
    }

    /**
     * A plain map tap hides the POI panel and bottom menu and removes the tapped-point marker;
     * favourites are redrawn.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Logger.debug("onMapClick");
        (((MainActivity) getActivity())).showPoiLayout(null, -1);
        (((MainActivity) getActivity())).showBottomMore(false);
        clearPoiMarkers();
    }

    /**
     * The distance is the straight-line length in metres, truncated to int. Returning true marks
     * the click as consumed, so the map does not run its default marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        int distance = 0;
        if (MyApplication.myLocation != null) {
            distance = (int) AMapUtils.calculateLineDistance(new LatLng(MyApplication.myLocation.getLatitude(), MyApplication.myLocation.getLongitude()), marker.getPosition());
        }

        if (selectedPoi == null) {
            selectedPoi = new PoiBean();
        }

        // Point and favourite markers carry a title, so they become the selection. A marker with
        // no title opens the panel for the user's own location instead.
        if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            selectedPoi.setName(marker.getTitle());
            selectedPoi.setLongitude(marker.getPosition().longitude);
            selectedPoi.setLatitude(marker.getPosition().latitude);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(selectedPoi.getLatitude(), selectedPoi.getLongitude())));
            ((MainActivity) getActivity()).showPoiLayout(selectedPoi, distance);
        } else {
            ((MainActivity) getActivity()).showPoiLayout(MyApplication.myLocation, distance);
        }
        return true;
    }

    /**
     * 获取当前选中的POI
     */
    public PoiBean getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * 在地图上显示POI点
     */
    private void showPoi(PoiBean poiBean, boolean clearExisting) {
        if (clearExisting) {
            clearPoiMarkers();
        }

        int distance = 0;
        if (MyApplication.myLocation != null) {
            distance = (int) AMapUtils.calculateLineDistance(
                    new LatLng(MyApplication.myLocation.getLatitude(), MyApplication.myLocation.getLongitude()),
                    new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
        }

        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(poiBean.getLatitude(), poiBean.getLongitude()))
                .title(poiBean.getName())
                .snippet(distance + "")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding_2)));

        poiMarkers.add(marker);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ((MainActivity) getActivity()).showPoiLayout(poiBean, distance);
    }

    /**
     * 清除地图上的POI标记
     */
    public void clearPoiMarkers() {
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
        refreshCacheMarkers();
    }

    /**
     * 设置地图倾角
     */
    public void setTilt(float tilt) {
        aMap.animateCamera(CameraUpdateFactory.changeTilt(tilt));
    }

    /**
     * 获取地图类型
     */
    public int getMapType() {
        if (aMap != null) {
            return aMap.getMapType();
        }
        return AMap.MAP_TYPE_NORMAL;
    }

    /**
     * 设置地图类型
     */
    public void setMapType(int type) {
        aMap.setMapType(type);
    }

    /**
     * 检查实时路况是否开启
     */
    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    /**
     * 设置实时路况状态
     */
    public void setTrafficEnabled(boolean enabled) {
        viewBinding.ivTraffic.setSelected(enabled);
        aMap.setTrafficEnabled(enabled);
    }

    // ===== PoiSearchView 实现 =====

    @Override
    public void setSearchResult(List<PoiBean> poiBeans) {
        if (1 == pageIndex) {
            searchResults = poiBeans;
        } else {
            if (searchResults == null) {
                searchResults = new ArrayList<>();
            }
            searchResults.addAll(poiBeans);
        }

        // With an empty box, the result list is left alone.
        if (viewBinding.editSearch.getText().toString().isEmpty()) {
            return;
        }

        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(requireActivity(), true, searchOrigin);
            resultAdapter.setOnSelectPoiListener(this);
            resultAdapter.setPoiList(searchResults);
            viewBinding.layoutSearchSheet.rvResult.setLayoutManager(new LinearLayoutManager(requireActivity()));
            viewBinding.layoutSearchSheet.rvResult.setAdapter(resultAdapter);
        } else {
            resultAdapter.setPoiList(searchResults);
            resultAdapter.notifyDataSetChanged();
        }
        // A page of 20 or more results allows loading more; for example, a page of 12 turns it
        // off. Both spinners are stopped whether they were running or not.
        viewBinding.layoutSearchSheet.refreshLayout.setEnableLoadMore(poiBeans.size() >= 20);
        viewBinding.layoutSearchSheet.refreshLayout.finishRefresh();
        viewBinding.layoutSearchSheet.refreshLayout.finishLoadMore();

        if (resultAdapter.getItemCount() > 0) {
            showResultList();
        } else {
            showEmptyState();
        }
    }

    /**
     * Shows the default pane with the history list, or the no-history text when there are no
     * entries.
     */
    private void showEmptyState() {
        viewBinding.layoutSearchSheet.llResult.setVisibility(View.GONE);
        viewBinding.layoutSearchSheet.llDefault.setVisibility(View.VISIBLE);
        if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
            viewBinding.layoutSearchSheet.llHistory.setVisibility(View.VISIBLE);
            viewBinding.layoutSearchSheet.tvNoHistory.setVisibility(View.GONE);
        } else {
            viewBinding.layoutSearchSheet.llHistory.setVisibility(View.GONE);
            viewBinding.layoutSearchSheet.tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    private void showResultList() {
        viewBinding.layoutSearchSheet.llResult.setVisibility(View.VISIBLE);
        viewBinding.layoutSearchSheet.llDefault.setVisibility(View.GONE);
    }

    /**
     * Acts only when results exist. "search" shows the list, and "clickMap" copies the first
     * result's address into the current selection and shows it on the map.
     */
    @Override
    public void onShowData(String from) {
        super.onShowData(from);
        if (null != searchResults && !searchResults.isEmpty()) {
            if ("search".equals(from)) {
                showResultList();
            } else if("clickMap".equals(from)){
                if (selectedPoi != null)  {
                    selectedPoi.setAddress(searchResults.get(0).getAddress());
                    showPoi(selectedPoi, true);
                }
            }
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cities) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The clear button follows the raw length, while the default pane uses the trimmed text. A box
     * holding only spaces therefore shows the clear button and also the default pane.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = viewBinding.editSearch.getText().toString().trim();
        viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (keyword.length() == 0) {
            showEmptyState();
        }
    }

    /**
     * Any running progress is hidden before the message is shown in a snackbar anchored to llTop.
     */
    @Override
    public void onMessage(String msg) {
        hideProgress();
        Snackbar.make(viewBinding.llTop, msg, Snackbar.LENGTH_SHORT).show();
    }

    public RouteFavoriteStore getPoiStore() {
        return poiStore;
    }

    /**
     * 刷新地图缓存标记
     */
    public void refreshCacheMarkers() {
        // 清除旧标记
        if (cacheMarkers != null && !cacheMarkers.isEmpty()) {
            for (Marker marker : cacheMarkers) {
                marker.remove();
            }
            cacheMarkers.clear();
        }

        // 添加新标记
        if (poiStore != null) {
            List<PoiBean> cacheList = poiStore.getFavorites();
            if (cacheList != null && !cacheList.isEmpty()) {
                for (PoiBean poi : cacheList) {
                    // Favourite markers are centred on their point through the 0.5 anchor, and
                    // they keep a title so onMarkerClick treats them as selectable.
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_grade_point_2);
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                            .title(poi.getName())
                            .snippet("")
                            .anchor(0.5f, 0.5f)
                            .icon(icon));
                    cacheMarkers.add(marker);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the floor list is handled. The position indexes floor_names and floor_indexs in
        // parallel, which matches the adapter because it is built from floor_names.
        if (adapterView.getId() == R.id.list_floors) {
            // Highlights the tapped floor and hides the POI panel with a distance of 0.
            floorAdapter.setActiveFloor(floorAdapter.getItem(position));
            floorAdapter.notifyDataSetChanged();
            ((MainActivity) getActivity()).showPoiLayout(null, 0);

            if (indoorBuildingInfo != null) {
                indoorBuildingInfo.activeFloorName = indoorBuildingInfo.floor_names[position];
                indoorBuildingInfo.activeFloorIndex = indoorBuildingInfo.floor_indexs[position];
                aMap.setIndoorBuildingInfo(indoorBuildingInfo);
            }
        }
    }

    /** 楼层适配器 */
    FloorAdapter floorAdapter;
    /**
     * The last active building; onItemClick writes the chosen floor into it and hands it back to
     * the map.
     */
    IndoorBuildingInfo indoorBuildingInfo;

    /**
     * A null building means none is active. The floor list is then hidden and its adapter dropped,
     * so the next building builds a new one; otherwise the existing adapter gets the new floors
     * and active floor.
     */
    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo indoorBuildingInfo) {
        if (indoorBuildingInfo != null) {
            this.indoorBuildingInfo = indoorBuildingInfo;
            viewBinding.llFloors.setVisibility(View.VISIBLE);
            if (floorAdapter == null) {
                floorAdapter = new FloorAdapter(getActivity(),
                        Arrays.asList(indoorBuildingInfo.floor_names),
                        indoorBuildingInfo.activeFloorName,
                        indoorBuildingInfo.poiid);
                viewBinding.listFloors.setAdapter(floorAdapter);
            } else {
                floorAdapter.setPoiId(indoorBuildingInfo.poiid);
                floorAdapter.setFloors(Arrays.asList(indoorBuildingInfo.floor_names));
                floorAdapter.setActiveFloor(indoorBuildingInfo.activeFloorName);
                floorAdapter.notifyDataSetChanged();
            }
        } else {
            viewBinding.llFloors.setVisibility(View.GONE);
            floorAdapter = null;
            viewBinding.listFloors.setAdapter(floorAdapter);
        }
    }

    /**
     * Clears firstLocate first so the initial fix does not move the camera away from this point.
     */
    public void focusPoi(PoiBean bean) {
        firstLocate = false;
        showPoi(bean, true);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(bean.getLatitude(), bean.getLongitude())));
    }

    /** 分页索引 */
    private int pageIndex = 1;

    /** 搜索结果选中回调 */
    @Override
    public void onSelectPoi(PoiBean poiBean) {
        PoiDetailActivity.startIntent(requireActivity(), poiBean);
        AppStore.addSearchHistory(viewBinding.editSearch.getText().toString().trim());
        refreshHistory();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, search, or the Enter key triggers a search, and the event is reported as handled;
        // any other action is left to the system.
        if ((actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {

            if (!hasLocationPermission()) {
                requestLocationPermissionWithCallback(permissionCallback);
                return true;
            }
            search(viewBinding.editSearch.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * Moves to the next page and reruns the search with the untrimmed box text. The spinner stops
     * only when setSearchResult runs.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        search(viewBinding.editSearch.getText().toString());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page so the next results replace the list instead of being appended.
        pageIndex = 1;
        search(viewBinding.editSearch.getText().toString());
    }

    /**
     * Has an empty body, so bus and subway line results from onActivityResult end with only the
     * POI panel hidden.
     */
    public void onCitySelected(String city, String cityUid) {

    }
}

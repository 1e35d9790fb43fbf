/*
 * Runs a map screen for choosing a point of interest: it hosts an AMap map view, follows the
 * device location, reverse-geocodes the map centre whenever the camera stops, and runs paged
 * keyword searches that fill a load-more list. Every search and geocode goes through PoiSearcher
 * with this fragment as the callback. setSearchResult stores the list and onShowData later renders
 * it, either into the list or handed to SelectPoiActivity. The page field is shared by the search
 * box, the search button and load-more. skipCameraQuery is shared by list selection, map touches
 * and the camera callback, so that a programmatic move does not trigger a new geocode.
 */
package com.daltevel.ui.frag;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.SuggestionCity;
import com.google.android.material.snackbar.Snackbar;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.PoiSearchAdapter;
import com.daltevel.base.BaseFragment;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.MapSettings;
import com.daltevel.cache.PoiSearcher;
import com.daltevel.databinding.FragmentPoiSelecteBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.ui.activity.SelectPoiActivity;
import com.daltevel.utils.DisplayUtils;
import com.daltevel.view.LoadMoreListView;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.List;

/**
 * Acts as its own listener for the search box, the result list, the map events and the PoiSearcher
 * callbacks, so all of those results arrive in the methods below on this one instance.
 */
public class MapSelectPoiFragment extends BaseFragment<FragmentPoiSelecteBinding> implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener, PoiSearchAdapter.OnSelectPoiListener, PoiSearchView,
        LoadMoreListView.OnLoadMoreListener {

    private AMap map;
    private PoiSearcher poiSearcher;
    /**
     * Stays true until the first usable fix has moved the camera, including after callbacks that
     * had no fix.
     */
    private boolean firstLocate = true;
    /**
     * Set by locateMe and cleared only after a usable fix has recentred the camera.
     */
    private boolean locateRequested = false;
    private MyLocationStyle locationStyle;
    private PoiSearchAdapter adapter;
    /**
     * When true, onCameraChangeFinish skips reverse geocoding. It is set by a list item click or
     * by the setter, and cleared by any touch on the map.
     */
    private boolean skipCameraQuery = false;
    /**
     * One-based page for the next searchPoi. A new keyword resets it to 1 and onLoadMore
     * increments it. showResults reads it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Latest list from setSearchResult, read by onShowData.
     */
    private List<PoiBean> poiList;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public MapSelectPoiFragment setSkipCameraQuery(boolean skipCameraQuery) {
        this.skipCameraQuery = skipCameraQuery;
        return this;
    }

    public static MapSelectPoiFragment newInstance() {
        return new MapSelectPoiFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewBinding.mapView != null) {
            viewBinding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The MapView gets onCreate with the saved state after inflation; initView has already
        // called getMap on it.
        viewBinding.mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected void initView() {
        initMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.fabAction.setOnClickListener(this);
        viewBinding.ivCompass.setOnClickListener(this);
        viewBinding.getRoot().findViewById(R.id.btn_zoom_in).setOnClickListener(this);
        viewBinding.getRoot().findViewById(R.id.btn_zoom_out).setOnClickListener(this);
        viewBinding.editSearch.setOnEditorActionListener(this);
        viewBinding.editSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
    }

    private void initMap() {
        map = viewBinding.mapView.getMap();
        poiSearcher = new PoiSearcher(getActivity());
        map.setOnMarkerClickListener(this);
        map.setOnMapLoadedListener(this);
        map.setOnCameraChangeListener(this);
        map.setMyLocationEnabled(true);
        map.showIndoorMap(true);
        map.setOnMyLocationChangeListener(this);
        // Any touch clears skipCameraQuery, so a user pan after picking a list item triggers
        // reverse geocoding again.
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                skipCameraQuery = false;
            }
        });
        // The built-in location button is hidden, so recentring happens only through locateMe or
        // the first fix.
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    private void searchPoi() {
        String keyword = viewBinding.editSearch.getText().toString().trim();
        // Input made only of whitespace trims to empty and sends no request.
        if (TextUtils.isEmpty(keyword)) return;
        // The city comes from the shared MyApplication.myLocation. The current page is passed so
        // the searcher fetches that page.
        poiSearcher.searchPoi(keyword, MyApplication.myLocation.getCity(), page, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poi_selecte;
    }


    @Override
    public void onResume() {
        // onPause switched the location layer off, so it is turned back on here. Settings are
        // reapplied in case they changed while the screen was away.
        viewBinding.mapView.onResume();
        map.setMyLocationEnabled(true);
        applyMapSettings();
        super.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        // Stops location updates while the fragment is not in the foreground.
        map.setMyLocationEnabled(false);
        super.onPause();
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cityInfoList) {

    }

    @Override
    public void setSearchResult(List<PoiBean> dataList) {
        // Only stores the list; nothing is drawn until onShowData.
        poiList = dataList;
    }

    @Override
    public void onShowData(String type) {
        // "search" renders the stored list, and "change" hands the whole list to the activity with
        // index 0. Any other type is ignored.
        if ("search".equals(type)) {
            showResults(poiList);
        } else if ("change".equals(type)) {
            ((SelectPoiActivity) getActivity()).setPoiList(0, poiList);
        }
    }

    public void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        // Location refresh interval is 30000 ms (30 s). The no-centre type keeps the dot from
        // dragging the camera, so only moveToPoi moves it.
        locationStyle.interval(30000L);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_location_marker));
        map.setMyLocationStyle(locationStyle);

    }

    /**
     * If the style already exists, the camera recentres at once on the last stored location, and
     * locateRequested stays true so the next fix recentres again. Before the map has loaded, the
     * style is only installed, and the first fix handled in onMyLocationChange moves the camera.
     */
    public void locateMe() {
        locateRequested = true;
        if (locationStyle != null) {
            moveToPoi(MyApplication.myLocation);
        } else {
            initLocationStyle();
        }
    }

    @Override
    public void onMapLoaded() {
        // Order on load: apply settings, zoom to 17, and only then install the location style, so
        // location display starts on a ready map.
        applyMapSettings();
        moveToDefaultZoom();
        initLocationStyle();
    }

    private void applyMapSettings() {
        map.getUiSettings().setScaleControlsEnabled(MapSettings.isScaleControlsEnabled());
        map.getUiSettings().setZoomGesturesEnabled(MapSettings.isZoomGesturesEnabled());
        map.getUiSettings().setTiltGesturesEnabled(MapSettings.isTiltGesturesEnabled());
        map.getUiSettings().setRotateGesturesEnabled(MapSettings.isRotateGesturesEnabled());
        map.setTrafficEnabled(MapSettings.isTrafficEnabled());

        // The built-in zoom controls stay off; the layout's own btn_zoom_in and btn_zoom_out
        // buttons are handled in onClick.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setIndoorSwitchEnabled(false);
        // A stored type of 2 selects night mode; every other value falls back to normal.
        if (MapSettings.getMapType() == 2) {
            map.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            map.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        map.getUiSettings().setLogoLeftMargin(DisplayUtils.dp2px(getActivity(), 25f));
        map.getUiSettings().setLogoBottomMargin(DisplayUtils.dp2px(getActivity(), -16f));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (MapSettings.isControlsOnRight()) {
            params.rightMargin = DisplayUtils.dp2px(getActivity(), 10f);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            params.leftMargin = DisplayUtils.dp2px(getActivity(), 10f);
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

    private void moveToDefaultZoom() {
        // Changes only the zoom level and keeps the current centre.
        float defaultZoom = 17f;
        map.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
    }

    /**
     * 按钮单击事件回调函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location: {
                locateMe();
            }
            break;

            case R.id.btn_zoom_in: {
                // Animates only while below the maximum zoom, so tapping at the limit does
                // nothing.
                if (map.getMaxZoomLevel() > map.getCameraPosition().zoom)
                    map.animateCamera(CameraUpdateFactory.zoomIn());
            }
            break;

            case R.id.btn_zoom_out: {
                if (map.getMinZoomLevel() < map.getCameraPosition().zoom)
                    map.animateCamera(CameraUpdateFactory.zoomOut());
            }
            break;

            case R.id.image_compass: {
                // Turns the map back to north only when it is rotated.
                if (map.getCameraPosition().bearing != 0)
                    map.animateCamera(CameraUpdateFactory.changeBearing(0));
            }
            break;

            case R.id.ivBack:
                requireActivity().finish();
                break;

            case R.id.tvSearch:
                // The button always restarts the search from page 1.
                PublicUtil.openKeyboard(viewBinding.editSearch, requireActivity());
                page = 1;
                searchPoi();
                break;

            default:
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location == null) return;
        if (viewBinding.mapView == null) return;

        // A coordinate of 0.0 or Double.MIN_VALUE is treated as no fix.
        boolean noFix = location.getLatitude() == 0.0 || location.getLongitude() == 0.0
                || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE;
        // A usable fix overwrites only latitude, longitude and name in the shared location. The
        // city field read by searchPoi is left as it is.
        if (!noFix) {
            MyApplication.myLocation.setLongitude(location.getLongitude());
            MyApplication.myLocation.setLatitude(location.getLatitude());
            MyApplication.myLocation.setName("我的位置");
        }

        if (firstLocate || locateRequested) {
            // Both flags stay set after no fix, so the next fix tries again.
            if (noFix) {
                onMessage("无法获取到位置信息，请连接网络后再试");
                return;
            }
            // Example: on the first callback with a usable fix, the camera recentres, the
            // coordinates are persisted in AppStore and both flags clear. After that, callbacks
            // only update myLocation.
            moveToPoi(MyApplication.myLocation);
            AppStore.setLatitude(location.getLatitude());
            AppStore.setLongitude(location.getLongitude());
            locateRequested = false;
            firstLocate = false;

        }
    }

    private void showResults(List<PoiBean> list) {
        // If the box has been emptied by the time results arrive, they are dropped, so a late
        // reply still shows an empty list.
        if (viewBinding.editSearch.getText().toString().isEmpty()) list.clear();
        //数据不满20说明是最后一页
        if (list.size() < 20) viewBinding.listResult.setCanLoad(false);
        else viewBinding.listResult.setCanLoad(true);
        if (adapter == null) {
            // The first result set creates the adapter whatever the page is. After that, page 1
            // replaces the data and scrolls to the top, and later pages append.
            adapter = new PoiSearchAdapter(getActivity(), list, true, null);
            adapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(adapter);
        } else {
            if (1 == page) {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < page) {
                adapter.addData(list);
                adapter.notifyDataSetChanged();
            }
        }
        // Drives both this fragment's views and the activity's showView from whether the adapter
        // holds any rows.
        if (adapter.getCount() > 0) {
            setListVisible(true);
            ((SelectPoiActivity) requireActivity()).showView(false);
        } else {
            setListVisible(false);
            ((SelectPoiActivity) requireActivity()).showView(true);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // At bearing 0 the compass is hidden. Otherwise it is counter-rotated, e.g. bearing 90
        // gives a rotation of 270.
        if (0 == cameraPosition.bearing) {
            viewBinding.ivCompass.setVisibility(View.GONE);
        } else {
            if (viewBinding.ivCompass.getVisibility() == View.GONE)
                viewBinding.ivCompass.setVisibility(View.VISIBLE);
            viewBinding.ivCompass.setRotation(360 - cameraPosition.bearing);
        }
        // The reply to this geocode comes back through the same PoiSearchView callbacks on this
        // fragment.
        if (!skipCameraQuery) {
            poiSearcher.reverseGeocode(cameraPosition.target.latitude, cameraPosition.target.longitude, 1, true, this);
        }
    }

    @Override
    public void onMessage(String message) {
        // Also clears any progress indicator. onMyLocationChange uses this method for its no-fix
        // message.
        hideProgress();
        Snackbar.make(viewBinding.fabAction, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setPoiEnd(PoiBean poiEnd) {
    }

    /**
     * 搜索变化时，更新列表
     */
    @Override
    public void afterTextChanged(Editable text) {
        // Clearing the text hides the list and sends no request. Any other edit restarts the
        // search at page 1, so a request goes out on each keystroke.
        if (text.toString().length() == 0) {
            setListVisible(false);
        } else {
            if (poiSearcher != null) {
                page = 1;
                searchPoi();
            }
        }
    }

    public void setListVisible(boolean visible) {
        // true hides the FAB, shows llHistory and searchTopContainer and hides tvEmpty; false
        // reverses each of these.
        if (visible) {
            viewBinding.fabAction.hide();
        } else {
            viewBinding.fabAction.show();
        }
        viewBinding.llHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewBinding.tvEmpty.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewBinding.searchTopContainer.setVisibility(!visible? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // The Done action or the Enter key only hides the keyboard and consumes the event, since
        // the text watcher has already searched.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            DisplayUtils.hideKeyboard(viewBinding.editSearch, getActivity());
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.list_result == parent.getId()) {
            // Positions not backed by adapter data are ignored, but the keyboard is still hidden.
            if (position < adapter.getCount()) {
                PoiBean poi = adapter.getData().get(position);
                // Set before the move so the resulting camera stop does not reverse-geocode. The
                // activity then gets the chosen index together with the full list.
                skipCameraQuery = true;
                moveToPoi(poi);
                ((SelectPoiActivity)getActivity()).setPoiList(position, adapter.getData());
            }
            DisplayUtils.hideKeyboard(viewBinding.editSearch, requireActivity());
        }
    }

    /**
     * 移动到
     */
    public void moveToPoi(PoiBean poi) {
        // A null POI is ignored. The move changes only the centre and keeps the zoom.
        if (poi != null)
            map.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(poi.getLatitude(), poi.getLongitude())));
    }

    @Override
    public void onLoadMore() {
        // Any page after the first is appended by showResults.
        page++;
        searchPoi();
    }

    @Override
    public void onDestroyView() {
        // Location is turned off and the map view destroyed before the view hierarchy goes away in
        // super.
        if (null != map) {
            map.setMyLocationEnabled(false);
        }
        if (viewBinding.mapView != null)
            viewBinding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PoiBean poi = new PoiBean()
                .setLatitude(marker.getPosition().latitude)
                .setLongitude(marker.getPosition().longitude);
        moveToPoi(poi);
        // Returning false lets the map also run its default marker click handling after the
        // recentre.
        return false;
    }

}

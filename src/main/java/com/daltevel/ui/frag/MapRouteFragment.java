/*
 * Each time the view is created or updateArguments arrives, plan reads start, end and mode from
 * the arguments, clears the previous lines, markers and steps, and starts one request. Drive, walk
 * and ride go to the shared AMapNavi engine, whose answer reaches naviListener and then
 * showNaviPath. Bus goes to RouteSearch and comes back in onBusRouteSearched. Both end in
 * showRoute, which draws the line and fills the summary and step list, or else in showFailure. The
 * map view must follow the lifecycle: onCreate in initView, resume and pause here, and onDestroy
 * only through release.
 */
package com.daltevel.ui.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.RouteDetailsAdapter;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentMapRouteBinding;
import com.daltevel.model.BusRouteModel;
import com.daltevel.model.BusStepModel;
import com.daltevel.model.BusType;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.activity.MyRouteActivity;
import com.daltevel.ui.activity.amaproute.NaviListenerImpl;
import com.daltevel.ui.activity.amaproute.RideRouteActivity;
import com.daltevel.ui.activity.amaproute.WalkRouteActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Route overlay that BaseActivity.routeLine shows over the screen, with the arguments "start",
 * "end" (PoiBean) and "type" (NavigationType). It plans the route (drive, walk and ride with
 * AMapNavi, bus with the bus route search), draws it, shows its length, time and steps, and
 * opens navigation: drive through the navigation page MyRouteActivity, walk and ride on their
 * screens. A bus route has no navigation.
 */
public class MapRouteFragment extends BaseFragment<FragmentMapRouteBinding> {

    private AMap aMap;
    private AMapNavi aMapNavi;
    private RouteSearch routeSearch;
    private RouteDetailsAdapter detailsAdapter;
    /**
     * The adapter wraps this list object itself, so the list is cleared and refilled in place and
     * a notifyDataSetChanged call shows the change.
     */
    private final List<String> steps = new ArrayList<>();
    /**
     * Kept so plan can remove exactly what the last route drew, and leave any other map overlays
     * alone.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private PoiBean start;
    private PoiBean end;
    private NavigationType type;
    /**
     * True once the current aMapNavi has reported init success; reset to false whenever a
     * different engine instance is taken.
     */
    private boolean naviReady;
    /**
     * Set while this fragment waits for its own AMapNavi route. The navigation screens share the
     * engine, and their results are not for the overlay.
     */
    private boolean waitingNavi;

    /**
     * Listens on the shared engine. Each handler acts only while waitingNavi is set, and clears
     * it, so one request draws at most one route.
     */
    private final NaviListenerImpl naviListener = new NaviListenerImpl() {
        @Override
        public void onInitNaviSuccess() {
            // An init that arrives after plan has already asked is the point where the pending
            // calculation starts.
            naviReady = true;
            if (waitingNavi) {
                calculateNavi();
            }
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            // The result object is not read; the path comes from the engine's current navi path.
            if (waitingNavi) {
                waitingNavi = false;
                showNaviPath(aMapNavi.getNaviPath());
            }
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
            super.onCalculateRouteFailure(result);
            if (waitingNavi) {
                waitingNavi = false;
                showFailure(result.getErrorDescription());
            }
        }
    };

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initView() {
        // Created with null state, so the map is never restored from a saved state.
        viewBinding.mapView.onCreate(null);
        aMap = viewBinding.mapView.getMap();
        detailsAdapter = new RouteDetailsAdapter(getActivity(), steps);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.recyclerView.setAdapter(detailsAdapter);
        viewBinding.btnNavigation.setOnClickListener(v -> startNavigation());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is kept between adds and initView runs once, so each add plans here.
        plan();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    /**
     * Takes the arguments of a later routeLine call on the reused fragment. A shown fragment plans
     * the new route at once; a removed one plans it when it is added again.
     */
    public void updateArguments(Bundle args) {
        // putAll merges into the existing bundle, so keys missing from args keep their old values;
        // a fragment with no arguments ignores args.
        if (getArguments() != null) {
            getArguments().putAll(args);
        }
        // Both the added state and the view are needed, because plan writes to viewBinding.
        if (isAdded() && getView() != null) {
            plan();
        }
    }

    /**
     * Called from the host's onDestroy.
     */
    public void release() {
        // Removes only this fragment's listener from the shared engine; the engine itself is not
        // destroyed here.
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(naviListener);
        }
        if (routeSearch != null) {
            // Clearing the search listener means a late bus answer no longer reaches this
            // fragment.
            routeSearch.setRouteSearchListener(null);
        }
        if (viewBinding != null) {
            viewBinding.mapView.onDestroy();
        }
    }

    private void plan() {
        start = getArguments().getParcelable("start");
        end = getArguments().getParcelable("end");
        type = (NavigationType) getArguments().getSerializable("type");
        // Cleared first, so a bus plan or a plan missing a point ignores any navi answer still on
        // its way.
        waitingNavi = false;
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        markers.clear();
        steps.clear();
        detailsAdapter.notifyDataSetChanged();
        viewBinding.tvTime.setText("");
        // Bus routes have no navigation, so the button is hidden for BUS even before the points
        // are checked.
        viewBinding.btnNavigation.setVisibility(type == NavigationType.BUS ? View.GONE : View.VISIBLE);
        // With a point missing no request is made, and startNavigation also returns early.
        if (start == null || end == null) {
            viewBinding.tvDistance.setText("请选择起点和终点");
            return;
        }
        viewBinding.tvDistance.setText("正在规划路线…");
        if (type == NavigationType.BUS) {
            searchBus();
            return;
        }
        waitingNavi = true;
        // The engine may have been destroyed and made anew since the last plan; a new one reports
        // init success to the listener added to it.
        AMapNavi navi = AMapNavi.getInstance(requireContext().getApplicationContext());
        // An identity check detects a new engine. The listener is added only then, so it is never
        // registered twice on the same instance.
        if (navi != aMapNavi) {
            aMapNavi = navi;
            naviReady = false;
            aMapNavi.addAMapNaviListener(naviListener);
        }
        // If the engine is not ready yet, onInitNaviSuccess starts calculateNavi later, because
        // waitingNavi is already set.
        if (naviReady) {
            calculateNavi();
        }
    }

    private void calculateNavi() {
        NaviLatLng from = new NaviLatLng(start.getLatitude(), start.getLongitude());
        NaviLatLng to = new NaviLatLng(end.getLatitude(), end.getLongitude());
        if (type == NavigationType.WALK) {
            aMapNavi.calculateWalkRoute(from, to);
        } else if (type == NavigationType.BIKE) {
            aMapNavi.calculateRideRoute(from, to);
        } else {
            // 10: the strategy the navigation page is given (avoid congestion, several routes).
            aMapNavi.calculateDriveRoute(Collections.singletonList(from), Collections.singletonList(to), null, 10);
        }
    }

    private void showNaviPath(AMapNaviPath path) {
        // Converts the engine's coordinates to map points in path order, so the first and last
        // points become the start and end markers.
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : path.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        String mode = type == NavigationType.WALK ? "步行" : type == NavigationType.BIKE ? "骑行" : "驾车";
        // Three fixed steps: departure, mode with length and time, and arrival. For example, 2340
        // m and 1700 s read as 2.3 km and about 28 minutes.
        steps.add("从 <b>" + start.getName() + "</b> 出发");
        steps.add(mode + " <b>" + length(path.getAllLength()) + "</b>，约" + time(path.getAllTime()));
        steps.add("到达 <b>" + end.getName() + "</b>");
        showRoute(points, path.getAllLength(), path.getAllTime());
    }

    private void searchBus() {
        try {
            // One RouteSearch is reused; its listener is set again on every search, so release can
            // clear it later.
            if (routeSearch == null) {
                routeSearch = new RouteSearch(requireContext());
            }
            routeSearch.setRouteSearchListener(this::onBusRouteSearched);
            // When the start point carries no city, the city of MyApplication.myLocation is used.
            String city = start.getCity() != null ? start.getCity() : MyApplication.myLocation.getCity();
            routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(
                    new LatLonPoint(start.getLatitude(), start.getLongitude()),
                    new LatLonPoint(end.getLatitude(), end.getLongitude())), RouteSearch.BUS_DEFAULT, city, 0));
        } catch (AMapException e) {
            // A failure to create or send the query is reported the same way as a failed answer.
            showFailure(e.getMessage());
        }
    }

    private void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // An answer with a success code but no paths also counts as no bus plan.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths().isEmpty()) {
            showFailure("没有找到公交方案");
            return;
        }
        // The fastest plan: its lines, its walks and rides as steps, and a summary on top.
        BusPath path = result.getPaths().get(0);
        List<LatLng> points = new ArrayList<>();
        // The line runs from the start point through each bus line's own geometry to the end
        // point. Walking legs add no geometry, so the drawing joins consecutive stations with
        // straight segments.
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        List<BusRouteModel> routes = new ArrayList<>();
        int stationNum = 0;
        for (BusStep step : path.getSteps()) {
            List<RouteBusLineItem> lines = step.getBusLines();
            // Walks of zero length are skipped. A walk with no line after it is the last leg, so
            // its step ends at the destination.
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                steps.add("步行 <b>" + length(Math.round(step.getWalk().getDistance())) + "</b> "
                        + (lines.isEmpty() ? "到达 <b>" + end.getName() + "</b>"
                        : "到 <b>" + lines.get(0).getDepartureBusStation().getBusStationName() + "</b>"));
            }
            for (RouteBusLineItem line : lines) {
                BusRouteModel route = new BusRouteModel().setRouteName(line.getBusLineName())
                        .setBusType(line.getBusLineType().contains("地铁") ? BusType.subway : BusType.busway);
                routes.add(route);
                // The passed stations plus one counts the stop where the rider gets off; for
                // example, 5 passed stations make 6. The sum over all lines gives the summary's
                // station count.
                stationNum += line.getPassStationNum() + 1;
                steps.add("乘坐 <b>" + route.getRouteName() + "</b>，" + (line.getPassStationNum() + 1) + "站后在 <b>"
                        + line.getArrivalBusStation().getBusStationName() + "</b> 下车");
                for (LatLonPoint point : line.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
        // %.0f rounds the fare to whole units, for example 3.5 to ¥4. The float distance is
        // rounded to whole metres before formatting.
        BusStepModel summary = new BusStepModel()
                .setCost(String.format(Locale.US, "¥%.0f", path.getCost()))
                .setDistance(length(Math.round(path.getDistance())))
                .setTime(time((int) path.getDuration()))
                .setWalkDis("步行" + length(Math.round(path.getWalkDistance())))
                .setStationNum(stationNum + "站");
        StringBuilder names = new StringBuilder();
        for (BusRouteModel route : routes) {
            // Joins the line names with arrows and puts the bus prefix only before non-subway
            // names.
            names.append(names.length() > 0 ? " → " : "").append(route.getBusType() == BusType.subway ? "" : "公交")
                    .append(route.getRouteName());
        }
        // Inserted at index 0 after the walk and ride steps have been added, so the summary heads
        // the list.
        steps.add(0, "<b>" + names + "</b>  " + summary.getStationNum() + " · " + summary.getCost() + " · " + summary.getWalkDis());
        // The bus distance is a float and the duration a long, so both are narrowed to the ints
        // that showRoute takes.
        showRoute(points, Math.round(path.getDistance()), (int) path.getDuration());
    }

    private void showRoute(List<LatLng> points, int metres, int seconds) {
        // Kept in polylines, like the two markers, so the next plan removes them from the map.
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(0xFF2F7CF6)));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).title(start.getName())));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title(end.getName())));
        LatLng first = points.get(0);
        LatLng last = points.get(points.size() - 1);
        // Centres on the midpoint of the first and last points at zoom 12, without fitting the
        // line's bounds; for example, latitudes 30.0 and 30.2 centre at 30.1.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((first.latitude + last.latitude) / 2,
                (first.longitude + last.longitude) / 2), 12));
        viewBinding.tvDistance.setText("全程" + length(metres));
        viewBinding.tvTime.setText("约" + time(seconds));
        detailsAdapter.notifyDataSetChanged();
    }

    private void showFailure(String message) {
        viewBinding.tvDistance.setText("路线规划失败");
        onMessage(message);
    }

    private void startNavigation() {
        // Nothing to navigate until plan has both points.
        if (start == null || end == null) {
            return;
        }
        NaviLatLng from = new NaviLatLng(start.getLatitude(), start.getLongitude());
        NaviLatLng to = new NaviLatLng(end.getLatitude(), end.getLongitude());
        if (type == NavigationType.WALK) {
            WalkRouteActivity.startIntent(requireActivity(), from, to);
        } else if (type == NavigationType.BIKE) {
            RideRouteActivity.startIntent(requireActivity(), from, to);
        } else {
            // Drive navigation goes through the navigation page, whose start is behind the trial /
            // VIP check of MyRouteActivity.
            AmapNaviParams params = new AmapNaviParams(
                    new Poi(start.getName(), new LatLng(start.getLatitude(), start.getLongitude()), ""), null,
                    new Poi(end.getName(), new LatLng(end.getLatitude(), end.getLongitude()), ""), AmapNaviType.DRIVER);
            AmapNaviPage.getInstance().showRouteActivity(requireActivity(), params, null, MyRouteActivity.class);
        }
    }

    private static String length(int metres) {
        // Below 1000 m whole metres, otherwise kilometres with one decimal: 850 gives 850米 and
        // 12345 gives 12.3公里. Locale.US keeps the decimal point a dot.
        return metres < 1000 ? metres + "米" : String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }

    private static String time(int seconds) {
        // Rounds to the nearest minute, with a minimum of one: 20 s gives 1 minute, and 3725 s
        // gives 62 minutes, shown as 1 hour 2 minutes.
        int minutes = Math.max(1, Math.round(seconds / 60f));
        return minutes < 60 ? minutes + "分钟" : (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }
}

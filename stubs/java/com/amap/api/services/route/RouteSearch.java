// Stand-in for the AMap search SDK's RouteSearch, here only its bus route search, planned from the
// stations of the stand-in's place data (PlaceStore) instead of AMap's servers: a 地铁站 or 公交车站
// place names its lines in its address ("地铁1号线;地铁2号线"). A route walks from the start to a
// station within walking reach, rides one line of the same city to another station of it within
// walking reach of the end, passing the stations of that line that lie along the way, and walks on
// to the end. Straight lines between stations; walking 4.5 km/h, subway 35 km/h, bus 15 km/h;
// fares by distance as in Beijing. The best route of each line comes back, fastest first, to the
// listener on the main thread with 1000; a query without both points gets 1901 and no result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouteSearch {

    public static final int BUS_DEFAULT = 0;

    /** Metres one walks at most to or from a station. */
    static final double MAX_WALK = 2000;
    /** A station counts as passed when it lies this close to the straight ride. */
    static final double MAX_OFF_LINE = 800;
    static final float WALK_SPEED = 4.5f / 3.6f;
    static final float SUBWAY_SPEED = 35 / 3.6f;
    static final float BUS_SPEED = 15 / 3.6f;

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode: BUS_DEFAULT; city: the start's city; nightFlag: 1 for night buses. The stand-in
         * finds stations near the points, so it needs neither city nor flag. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("no context", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final BusRouteResult result;
        final int code;
        // This stub plans the route right here on the caller's thread and only posts the callback,
        // unlike the SDK, which searches off the calling thread.
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = new BusRouteResult(plan(query.fromAndTo.from, query.fromAndTo.to));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onBusRouteSearched(result, code);
            }
        });
    }

    private static List<BusPath> plan(LatLonPoint from, LatLonPoint to) {
        // The stations of each line, by city and line name.
        Map<String, List<PlaceStore.Place>> lines = new LinkedHashMap<>();
        for (PlaceStore.Place place : PlaceStore.all()) {
            if (place.typeDes.contains("地铁站") || place.typeDes.contains("公交车站")) {
                for (String line : place.address.split(";")) {
                    if (!line.isEmpty()) {
                        lines.computeIfAbsent(place.city + ";" + line, k -> new ArrayList<>()).add(place);
                    }
                }
            }
        }
        List<BusPath> paths = new ArrayList<>();
        for (Map.Entry<String, List<PlaceStore.Place>> line : lines.entrySet()) {
            String name = line.getKey().substring(line.getKey().indexOf(';') + 1);
            boolean subway = name.startsWith("地铁");
            BusPath best = null;
            for (PlaceStore.Place board : line.getValue()) {
                double walkIn = board.distanceTo(from.getLatitude(), from.getLongitude());
                if (walkIn > MAX_WALK) {
                    continue;
                }
                for (PlaceStore.Place alight : line.getValue()) {
                    double walkOut = alight.distanceTo(to.getLatitude(), to.getLongitude());
                    if (alight == board || walkOut > MAX_WALK) {
                        continue;
                    }
                    BusPath path = path(name, subway, line.getValue(), board, alight, walkIn, walkOut);
                    if (best == null || path.getDuration() < best.getDuration()) {
                        best = path;
                    }
                }
            }
            if (best != null) {
                paths.add(best);
            }
        }
        Collections.sort(paths, Comparator.comparingLong(BusPath::getDuration));
        return paths;
    }

    private static BusPath path(String name, boolean subway, List<PlaceStore.Place> stations,
                                PlaceStore.Place board, PlaceStore.Place alight, double walkIn, double walkOut) {
        // Stations along the ride, in riding order: those projecting inside the ride and near it.
        double[] a = xy(alight, board);
        List<PlaceStore.Place> ride = new ArrayList<>();
        for (PlaceStore.Place s : stations) {
            double t = along(s, board, a);
            double[] p = xy(s, board);
            if (s != board && s != alight && t > 0 && t < 1
                    && Math.hypot(p[0] - t * a[0], p[1] - t * a[1]) <= MAX_OFF_LINE) {
                ride.add(s);
            }
        }
        Collections.sort(ride, Comparator.comparingDouble(s -> along(s, board, a)));
        int passed = ride.size();
        ride.add(0, board);
        ride.add(alight);
        List<LatLonPoint> polyline = new ArrayList<>();
        double rideLength = 0;
        for (int i = 0; i < ride.size(); i++) {
            PlaceStore.Place s = ride.get(i);
            polyline.add(new LatLonPoint(s.latitude, s.longitude));
            if (i > 0) {
                rideLength += s.distanceTo(ride.get(i - 1).latitude, ride.get(i - 1).longitude);
            }
        }
        float rideTime = (float) (rideLength / (subway ? SUBWAY_SPEED : BUS_SPEED));
        RouteBusLineItem item = new RouteBusLineItem(name, subway ? "地铁线路" : "普通公交",
                station(board), station(alight), passed, (float) rideLength, rideTime, polyline);
        RouteBusWalkItem in = new RouteBusWalkItem((float) walkIn, Math.round(walkIn / WALK_SPEED));
        RouteBusWalkItem out = new RouteBusWalkItem((float) walkOut, Math.round(walkOut / WALK_SPEED));
        List<BusStep> steps = Arrays.asList(new BusStep(in, Collections.singletonList(item)),
                new BusStep(out, Collections.emptyList()));
        return new BusPath(fare(subway, rideLength), (float) (walkIn + rideLength + walkOut),
                in.getDuration() + Math.round(rideTime) + out.getDuration(), (float) (walkIn + walkOut), steps);
    }

    /** Beijing: subway 3 yuan to 6 km, 4 to 12, 5 to 22, 6 to 32, then 1 more per 20 km; bus 2 yuan to 10 km, then 1 more per 5 km. */
    private static float fare(boolean subway, double metres) {
        double km = metres / 1000;
        if (!subway) {
            return km <= 10 ? 2 : 2 + (float) Math.ceil((km - 10) / 5);
        }
        if (km <= 6) {
            return 3;
        } else if (km <= 12) {
            return 4;
        } else if (km <= 22) {
            return 5;
        } else if (km <= 32) {
            return 6;
        }
        return 6 + (float) Math.ceil((km - 32) / 20);
    }

    private static BusStationItem station(PlaceStore.Place place) {
        // "天安门东(地铁站)" is the station 天安门东.
        return new BusStationItem(place.name.replaceAll("\\(.*\\)$", ""), new LatLonPoint(place.latitude, place.longitude));
    }

    /** Where s projects onto the ride from board to a (0 at board, 1 at a). */
    private static double along(PlaceStore.Place s, PlaceStore.Place board, double[] a) {
        double[] p = xy(s, board);
        return (p[0] * a[0] + p[1] * a[1]) / (a[0] * a[0] + a[1] * a[1]);
    }

    /** Metres east and north of origin. */
    private static double[] xy(PlaceStore.Place p, PlaceStore.Place origin) {
        double north = (p.latitude - origin.latitude) * 111320;
        double east = (p.longitude - origin.longitude) * 111320 * Math.cos(Math.toRadians(origin.latitude));
        return new double[]{east, north};
    }
}

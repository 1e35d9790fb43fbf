// Stand-in for the AMap navigation SDK's AmapNaviParams: what the route page opened by
// AmapNaviPage plans (start, way points, end, type) and its settings. It travels to the page as
// an Intent extra (AmapNaviPage.EXTRA_NAVI_PARAMS).
package com.amap.api.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class AmapNaviParams implements Parcelable {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private boolean useInnerVoice;
    private boolean trafficEnabled;
    private boolean multipleRouteNaviMode;
    private boolean secondActionVisible;
    private boolean showCrossImage;
    private int routeStrategy;
    private boolean showRouteStrategyPreferenceView;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.ways = ways == null ? new ArrayList<>() : new ArrayList<>(ways);
        this.end = end;
        this.naviType = naviType;
    }

    public Poi getStart() {
        return start;
    }

    public Poi getEnd() {
        return end;
    }

    /**
     * Of these settings only multipleRouteNaviMode is read by this stub's route page; the rest are
     * only stored and parcelled, unlike AMap's page, which applies them.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        this.multipleRouteNaviMode = multipleRouteNaviMode;
    }

    public boolean isMultipleRouteNaviMode() {
        return multipleRouteNaviMode;
    }

    public void setSecondActionVisible(boolean secondActionVisible) {
        this.secondActionVisible = secondActionVisible;
    }

    public void setShowCrossImage(boolean showCrossImage) {
        this.showCrossImage = showCrossImage;
    }

    public void setRouteStrategy(int routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
        this.showRouteStrategyPreferenceView = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(start, flags);
        dest.writeTypedList(ways);
        dest.writeParcelable(end, flags);
        dest.writeString(naviType == null ? null : naviType.name());
        dest.writeBooleanArray(new boolean[]{useInnerVoice, trafficEnabled, multipleRouteNaviMode,
                secondActionVisible, showCrossImage, showRouteStrategyPreferenceView});
        dest.writeInt(routeStrategy);
    }

    public static final Creator<AmapNaviParams> CREATOR = new Creator<AmapNaviParams>() {
        @Override
        public AmapNaviParams createFromParcel(Parcel in) {
            Poi start = in.readParcelable(Poi.class.getClassLoader());
            List<Poi> ways = in.createTypedArrayList(Poi.CREATOR);
            Poi end = in.readParcelable(Poi.class.getClassLoader());
            String type = in.readString();
            AmapNaviParams params = new AmapNaviParams(start, ways, end, type == null ? null : AmapNaviType.valueOf(type));
            boolean[] flags = new boolean[6];
            in.readBooleanArray(flags);
            params.useInnerVoice = flags[0];
            params.trafficEnabled = flags[1];
            params.multipleRouteNaviMode = flags[2];
            params.secondActionVisible = flags[3];
            params.showCrossImage = flags[4];
            params.showRouteStrategyPreferenceView = flags[5];
            params.routeStrategy = in.readInt();
            return params;
        }

        @Override
        public AmapNaviParams[] newArray(int size) {
            return new AmapNaviParams[size];
        }
    };
}

/*
 * Renders search-result rows for a list of PoiBean items. Each row shows the name, the address,
 * the straight-line distance from MyApplication.currentLocation and an llDelete button. Station
 * items split their address into several tags. Bus and subway line items show no distance and no
 * button. Whether selectedPoi is null picks the distance format. A click on the button passes the
 * row's PoiBean to the listener, if one is set.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.base.DataListAdapter;
import com.daltevel.model.PoiBean;
import com.daltevel.model.TypePoi;
import com.daltevel.view.WarpLinearLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class PoiSearchAdapter extends DataListAdapter<PoiBean> {
    /**
     * Fixed at construction. It decides whether non-line rows show llDelete.
     */
    private boolean showDelete;
    /**
     * Only its nullness is read. When it is non-null, the distance is shown in square brackets.
     */
    private PoiBean selectedPoi;
    /**
     * May stay null. notifyPoiEnd then does nothing on a click.
     */
    private OnSelectPoiListener listener;

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    public interface OnSelectPoiListener {
        void setPoiEnd(PoiBean poiBean);
    }

    public PoiSearchAdapter(Context context, List<PoiBean> items, boolean showDelete, PoiBean selectedPoi) {
        super(context, items);
        this.showDelete = showDelete;
        this.selectedPoi = selectedPoi;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is passed in. Otherwise the recycled
        // views are refilled below.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_result, parent, false);
        }
        WarpLinearLayout ll = (WarpLinearLayout) DataListAdapter.ViewHolder.get(convertView, R.id.oneLineContainer);
        TextView name = (TextView) DataListAdapter.ViewHolder.get(convertView, R.id.text_name);
        TextView distance = (TextView) DataListAdapter.ViewHolder.get(convertView, R.id.text_info);
        LinearLayout layoutDelete = (LinearLayout) DataListAdapter.ViewHolder.get(convertView, R.id.llDelete);
        PoiBean poiBean = getItems().get(position);
        name.setText(poiBean.getName());
        // renderAddress clears the container first, so a recycled row does not keep the previous
        // item's address views.
        renderAddress(context, ll, poiBean);
        if (selectedPoi != null && (poiBean.getTypePoi() != TypePoi.BUS_LINE && poiBean.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            // The straight-line distance in metres is truncated to an int by the cast.
            int myDis = (int) AMapUtils.calculateLineDistance(new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude()), new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            distance.setVisibility(View.VISIBLE);
            // For example, 850 shows "[850米]" and 2750 shows "[2公里]", because integer division
            // drops the remainder. A distance of 0 or below hides the text.
            if (1000 > myDis && myDis > 0) {
                distance.setText("[" + myDis + "米]");
            } else if (1000 <= myDis) {
                int km = myDis / 1000;
                distance.setText("[" + km + "公里]");
            } else {
                distance.setVisibility(View.GONE);
            }
        } else if (MyApplication.currentLocation != null && (poiBean.getTypePoi() != TypePoi.BUS_LINE && poiBean.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int myDis = (int) AMapUtils.calculateLineDistance(new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude()), new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            distance.setVisibility(View.VISIBLE);
            if (1000 > myDis && myDis > 0) {
                distance.setText(myDis + "米");
            } else if (1000 <= myDis) {
                int km = myDis / 1000;
                distance.setText(km + "公里");
            } else {
                distance.setVisibility(View.GONE);
            }
        } else {
            distance.setVisibility(View.GONE);
        }


        // The click listener is set again on every bind, so a recycled row reports its current
        // item and not the one it showed before.
        if (poiBean.getTypePoi() == TypePoi.BUS_LINE || poiBean.getTypePoi() == TypePoi.SUBWAY_LINE) {
            layoutDelete.setVisibility(View.GONE);
        } else {
            layoutDelete.setOnClickListener(v -> notifyPoiEnd(poiBean, v));
            if (showDelete) {
                layoutDelete.setVisibility(View.VISIBLE);
            } else {
                layoutDelete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private void notifyPoiEnd(PoiBean poiBean, View v) {
        if (listener != null) {
            listener.setPoiEnd(poiBean);
        }
    }


    /**
     * For BUS_STATION and SUBWAY_STATION, the address is split on ';' into one white, single-line
     * tag per part, so "A;B" gives two tags. Every other type gets one plain TextView holding the
     * whole address.
     */
    private void renderAddress(Context context, ViewGroup v, PoiBean item) {
        if (item == null) {
            return;
        }
        TypePoi type = item.getTypePoi();

        v.removeAllViews();
        if (type == TypePoi.BUS_STATION || type == TypePoi.SUBWAY_STATION) {
            String[] strings = item.getAddress().split(";");
            for (int i = 0; i < strings.length; i++) {
                String tag = strings[i];
                TextView tv = new TextView(context);
                tv.setPadding(SmartUtil.dp2px(4), SmartUtil.dp2px(2), SmartUtil.dp2px(4), SmartUtil.dp2px(2));
                tv.setText(tag);
                tv.setTextSize(SmartUtil.dp2px(4));
                tv.setMaxLines(1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(context.getResources().getColor(R.color.white));
                tv.setBackground(context.getResources().getDrawable(R.drawable.blue_selector));

                v.addView(tv);
            }
        } else {
            TextView tv = new TextView(context);
            tv.setPadding(SmartUtil.dp2px(4), SmartUtil.dp2px(2), SmartUtil.dp2px(4), SmartUtil.dp2px(2));
            tv.setText(item.getAddress());
            tv.setTextSize(SmartUtil.dp2px(4));
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);
            v.addView(tv);
        }
    }
}

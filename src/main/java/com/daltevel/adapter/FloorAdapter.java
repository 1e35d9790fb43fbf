/*
 * Builds each floor row in code as a centred TextView rather than inflating a layout. The row
 * whose name equals activeFloor gets white text on blue; others get dark text on white.
 * setActiveFloor only stores the name, so the list must be refreshed for the highlight to move.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.base.DataListAdapter;

import java.util.List;

/**
 * Floor list of the active indoor building; the active floor is highlighted.
 */
public class FloorAdapter extends DataListAdapter<String> {
    private String activeFloor;
    private String poiId;

    public FloorAdapter(Context context, List<String> floorNames, String activeFloorName, String poiId) {
        super(context, floorNames);
        this.activeFloor = activeFloorName;
        this.poiId = poiId;
    }

    public void setActiveFloor(String floorName) {
        this.activeFloor = floorName;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setFloors(List<String> floorNames) {
        setItems(floorNames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String floor = getItem(position);
        // A null floor name throws here; a null activeFloor leaves every row unhighlighted.
        boolean active = floor.equals(activeFloor);
        view.setText(floor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setTextColor(context.getResources().getColor(active ? R.color.white : R.color.ad_prefix_black));
        view.setBackgroundColor(context.getResources().getColor(active ? R.color.blue : R.color.white));
        return view;
    }
}

/*
 * Backs an ExpandableListView with one group per RegionBean and one child per string in its child
 * list, using the platform's one-line list layouts. Group rows show the region name and child rows
 * the string itself; both reuse the recycled view and only replace its text.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.daltevel.model.RegionBean;

import java.util.List;

/**
 * Provinces as groups, their cities (Strings) as children.
 */
public class RegionAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Kept by reference and must be non-null, since getGroupCount calls size on it directly.
     */
    private final List<RegionBean> regions;

    public RegionAdapter(Context context, List<RegionBean> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getGroupCount() {
        return regions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> child = regions.get(groupPosition).getChild();
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return regions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null check, but with a null child list the count is 0, so the list never asks for
        // a child there.
        return regions.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions and repeat across groups: the first child of every group has id
        // 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent, regions.get(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, convertView, parent, (String) getChild(groupPosition, childPosition));
    }

    /**
     * Both platform layouts hold a TextView with id text1, so one helper fills either kind of row.
     */
    private View textRow(int layout, View convertView, ViewGroup parent, String text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

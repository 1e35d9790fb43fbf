/*
 * Backs a ListView with a list the caller keeps: getCount and getItem read it directly, and the
 * set and add methods change it without redrawing, except setItems with notify true. Subclasses
 * supply getView and use ViewHolder.get to find row children. The getData, setData and addData
 * methods are plain second names for the Items methods.
 */
package com.daltevel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items. It holds the caller's list itself, not a copy; callers
 * notify the adapter after changing it.
 */
public abstract class DataListAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> items;

    public DataListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Replaces the items and, when notify is true, refreshes the list.
     */
    public void setItems(List<T> items, boolean notify) {
        setItems(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page to the items.
     */
    public void addItems(List<T> items) {
        // A null list is first replaced by a new empty one, so the first page can be added before
        // any list was set.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Appends into the same list the caller passed in earlier, so the caller sees the new page
        // too; call notifyDataSetChanged afterwards to redraw.
        this.items.addAll(items);
    }

    public List<T> getData() {
        return getItems();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void addData(List<T> items) {
        addItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever rows shift.
        return position;
    }

    public static class ViewHolder {
        /**
         * Finds a child of a row view by id, cached in the row's tag as for recycler rows.
         */
        public static View get(View convertView, int id) {
            return BaseRecyclerAdapter.ViewHolder.getCachedView(convertView, id);
        }
    }
}

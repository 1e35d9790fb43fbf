/*
 * Renders each RouteHistoryBean in the shared item_search_history row, joining start and end names
 * with an arrow. Listeners on the name and close views are set again on every bind and capture
 * that row's bean, so a recycled row reports its current route.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.base.DataListAdapter;
import com.daltevel.model.RouteHistoryBean;

import java.util.List;

/**
 * Lists past routes as "start → end". A tap on the names reports onHistoryItemClick and the
 * remove button onRouteHistoryDelete.
 */
public class RouteHistoryAdapter extends DataListAdapter<RouteHistoryBean> {
    private HistoryListener listener;

    public interface HistoryListener {
        void onRouteHistoryDelete(RouteHistoryBean item);

        void onHistoryItemClick(RouteHistoryBean item);
    }

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> items) {
        super(context, items);
    }

    /**
     * The one listener set here receives both the delete and the item-click callbacks.
     */
    public void setOnRouteHistoryDeleteListener(HistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_history, parent, false);
        }
        TextView name = (TextView) ViewHolder.get(convertView, R.id.text_start);
        View delete = ViewHolder.get(convertView, R.id.btn_close);
        RouteHistoryBean item = getItems().get(position);
        // A null start or end name appears as the text "null", through string concatenation.
        name.setText(item.getNameStart() + " → " + item.getNameEnd());
        name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHistoryItemClick(item);
            }
        });
        // The close button is a separate view from the name, so deleting does not also count as a
        // tap on the name.
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRouteHistoryDelete(item);
            }
        });
        return convertView;
    }
}

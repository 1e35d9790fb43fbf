/*
 * Shows each saved search keyword in an item_search_history row with a close button. A view is
 * inflated only when none is offered for reuse; each bind then fills the text and replaces the
 * close button's listener. Only deletion is reported; selecting a keyword is not handled here.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.base.DataListAdapter;

import java.util.List;

/**
 * 搜索历史列表 (ListView): one row per keyword, with a delete button that reports the keyword.
 */
public class SearchHistoryAdapter extends DataListAdapter<String> {

    private OnSearchHistoryDeleteListener listener;

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String itemString);
    }

    public SearchHistoryAdapter(Context context, List<String> items) {
        super(context, items);
    }

    /**
     * The handler reads this field at tap time, so a new listener applies to rows already shown.
     */
    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_history, parent, false);
        }
        final String keyword = getItem(position);
        ((TextView) ViewHolder.get(convertView, R.id.text_start)).setText(keyword);
        // Set again on every bind, so a recycled row deletes its current keyword.
        ViewHolder.get(convertView, R.id.btn_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearchHistoryDelete(keyword);
            }
        });
        return convertView;
    }
}

/*
 * Shows search keywords, each with an icon drawn above its text, and forwards taps to an
 * ItemClickListener by position. The item at position n gets the icon at index n of iconResIds.
 * The order of keywords must therefore follow the order of icons, and the twelve icons bound how
 * many items can be bound. setOnItemClickListener returns the adapter so it can be chained after
 * construction. Items are cast to CharSequence, so each must be text.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.base.BaseRecyclerAdapter;
import com.daltevel.base.ItemClickListener;

import java.util.List;

/**
 * @Description  搜索Keyword
 */
public class SearchKeyAdapter extends BaseRecyclerAdapter {

    public SearchKeyAdapter(Context context, List items) {
        super(context, items);
    }

    public SearchKeyAdapter setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    private ItemClickListener listener;

    private int[] iconResIds = {R.mipmap.ic_restaurant_menu, R.mipmap.ic_search_see,
            R.mipmap.ic_search_hotel, R.mipmap.ic_search_hospital,
            R.mipmap.ic_search_convenience_store, R.mipmap.ic_search_mall,
            R.mipmap.ic_search_grocery_store, R.mipmap.ic_search_parking_black,
            R.mipmap.ic_search_gas_station, R.mipmap.ic_search_bus,
            R.mipmap.ic_search_subway, R.mipmap.ic_search_movies
    };

    private int[] textColorResIds = {R.color.search1, R.color.search2,
            R.color.search3, R.color.search4, R.color.search5, R.color.search6, R.color.search7,
            R.color.search8, R.color.search9, R.color.search10, R.color.search11, R.color.search12
    };


    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_key, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(ViewHolder holder, final int position) {
        // The lambda captures the bind-time position, so a tap reports the index the row had when
        // it was last bound.
        holder.getContentView().setOnClickListener(v -> notifyItemClicked(position,v));
        TextView txKey = ViewHolder.getCachedView(holder.getContentView(), R.id.text_keyword);
        txKey.setText((CharSequence) getItems().get(position));
        Drawable drawable = getContext().getResources().getDrawable(iconResIds[position]);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are first set
        // to the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txKey.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Only the position reaches the listener; the clicked view is not passed on. With no listener
     * set, the tap is ignored.
     */
    private void notifyItemClicked(int pos, View view) {
        if (listener != null) {
            listener.onItemClick(pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}

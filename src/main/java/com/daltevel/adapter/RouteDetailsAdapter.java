/*
 * Shows a list of route-step strings, each parsed as HTML into a TextView, and reports taps to an
 * optional RouteItemClickListener along with that step's text. RecyclerView's onCreateViewHolder
 * and onBindViewHolder delegate to createItemViewHolder and bindItemViewHolder. Every item must be
 * a String, or the casts at bind and click time fail.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * @Description  路线详情Adapter
 */
public class RouteDetailsAdapter extends BaseRecyclerAdapter {


    public RouteDetailsAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_route_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(final ViewHolder holder, final int position) {
        TextView txDetails = ViewHolder.getCachedView(holder.getContentView(), R.id.text_details);
        // The step is parsed with Html.fromHtml, so any markup in it renders as styling rather
        // than as literal tags.
        txDetails.setText(Html.fromHtml((String) getItems().get(holder.getAdapterPosition())));
        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The position is read when the tap happens, not captured at bind time, so it
                    // matches the row's current place after inserts or removals shift it.
                    listener.onItemClick(holder.getAdapterPosition(),(String)getItems().get(holder.getAdapterPosition()) );
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Receives the row's position and its raw step string, before any HTML parsing.
     */
    public interface RouteItemClickListener{
        void onItemClick(int position,String instruction);
    }

    private RouteItemClickListener listener;
    public void setOnItemClickListener(RouteItemClickListener listener){
        this.listener = listener;
    }
}

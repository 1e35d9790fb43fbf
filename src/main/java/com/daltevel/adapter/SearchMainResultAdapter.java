/*
 * Lists point-of-interest search results, each with its name, an optional address and a distance
 * label. Places other than bus or subway lines also get a button that asks the listener to
 * navigate there. Distance is measured from the currentPoi given at construction, or from
 * MyApplication.currentLocation when that is null. With neither origin, or for line results, no
 * distance shows. A row tap goes to onClickPoi with the row's current position, and the button
 * goes to onClickNavigation.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.model.PoiBean;
import com.daltevel.model.TypePoi;

import java.util.List;

public class SearchMainResultAdapter extends RecyclerView.Adapter{

    public interface SearchResultListener {
        void onClickPoi(int pos, PoiBean poi);

        void onClickNavigation(PoiBean poi);
    }

    /**
     * Held by reference, not copied. getPoiList returns this same list, and getItemCount treats
     * null as empty.
     */
    private List<PoiBean> poiList;
    private Context context;
    /**
     * Preferred origin for distance labels; may be null.
     */
    private PoiBean currentPoi;

    public SearchMainResultAdapter(Context context, List<PoiBean> poiList, PoiBean currentPoi) {
        this.context = context;
        this.poiList = poiList;
        this.currentPoi = currentPoi;
    }

    public void setOnSelectSearchResultListener(SearchResultListener listener) {
        this.listener = listener;
    }
    private SearchResultListener listener;

    public List<PoiBean> getPoiList() {
        return poiList;
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView addressText;
        TextView infoText;
        /**
         * The view from R.id.llDelete. bindSearchResult wires it to onClickNavigation and hides it
         * for bus and subway line results.
         */
        TextView deleteButton;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            addressText = itemView.findViewById(R.id.text_address);
            infoText = itemView.findViewById(R.id.text_info);
            deleteButton = itemView.findViewById(R.id.llDelete);
        }
    }

    public SearchResultViewHolder createSearchResultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_main, parent, false);
        return new SearchResultViewHolder(view);
    }

    public void bindSearchResult(final SearchResultViewHolder holder, int position) {
        // The item is read by the holder's adapter position rather than the position argument, and
        // both click handlers below capture this same poi.
        final PoiBean poi = getPoiList().get(holder.getAdapterPosition());
        holder.nameText.setText(poi.getName());
        // Visibility is set explicitly in both branches because a recycled holder may still carry
        // the state of the row it showed before.
        if (poi.getAddress() == null || poi.getAddress().isEmpty()) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(poi.getAddress());
        }
        // 计算距离
        if (currentPoi != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            LatLng la1 = new LatLng(currentPoi.getLatitude(), currentPoi.getLongitude());
            LatLng la2 = new LatLng(poi.getLatitude(), poi.getLongitude());
            int distance = (int) DistanceUtil.getDistance(la1, la2);
            holder.infoText.setVisibility(View.VISIBLE);
            // Distances from 1 to 999 m show in meters. From 1000 m up, integer division gives
            // whole kilometers, so 2750 m shows as 2 km. A distance of 0, including anything under
            // one meter truncated by the int cast, hides the label.
            if (1000 > distance && distance > 0) {
                holder.infoText.setText("[" + distance + "米]");
            } else if (1000 <= distance) {
                holder.infoText.setText("[" + distance / 1000 + "公里]");
            } else {
                holder.infoText.setVisibility(View.GONE);
            }
        } else if (MyApplication.currentLocation != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            LatLng la1 = new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude());
            LatLng la2 = new LatLng(poi.getLatitude(), poi.getLongitude());
            int distance = (int) DistanceUtil.getDistance(la1, la2);
            holder.infoText.setVisibility(View.VISIBLE);
            if (1000 > distance && distance > 0) {
                holder.infoText.setText("[" + distance + "米]");
            } else if (1000 <= distance) {
                holder.infoText.setText("[" + distance / 1000 + "公里]");
            } else {
                holder.infoText.setVisibility(View.GONE);
            }
        } else {
            holder.infoText.setVisibility(View.GONE);
        }

        if (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickNavigation(poi);
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time so it stays correct if rows shift after
                    // binding.
                    listener.onClickPoi(holder.getAdapterPosition(), poi);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSearchResult((SearchResultViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSearchResultViewHolder(parent, viewType);
    }
}

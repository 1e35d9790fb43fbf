/*
 * Binds candidate PoiBeans to item_search_result_main rows and measures each one's straight-line
 * distance from currentPoi with AMapUtils. The type set by setType only changes the action
 * button's label, and either way the button reports through onClickNavigation. Listeners are set
 * again on every bind and capture that row's POI; onClickPoi also gets the holder's adapter
 * position at tap time.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltevel.R;
import com.daltevel.model.PoiBean;

import java.util.List;

/**
 * Candidate places for home (type 2) or company (type 3): name, address and distance from the
 * current location. A row tap shows the place; the action button sets it.
 */
public class SelectHomeCompanyAdapter extends RecyclerView.Adapter<SelectHomeCompanyAdapter.ViewHolder> {

    public interface OnSelectSearchResultListener {
        void onClickPoi(int position, PoiBean poi);

        void onClickNavigation(PoiBean poi);
    }

    private final Context context;
    private List<PoiBean> poiList;
    /**
     * Fixed at construction; when null every distance is 0 and the label is hidden.
     */
    private final PoiBean currentPoi;
    /**
     * Defaults to 0 until setType; any value other than 3, including 0, labels the button for
     * home.
     */
    private int type;
    private OnSelectSearchResultListener listener;

    public SelectHomeCompanyAdapter(Context context, List<PoiBean> poiList, PoiBean currentPoi) {
        this.context = context;
        this.poiList = poiList;
        this.currentPoi = currentPoi;
    }

    /**
     * Only stores the value; rows bound earlier keep their old label until rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnSelectSearchResultListener(OnSelectSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the list; the caller must notify the adapter for rows to change.
     */
    public void setData(List<PoiBean> poiList) {
        this.poiList = poiList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PoiBean poi = poiList.get(position);
        holder.nameText.setText(poi.getName());
        holder.addressText.setText(poi.getAddress());
        // Whole metres below 1 km, whole kilometres above; no known location (NaN) gives 0 and
        // hides the label.
        int distance = currentPoi == null ? 0 : (int) AMapUtils.calculateLineDistance(
                new LatLng(currentPoi.getLatitude(), currentPoi.getLongitude()),
                new LatLng(poi.getLatitude(), poi.getLongitude()));
        holder.infoText.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        // The earlier cast truncates: 1999.7 m becomes 1999, which shows as [1公里] because 1999 /
        // 1000 is 1.
        holder.infoText.setText(distance < 1000 ? "[" + distance + "米]" : "[" + distance / 1000 + "公里]");
        // Made visible on every bind, whatever state the inflated layout gives it.
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setText(type == 3 ? "设为公司" : "设为家");
        holder.actionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickNavigation(poi);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickPoi(holder.getAdapterPosition(), poi);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    /**
     * Static, as it needs nothing from the adapter; all binding happens in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView addressText;
        final TextView infoText;
        final TextView actionButton;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            addressText = itemView.findViewById(R.id.text_address);
            infoText = itemView.findViewById(R.id.text_info);
            // The action button is this layout's view with id llDelete, used as a TextView.
            actionButton = itemView.findViewById(R.id.llDelete);
        }
    }
}

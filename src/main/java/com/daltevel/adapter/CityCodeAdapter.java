/*
 * Lists city names from one of two sources, the city code list or the realtime city list, and
 * reports taps by position through CityCodeDialog.OnCityItemClickListener. The two setters exclude
 * each other: each stores its list and sets the other to null, so binding and counting read
 * whichever list is non-null, and cityList wins when both are set. Neither setter notifies the
 * RecyclerView, so the caller has to set the list before attaching the adapter or refresh it
 * afterwards.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.model.CityBean;
import com.daltevel.model.CityCodeBean;
import com.daltevel.ui.dialog.CityCodeDialog;

import java.util.List;

public class CityCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CityCodeBean.CitylistBean> cityList;
    private List<CityBean.DataBean.AllRealtimeCityBean> realtimeCityList;

    private CityCodeDialog.OnCityItemClickListener itemClickListener;
    public CityCodeAdapter setOnItemClickListener(CityCodeDialog.OnCityItemClickListener listener){
        itemClickListener = listener;
        return this;
    }
    public CityCodeAdapter(Context context){
        this.context = context;
    }

    public CityCodeAdapter setCityList(List<CityCodeBean.CitylistBean> cityList){
        this.cityList = cityList;
        // Clearing the other source keeps onBindViewHolder and getItemCount reading the same list.
        this.realtimeCityList = null;
        return this;
    }

    public CityCodeAdapter setRealtimeCityList(List<CityBean.DataBean.AllRealtimeCityBean> realtimeCityList){
        this.realtimeCityList = realtimeCityList;
        this.cityList = null;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // When cityList is null the name comes from realtimeCityList; the two bean types spell
        // their name getters differently.
        itemHolder.cityNameText.setText(cityList == null ?  realtimeCityList.get(position).getCityName() : cityList.get(position).getCityname());
    }

    @Override
    public int getItemCount() {
        // With both lists null the count is zero, so binding is never reached with no source.
        return cityList == null ? (realtimeCityList == null ? 0 : realtimeCityList.size()) : cityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView cityNameText;
        public ViewHolder(View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.tvCityName);
            // The whole row is the tap target, and the guard keeps the holder from registering
            // twice.
            if(!itemView.hasOnClickListeners()){
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap during layout reports -1 and is dropped.
            if(getAdapterPosition() < 0){
                return;
            }
            if(itemClickListener != null){
                // Only the position is passed, and the listener resolves it against whichever list
                // it supplied.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}

/*
 * Lists the cities suggested with an AMap search, each shown as its name followed by its
 * suggestion count in parentheses. Tapping a row hands that SuggestionCity to an optional
 * CityClickListener. onCreateViewHolder and onBindViewHolder delegate to createCityViewHolder and
 * bindCity, and a null city list counts as zero items.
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

import com.amap.api.services.core.SuggestionCity;
import com.daltevel.R;

import java.util.List;

/**
 * @Description  搜索城市列表
 */
public class SearchSuggtionCityAdapter extends RecyclerView.Adapter{

    private Context context;

    public interface CityClickListener{
        void onClickCity(SuggestionCity city);
    }

    /**
     * Held by reference as given; null is allowed and shows no rows.
     */
    private List<SuggestionCity> cities;

    private CityClickListener listener;

    public SearchSuggtionCityAdapter(Context context, List<SuggestionCity> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setOnClickCityListener(CityClickListener listener){
        this.listener = listener;
    }

    public class SearchSuggionCityViewHolder extends RecyclerView.ViewHolder{

        TextView cityText;

        public SearchSuggionCityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.text_city);
        }
    }

    public SearchSuggionCityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggion_city, parent, false);
        return new SearchSuggionCityViewHolder(view);
    }

    public void bindCity(SearchSuggionCityViewHolder holder, final int position) {
        // The combined string is parsed as HTML. A city with 12 suggestions renders as its name
        // followed by (12), and any markup in the name renders as styling.
        holder.cityText.setText(Html.fromHtml(cities.get(position).getCityName() + "(" + cities.get(position).getSuggestionNum() + ")"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The city is fetched with the position captured at bind time from the shared
                    // list, so the listener gets whatever sits at that index when the tap happens.
                    listener.onClickCity(cities.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCity((SearchSuggionCityViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCityViewHolder(parent,viewType);
    }
}

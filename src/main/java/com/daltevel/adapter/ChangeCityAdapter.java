/*
 * Shows a vertical list of region groups, each with a nested four-column grid of its child
 * entries, and keeps one selection across all groups. Each bound group row builds a fresh
 * ChangeCityChildAdapter over that region's child beans. A tap in any grid is routed back here:
 * the previous child's sel flag is cleared, the new one is set, the listener gets the city name,
 * and the group rows between the old and new selection are rebound so their grids redraw the
 * highlight. selectedGroup and selectedChild hold the selection as indices into regions.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.model.RegionBean;
import com.daltevel.model.RegionChildBean;

import java.util.List;

public class ChangeCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RegionBean> regions;
    private ChangeCityClickListener listener;
    /**
     * Both stay -1 until the first tap and are always set together, so -1 in either means nothing
     * is selected.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public ChangeCityAdapter setOnCityClickListener(ChangeCityClickListener listener){
        this.listener = listener;
        return this;
    }

    public ChangeCityAdapter(Context context){
        this.context = context;
    }

    /**
     * The selection indices are not reset here, so after a swap they point at the same positions
     * in the new list.
     */
    public ChangeCityAdapter setRegions(List<RegionBean> regions){
        this.regions = regions;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        RegionBean region = regions.get(position);
        itemHolder.categoryText.setText(region.getName());
        // A new layout manager and child adapter are made on every bind, so a recycled row's grid
        // always shows this region's children with their current sel flags.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        ChangeCityChildAdapter childAdapter = new ChangeCityChildAdapter(context, region.getChildBeans());
        itemHolder.childRecycler.setAdapter(childAdapter);
        itemHolder.childRecycler.setLayoutManager(manager);
        childAdapter.setOnItemClickListener(new ChangeCityChildAdapter.ChangeCityChildClickListener() {
            @Override
            public void onItemClick(int childPosition) {
                // A tap while either list is updating its layout reports NO_POSITION (-1); it is
                // ignored before the earlier selection is cleared.
                if (childPosition == RecyclerView.NO_POSITION || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // With no earlier selection, originGroup stays 0 and the refresh range runs from
                // row 0 to the tapped row; a first tap in group 3 rebinds rows 0 to 3.
                int originGroup = 0;
                if (selectedGroup != -1 && selectedChild != -1) {
                    originGroup = selectedGroup;
                    regions.get(selectedGroup).getChildBeans().get(selectedChild).setSel(false);
                }
                // The position is read at tap time, not captured from the bind, so it stays
                // correct if rows have moved since binding.
                selectedGroup = holder.getAdapterPosition();
                selectedChild = childPosition;
                regions.get(selectedGroup).getChildBeans().get(selectedChild).setSel(true);
                if(listener != null){
                    listener.onCityClick(regions.get(holder.getAdapterPosition()).getChild().get(childPosition));
                }
                // Rebinds every group row from the lower to the higher of old and new group, which
                // rebuilds both grids with the updated flags; old group 5 and new group 2 give
                // start 2 and count 5 - 2 + 1 = 4, rows 2 to 5.
                notifyItemRangeChanged(Math.min(originGroup, selectedGroup), Math.max(originGroup, selectedGroup) - Math.min(originGroup, selectedGroup) + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a failure.
        return regions == null ? 0 : regions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private RecyclerView childRecycler;
        private TextView categoryText;
        public ViewHolder(View itemView) {
            super(itemView);
            childRecycler = itemView.findViewById(R.id.chileRecycler);
            categoryText = itemView.findViewById(R.id.tvCategory);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the tapped entry's name as taken from the region's getChild() list, not the bean
     * itself.
     */
    public interface ChangeCityClickListener{
        void onCityClick(String cityName);
    }
}

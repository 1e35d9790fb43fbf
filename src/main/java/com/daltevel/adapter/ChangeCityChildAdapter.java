/*
 * Renders one region's children as name cells, highlights each cell whose bean has its sel flag
 * set, and forwards taps to one listener as adapter positions. The list given to the constructor
 * is kept and never replaced; the parent adapter changes selection in the beans themselves and
 * redraws by building a new instance of this adapter.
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
import com.daltevel.model.RegionChildBean;

import java.util.List;

public class ChangeCityChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<RegionChildBean> children;
    private ChangeCityChildClickListener listener;

    public ChangeCityChildAdapter setOnItemClickListener(ChangeCityChildClickListener listener){
        this.listener = listener;
        return this;
    }
    /**
     * The list is kept by reference, and a null list shows no cells.
     */
    public ChangeCityChildAdapter(Context context, List<RegionChildBean> children){
        this.context = context;
        this.children = children;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_city_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        RegionChildBean child = children.get(position);
        String childName = child.getName();
        itemHolder.nameText.setText(childName);
        boolean isSel = child.isSel();
        // The selected state drives the cell's background state, and the text turns white when
        // selected and dark otherwise.
        itemHolder.nameText.setSelected(isSel);
        itemHolder.nameText.setTextColor(isSel ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.ad_prefix_black));
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView nameText;
        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            // Only the name view is clickable, and the guard registers the holder on it just once.
            if(!nameText.hasOnClickListeners()){
                nameText.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // The position can be NO_POSITION (-1) while the list is laying out, so the
                // listener has to filter it, as ChangeCityAdapter does.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface ChangeCityChildClickListener{
        void onItemClick(int childPosition);
    }
}

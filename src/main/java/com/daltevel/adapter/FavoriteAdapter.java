/*
 * Shows each favourite PoiBean's name and address in an item_favorite row and sends taps to one
 * FavoritePoiActionListener. Click handlers are wired once per holder in its constructor and look
 * the item up by adapter position at tap time, so a recycled row reports the POI it currently
 * shows.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.model.PoiBean;

import java.util.List;

/**
 * List of favourite POIs. Tapping a row passes that POI to setPoiEnd, and tapping the delete area
 * passes it to onDelete.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PoiBean> pois;
    private FavoritePoiActionListener listener;

    /**
     * Returns this for chaining; with no listener set, taps do nothing.
     */
    public FavoriteAdapter setOnPoiActionListener(FavoritePoiActionListener listener){
        this.listener = listener;
        return this;
    }
    /**
     * Keeps the list by reference; a null list shows as empty.
     */
    public  FavoriteAdapter (Context context, List<PoiBean> pois){
        this.context = context;
        this.pois = pois;
    }

    /**
     * Does not notify, so the caller must refresh the view after replacing the list.
     */
    public FavoriteAdapter setPois(List<PoiBean> pois){
        this.pois = pois;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Binding only sets text; click handling was attached once when the holder was made.
        PoiBean poi = pois.get(position);
        itemHolder.nameText.setText(poi.getName());
        itemHolder.addressText.setText(poi.getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind reads it.
        return pois == null ? 0 : pois.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout deleteLayout;
        private TextView nameText;
        private TextView addressText;
        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            addressText = itemView.findViewById(R.id.text_address);
            deleteLayout = itemView.findViewById(R.id.llDelete);
            // Registers the holder as the row's click handler unless the inflated row already has
            // one.
            if(!itemView.hasOnClickListeners()){
                itemView.setOnClickListener(this);
            }
            // The row and the delete area share one handler, which tells them apart by view id.
            // The delete area's own listener takes its taps, so the row click does not also fire.
            deleteLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Skips taps on rows that have no adapter position (-1), such as rows being removed.
            if(getAdapterPosition() < 0){
                return;
            }
            if(v.getId() == R.id.llDelete){
                if(listener != null){
                    // The adapter does not remove the item itself. The listener must update the
                    // list and notify.
                    listener.onDelete(pois.get(getAdapterPosition()));
                }
            }else {
                // Any other id can only be the row itself, the only other view given this handler,
                // so the tap chooses the POI.
                if(listener != null){
                    listener.setPoiEnd(pois.get(getAdapterPosition()));
                }
            }
        }
    }

    /**
     * Both callbacks receive the PoiBean at the tapped row's adapter position at the moment of the
     * tap.
     */
    public interface FavoritePoiActionListener{
        void onDelete(PoiBean poi);
        void setPoiEnd(PoiBean poi);
    }
}

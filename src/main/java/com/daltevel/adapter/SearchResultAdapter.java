/*
 * Lists search result PoiBeans in item_search_result rows: the name, the address as one or more
 * labels, an optional distance and an optional delete area. Bus and subway lines differ from other
 * types: they never show distance or delete. The row click, set once per holder, reports the POI
 * at the holder's current position to OnSelectPoiListener. Data enters only through setPoiList,
 * which copies into an internal list, so the caller decides when to notify.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.model.PoiBean;
import com.daltevel.model.TypePoi;
import com.daltevel.view.WarpLinearLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description  搜索结果Adapter
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The chosen result is looked up through getAdapterPosition when the row is clicked.
     */
    public interface OnSelectPoiListener {
        void onSelectPoi(PoiBean poiBean);
    }

    /**
     * Null until the first setPoiList; getItemCount reports zero until then, so no bind reads it.
     */
    private List<PoiBean> poiList;
    private Context context;
    /**
     * Only whether it is null matters here: it selects the bracketed distance format.
     */
    private PoiBean currentPoi;
    private boolean showDelete;

    /**
     * poiList starts null and stays empty until setPoiList is called. showDelete controls the
     * llDelete view only for non-line results.
     */
    public SearchResultAdapter(Context context, boolean showDelete, PoiBean currentPoi) {
        // showDelete and currentPoi are fixed for the adapter's life; no setter changes them.
        this.showDelete = showDelete;
        this.context = context;
        this.currentPoi = currentPoi;
    }

    /**
     * Null means row taps are ignored; the handler reads this field at tap time.
     */
    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Holds the address labels built by renderAddresses.
         */
        private WarpLinearLayout oneLineContainer;

        private TextView nameText;
        private TextView infoText;
        private LinearLayout deleteLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            oneLineContainer = itemView.findViewById(R.id.oneLineContainer);
            nameText = itemView.findViewById(R.id.text_name);
            infoText = itemView.findViewById(R.id.text_info);
            deleteLayout = itemView.findViewById(R.id.llDelete);
            // Registers the holder as the row's click handler unless the inflated row already has
            // one; no bind replaces it.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) while the row is being removed or an update is pending.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onSelectPoi(getPoiList().get(getAdapterPosition()));
            }
        }
    }

    /**
     * Returns the internal list itself, null before the first setPoiList.
     */
    public List<PoiBean> getPoiList() {
        return poiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        return new SearchResultAdapter.ViewHolder(view);
    }

    /**
     * The container is cleared first because holders are recycled and earlier labels would
     * otherwise pile up.
     */
    private void renderAddresses(Context context, ViewGroup viewGroup, PoiBean poiBean) {
        // A null POI leaves the container as it was, including labels from an earlier bind.
        if (poiBean == null) {
            return;
        }
        TypePoi typePoi = poiBean.getTypePoi();
        viewGroup.removeAllViews();
        // A station's address is a ';'-separated list, one label per part: "A;B" gives two labels.
        // Station addresses must be non-null, since split is called directly. Other types get one
        // plain label without the white-on-blue styling.
        if (typePoi == TypePoi.BUS_STATION || typePoi == TypePoi.SUBWAY_STATION) {
            String[] address = poiBean.getAddress().split(";");
            for (int i = 0; i < address.length; i++) {
                TextView textView = new TextView(context);
                // Each label gets 4 dp of horizontal and 2 dp of vertical padding, converted to
                // pixels.
                textView.setPadding(SmartUtil.dp2px(4.0F), SmartUtil.dp2px(2.0F),
                        SmartUtil.dp2px(4.0F), SmartUtil.dp2px(2.0F));
                textView.setText(address[i]);
                textView.setTextSize(SmartUtil.dp2px(4.0F));
                // One line per label, so a long address part does not wrap.
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                // White text on the blue_selector background marks each station label; plain
                // addresses keep default colours.
                textView.setBackground(context.getResources().getDrawable(R.drawable.blue_selector));
                viewGroup.addView(textView);
            }
        } else {
            TextView textView = new TextView(context);
            textView.setPadding(SmartUtil.dp2px(4.0F), SmartUtil.dp2px(2.0F),
                    SmartUtil.dp2px(4.0F), SmartUtil.dp2px(2.0F));
            textView.setText(poiBean.getAddress());
            textView.setTextSize(SmartUtil.dp2px(4.0F));
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            viewGroup.addView(textView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final PoiBean poi = getPoiList().get(holder.getAdapterPosition());
        viewHolder.nameText.setText(poi.getName());
        renderAddresses(context, viewHolder.oneLineContainer, poi);


        // Distance comes precomputed from poi.getDistance, not from a coordinate calculation.
        // currentPoi and the current location only decide whether it is shown.
        if (currentPoi != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int distance = poi.getDistance();
            viewHolder.infoText.setVisibility(View.VISIBLE);
            // With currentPoi set the label is bracketed, for example "[350米]" or "[3公里]".
            // Kilometres use integer division, so 3999 shows 3.
            if (1000 > distance && distance > 0) {
                viewHolder.infoText.setText("[" + distance + "米]");
            } else if (1000 <= distance) {
                viewHolder.infoText.setText("[" + distance / 1000 + "公里]");
            } else {
                // Reached for a distance of 0 or below, which hides the label.
                viewHolder.infoText.setVisibility(View.GONE);
            }
        } else if (MyApplication.currentLocation != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int distance = poi.getDistance();
            viewHolder.infoText.setVisibility(View.VISIBLE);
            if (1000 > distance && distance > 0) {
                // This branch has no brackets: "350米", "3公里".
                viewHolder.infoText.setText(distance + "米");
            } else if (1000 <= distance) {
                viewHolder.infoText.setText(distance / 1000 + "公里");
            } else {
                viewHolder.infoText.setVisibility(View.GONE);
            }
        } else {
            // Given that, only line results reach here.
            viewHolder.infoText.setVisibility(View.GONE);
        }

        // Line results never show llDelete, whatever showDelete is.
        if (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE) {
            // Within non-line results, showDelete alone decides, so one adapter shows delete areas
            // on all of them or none.
            if (showDelete) {
                viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here. poiBeans must be non-null. Nothing is redrawn until the caller notifies the
     * adapter.
     */
    public void setPoiList(List<PoiBean> poiBeans) {
        // The list is created once, then cleared and refilled, so getPoiList keeps returning the
        // same object.
        if (poiList == null) {
            poiList = new ArrayList<>();
        }
        poiList.clear();
        // A null poiBeans makes addAll throw after the list is already cleared, leaving it empty.
        poiList.addAll(poiBeans);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return poiList == null ? 0 : poiList.size();
    }

    /**
     * Declared at the end but read by the holders' click handler.
     */
    private OnSelectPoiListener listener;
}

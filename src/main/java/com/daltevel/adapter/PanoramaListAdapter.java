/*
 * Displays scenic spots as rows with a title, a poster image, and a VIP badge; a tap hands the
 * spot object to a listener. The list can be replaced whole, replaced with an insert notice for
 * its tail, or appended to in place. imageUrlPrefix and vipRestricted are read from CacheUtils
 * once, when the adapter is created, so later config or entitlement changes show only in a new
 * adapter.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.yingyongduoduo.ad.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class PanoramaListAdapter extends RecyclerView.Adapter {

    private List<ScenicSpotVO> spots;

    private PanoramaItemClickListener listener;

    /**
     * This default is used only when the config has no value for the prefix key.
     */
    private String imageBaseUrl = "https://cdn.example/mapvr/";
    private String imageUrlPrefix = CacheUtils.getConfig("mapvr_image_url_prefix", imageBaseUrl);

    /**
     * The badge can show only when paid mode is on and the BEIDOU feature cannot be used.
     */
    private boolean vipRestricted = CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU);

    public PanoramaListAdapter(Context context) {

    }

    public PanoramaListAdapter setOnItemClickListener(PanoramaItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Passing null empties the list.
     */
    public void setSpots(List<ScenicSpotVO> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, then notifies the last `offset` rows as inserted. A new list of 30 with
     * offset 10 inserts rows 20..29. offset must not exceed the new size.
     */
    public void updateSpotsRange(List<ScenicSpotVO> datas, int offset) {
        this.spots = datas;
        notifyItemRangeInserted(getItemCount() - offset, offset);
    }

    public List<ScenicSpotVO> getSpots() {
        return spots;
    }

    /**
     * Adds to the current list in place, which may be the very list a caller passed to setSpots,
     * and notifies only the new rows: 20 rows plus 10 gives 30, with 10 inserted from position 20.
     * A null or empty batch changes nothing.
     */
    public void appendSpots(List<ScenicSpotVO> datas) {
        if (datas != null && !datas.isEmpty()) {
            if (spots == null) {
                // Covers an append before any list was set.
                spots = new ArrayList<>();
            }
            spots.addAll(datas);
            notifyItemRangeInserted(getItemCount() - datas.size(), datas.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItemViewHolder((PanoramaViewHolder) viewHolder, position);
    }

    public PanoramaViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panorama, parent, false);
        return new PanoramaViewHolder(view);
    }

    public void bindItemViewHolder(@NonNull PanoramaViewHolder viewHolder, int position) {
        ScenicSpotVO spot = spots.get(position);
        viewHolder.titleText.setText(spot.getTitle());
        // The poster URL is the prefix and the spot's poster value joined as plain strings.
        ImageLoaderUtils.loadImage(viewHolder.posterImage.getContext(), imageUrlPrefix + spot.getPoster(), viewHolder.posterImage);
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it keep the
        // same layout.
        viewHolder.vipBadge.setVisibility(vipRestricted && spot.isVip() ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures this bind's spot; a rebind replaces it, so a recycled row never
        // reports an old spot.
        viewHolder.backgroundLayout.setOnClickListener(v -> handleItemClick(spot, v));
    }

    private void handleItemClick(ScenicSpotVO spot, View v) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onItemClick(spot);
        }
    }

    @Override
    public int getItemCount() {
        return spots == null ? 0 : spots.size();
    }

    static class PanoramaViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView posterImage;
        private ImageView vipBadge;
        private View itemLayout;
        private View backgroundLayout;

        public PanoramaViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_name);
            posterImage = itemView.findViewById(R.id.iv_icon);
            vipBadge = itemView.findViewById(R.id.ivVip);
            itemLayout = itemView.findViewById(R.id.item_layout);
            backgroundLayout = itemView.findViewById(R.id.llBackground);
        }
    }

    public interface PanoramaItemClickListener {
        void onItemClick(ScenicSpotVO spot);
    }
}

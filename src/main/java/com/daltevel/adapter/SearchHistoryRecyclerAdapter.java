/*
 * RecyclerView version of the search history: each string gets an item_search_history row whose
 * body selects it and whose close button deletes it, both through one SearchHistoryListener. The
 * row click is set once per holder and the close click on every bind; both look the string up by
 * the holder's adapter position at tap time. Deleting does not change the list here; the listener
 * must pass a new one to updateHistory.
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

import java.util.List;

/**
 * @Description  搜索历史列表
 */
public class SearchHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> historyList;
    private Context context;

    /**
     * onSelect is called for a tap on the row body, onDelete for the close button.
     */
    public interface SearchHistoryListener {
        void onSelect(String text);

        void onDelete(String text);
    }

    /**
     * The list is kept by reference; updateHistory swaps it and redraws every row.
     */
    public SearchHistoryRecyclerAdapter(Context context, List<String> historyList) {
        this.historyList = historyList;
        this.context = context;
    }

    /**
     * Returns this so a caller can chain it after construction. A null list shows as empty (see
     * getItemCount).
     */
    public SearchHistoryRecyclerAdapter updateHistory(List<String> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout as the ListView history adapters, with text_start and btn_close.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryRecyclerAdapter.ViewHolder(view);
    }


    /**
     * An inner class, so its click handler reads the adapter's current list and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private ImageView closeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_start);
            closeButton = itemView.findViewById(R.id.btn_close);
            // Freshly inflated rows have no listener yet, so the row click is routed to this
            // holder's onClick.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or
            // re-laid out. Returning here keeps historyList.get from receiving -1.
            if (getAdapterPosition() < 0) {
                return;
            }
            if (listener != null) {
                // The list is read at tap time, so after updateHistory a tap reports from the new
                // list.
                listener.onSelect(historyList.get(getAdapterPosition()));
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textView.setText(historyList.get(holder.getAdapterPosition()));
        // The close button reads the adapter position on click, so a row that moved since binding
        // still deletes its current entry.
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded as the row click is: the position is -1 while the row is re-laid out.
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    listener.onDelete(historyList.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null history list counts as zero rows rather than failing.
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Declared after the methods but read by both click handlers at tap time; null means taps are
     * ignored.
     */
    private SearchHistoryListener listener;

    /**
     * Sets the single listener that receives both the select and the delete callbacks.
     */
    public void setOnSearchHistoryDeleteListener(SearchHistoryListener listener) {
        this.listener = listener;
    }
}

package com.daltevel.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView Adapter 的基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * This holds the caller's list itself, not a copy.
     */
    private List<T> items;
    private Context context;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * When another list is already held, it is cleared and refilled in place. That changes the list
     * first passed in. The held list itself is kept as it is. A null argument just empties it. No
     * change notification is sent, so callers must notify the adapter themselves.
     */
    public void setItems(List<T> items) {
        if (this.items == null || this.items == items) {
            this.items = items;
        } else {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder always returns createItemViewHolder's
        // ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItemViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public abstract ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(ViewHolder holder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;

        public View getContentView() {
            return contentView;
        }

        public ViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
        }

        /**
         * 通过控件的Id获取对于的控件，如果没有则加入View 的缓存，使用setTag(sparseArray)存储数据
         *
         * @param viewId 视图ID
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T getCachedView(View contentView, int viewId) {
            // The view's tag stores the id-to-view cache. contentView's tag must not be used for
            // anything else, or this cast fails.
            SparseArray<View> viewSparseArray = (SparseArray<View>) contentView.getTag();
            if (viewSparseArray == null) {
                viewSparseArray = new SparseArray<>();
                contentView.setTag(viewSparseArray);
            }

            View childView = viewSparseArray.get(viewId);
            // An id that is not found is stored as null, so it is looked up again on every call.
            if (childView == null) {
                childView = contentView.findViewById(viewId);
                viewSparseArray.put(viewId, childView);
            }
            return (T) childView;
        }


    }

}

/*
 * Extends a ListView so it asks a listener for more rows once scrolling stops with the last item
 * visible. onScroll records whether the end is visible, and onScrollStateChanged fires the request
 * on idle if loading is allowed and not already running. setCanLoad must be called after each
 * load, because it is the only place that clears the loading flag and adds or removes the footer.
 */
package com.daltevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daltevel.R;

/**
 * 加载更多ListView
 */

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener loadMoreListener;
    // 是否到达底部
    private boolean atBottom = false;
    // 是否正在加载中
    private boolean loading = false;
    // 是否可以加载
    private boolean canLoad = false;
    private View footerView;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_more_footer, null);
        // Passing false makes the footer not selectable.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            //加载更多
            if (atBottom && loadMoreListener != null && !loading && canLoad) {
                loading = true;
                footerView.setVisibility(VISIBLE);
                loadMoreListener.onLoadMore();
            }
        }
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible position reaches the total, e.g. first 10 plus 5 visible with
        // a total of 15.
        atBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
        // The footer count check keeps the footer from being added twice or removed when absent.
        if (canLoad && getFooterViewsCount() == 0)
            addFooterView(footerView);
        else if (!canLoad && getFooterViewsCount() == 1)
            removeFooterView(footerView);
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}

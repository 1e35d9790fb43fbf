/*
 * Shows the stored route history as a list and keeps it in step with AppStore. The list is
 * reloaded on resume and whenever the fragment is shown again. Tapping an entry hands its start
 * and end points to the hosting RouteActivity. The adapter's delete callback removes one entry,
 * and the clear-all button asks for confirmation and then stores null. Each of these paths ends in
 * refreshHistory. That method builds the adapter on its first run and afterwards only swaps its
 * items.
 */
package com.daltevel.ui.frag;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.adapter.RouteHistoryAdapter;
import com.daltevel.base.BaseFragment;
import com.daltevel.cache.AppStore;
import com.daltevel.databinding.FragmentRouteHistoryBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.model.RouteHistoryBean;
import com.daltevel.ui.activity.RouteActivity;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class RouteHistoryFragment extends BaseFragment<FragmentRouteHistoryBinding> implements AdapterView.OnItemClickListener, RouteHistoryAdapter.HistoryListener {

    /**
     * Created on the first refreshHistory call and reused after that; until then it is null, which
     * confirmClearHistory checks for.
     */
    private RouteHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_history;
    }

    @Override
    protected void initView() {
        viewBinding.listHistory.setOnItemClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this::confirmClearHistory);
    }

    /**
     * Returns without a dialog while the list is not loaded yet or has no rows, so there is
     * nothing to confirm.
     */
    private void confirmClearHistory(View v) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        showAlertDialog("删除", "确定要清空历史记录吗？", (dialog, which) -> {
            dialog.dismiss();
            try {
                // The cast fixes which saveRouteHistory signature receives the null; the list is
                // then reread so it shows as empty.
                AppStore.saveRouteHistory((LinkedList<RouteHistoryBean>) null);
                refreshHistory();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    /**
     * Fragments switched by show and hide get this call instead of onResume, so the list is
     * reloaded when it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHistory();
        }
    }

    /**
     * A null list, an empty list or one whose first element is null all count as no history, and
     * the adapter gets null items. Only the first call creates the adapter and registers this
     * fragment as its delete listener; later calls pass the new items with the true flag and
     * notify the view.
     */
    private void refreshHistory() {
        try {
            List<RouteHistoryBean> routeHistory = AppStore.getRouteHistory();
            if (routeHistory == null || routeHistory.isEmpty() || routeHistory.get(0) == null) {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), null);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listHistory.setAdapter(adapter);
                } else {
                    adapter.setItems(null, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), routeHistory);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listHistory.setAdapter(adapter);
                } else {
                    adapter.setItems(routeHistory, true);
                    adapter.notifyDataSetChanged();
                }
            }
            // The title is shown only when the adapter has no rows; for example, three entries
            // hide it, and clearing all brings it back.
            viewBinding.tvHistoryTitle.setVisibility(adapter != null && adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the adapter's current items, so the adapter must already exist and
        // hold the list the view was drawn from.
        RouteHistoryBean bean = adapter.getItems().get(position);

        PoiBean start = new PoiBean();
        start.setName(bean.getNameStart());
        start.setLatitude(bean.getLatStart());
        start.setLongitude(bean.getLngStart());

        PoiBean end = new PoiBean();
        end.setName(bean.getNameEnd());
        end.setLatitude(bean.getLatEnd());
        end.setLongitude(bean.getLngEnd());
        ((RouteActivity) getActivity()).reset(start, end);

        refreshHistory();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean) {
        try {
            // The stored list is changed first and then reread, so the view shows what AppStore
            // now holds; on a JSON failure nothing is refreshed.
            AppStore.removeRouteHistory(routeHistoryBean);
            refreshHistory();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHistoryItemClick(RouteHistoryBean bean) {

    }
}

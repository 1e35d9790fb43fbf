/*
 * Builds the whole dialog in its constructor: it sizes the window, fills an expandable list with
 * the groups and children read from region.json, and waits for a tap on a child. A tap first
 * stores the group's province, then asks the confirm question. Both answers pass the city to the
 * listener and close the dialog, but only the first also saves it as the fallback city. The close
 * icon dismisses the dialog without telling the listener.
 */
package com.daltevel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.daltevel.R;
import com.daltevel.adapter.RegionAdapter;
import com.daltevel.base.ConfirmDialog;
import com.daltevel.cache.AppStore;
import com.daltevel.model.RegionBean;
import com.daltevel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 切换城市
 */
public class ChangeCityDialog extends ConfirmDialog implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    /**
     * City picker dialog. It lists provinces with their cities from an asset file and reports the
     * chosen city through CityChangeListener.
     */
    private Context context;
    /**
     * Optional; when none is set, a choice only causes the AppStore writes.
     */
    private CityChangeListener listener;
    private ExpandableListView regionList;
    private RegionAdapter regionAdapter;
    /**
     * Filled once in loadRegions and read by index in onChildClick.
     */
    private List<RegionBean> regions = new ArrayList<>();

    /**
     * The context must be an Activity, because initView casts it to read the screen size. The view
     * is fully built here, before setListener can be called.
     */
    public ChangeCityDialog(Context context) {
        super(context, R.style.dialogTheme2);
        this.context = context;
        initView();
    }

    public interface CityChangeListener {
        void onChangeCity(String city);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ChangeCityDialog setListener(CityChangeListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_search_change_city);
        Window window = getWindow();
        WindowManager.LayoutParams wp = null;
        // Without a window, neither the gravity nor the size is set, and the dialog keeps its
        // theme's layout.
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            wp = window.getAttributes();
        }
        // 设置宽
        if (null != wp) {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int screenWidth = mDisplayMetrics.widthPixels;
            int screenHeight = mDisplayMetrics.heightPixels;
            wp.width = (int) (screenWidth * 0.9);
            // 90% of each screen side, e.g. 1080×2340 gives 972×2106.
            wp.height = (int) (screenHeight * 0.9);
            window.setAttributes(wp);
        }

        regionList = findViewById(R.id.expand_list_city);
        regionList.setOnChildClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        // Runs after regionList is found, because loadRegions sets its adapter.
        loadRegions();
    }

    /**
     * 读取全国城市
     */
    private void loadRegions() {
        // region.json must hold a JSON array. Each element is read into one RegionBean, which
        // becomes one group in the list.
        String content = FileUtils.readAssetText(context, "region.json");
        // On a JSON error the stack trace is printed, no adapter is set, and the list shows
        // nothing.
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                RegionBean bean = new RegionBean();
                bean.fromJSON(array.optJSONObject(i));
                regions.add(bean);
            }

            regionAdapter = new RegionAdapter(context, regions);
            regionList.setAdapter(regionAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Assumes the adapter's groups follow the order of regions.
        RegionBean bean = regions.get(groupPosition);
        if (bean != null) {
            // The province is stored as soon as a city is tapped, before the user answers the
            // confirm dialog.
            AppStore.setProvince(bean.getName());
        }
        // The adapter's children are city names, hence the cast to String.
        String city = (String) regionAdapter.getChild(groupPosition, childPosition);
        // The first answer saves the city as the fallback before notifying; the second only
        // notifies. Both then dismiss the picker.
        showConfirm(
                "温馨提示",
                "是否设置为搜索默认城市，否则临时切换城市",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppStore.setFallbackCity(city);
                        notifyCityChanged(city);
                        dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyCityChanged(city);
                        dismiss();
                    }
                }
        );
        // Returning true marks the child click as handled.
        return true;
    }

    /**
     * 通知城市变更
     */
    private void notifyCityChanged(String city) {
        if (listener != null) {
            listener.onChangeCity(city);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}

/*
 * Centred dialog sized to 90 percent of the screen in both directions that lists cities in a
 * RecyclerView and reports the tapped row index to a listener before closing. The constructor
 * builds the whole view, so the list source is fixed at creation. cityCodes wins when non-null,
 * otherwise allCities is shown, and with both null the adapter is given neither list. Only a
 * position is passed back, so the caller maps it onto whichever list it supplied.
 */
package com.daltevel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.adapter.CityCodeAdapter;
import com.daltevel.model.CityBean;
import com.daltevel.model.CityCodeBean;

import java.util.List;

public class CityCodeDialog extends Dialog {

    /**
     * Safe to call after construction because the listener is read only when a row is tapped.
     */
    public CityCodeDialog setListener(OnCityItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    private OnCityItemClickListener listener;
    private Context context;
    private List<CityCodeBean.CitylistBean> cityCodes;
    private List<CityBean.DataBean.AllRealtimeCityBean> allCities;

    public CityCodeDialog(Context context, List<CityCodeBean.CitylistBean> cityCodes, List<CityBean.DataBean.AllRealtimeCityBean> allCities) {
        super(context, R.style.dialogTheme);
        this.context = context;
        this.allCities = allCities;
        this.cityCodes = cityCodes;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_city_code);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (window != null) {
            //设置dialog位置
            window.setGravity(Gravity.CENTER);
        }
        // 设置宽高
        if (lp != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;  //以像素为单位
            int screenHeight = metrics.heightPixels;
            // E.g. a 1080x2340 screen gives a 972x2106 window; the int cast drops any fraction.
            lp.width = (int) (0.9 * screenWidth);
            lp.height = (int) (0.9 * screenHeight);
            window.setAttributes(lp);
        }
        RecyclerView rv = findViewById(R.id.recycler);
        CityCodeAdapter adapter = new CityCodeAdapter(context);
        if (cityCodes != null) {
            adapter.setCityList(cityCodes);
        } else if (allCities != null) {
            adapter.setRealtimeCityList(allCities);
        }
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    /**
     * Notifies the listener if one is set, then dismisses, so the dialog closes on every selection
     * even with no listener.
     */
    private void onItemSelected(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
        dismiss();
    }

    public interface OnCityItemClickListener {
        void onItemClick(int position);
    }
}

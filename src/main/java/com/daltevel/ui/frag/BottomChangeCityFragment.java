/*
 * Shows a bottom sheet that lists regions loaded from a bundled JSON asset, lets the user tap one,
 * and on confirmation switches the host search screen to that city. A tap only records the city;
 * the OK button checks that something was picked and, when the host is SearchAddressActivity, asks
 * whether to also save it as the default search city or switch just for now. Both answers change
 * the host's city and close the sheet.
 */
package com.daltevel.ui.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.adapter.ChangeCityAdapter;
import com.daltevel.model.RegionBean;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.activity.SearchAddressActivity;
import com.daltevel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BottomChangeCityFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context context;

    private ChangeCityAdapter adapter;

    /**
     * Null until a row is tapped; a later tap replaces it, so the last tap wins.
     */
    private String selectedCity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_change_city, container, false);
        // Kept as the host activity so the instanceof check in onClick can cast it back;
        // requireActivity throws if the fragment is detached.
        context = requireActivity();
        initViews(view);
        updateData();
        return view;
    }

    private void initViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.tvCity)).setText(MyApplication.myLocation.getCity());
        rootView.findViewById(R.id.tvOk).setOnClickListener(this);
        rootView.findViewById(R.id.ivDown).setOnClickListener(this);

        adapter = new ChangeCityAdapter(context);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnCityClickListener(new ChangeCityAdapter.ChangeCityClickListener() {
            @Override
            public void onCityClick(String city) {
                selectedCity = city;
            }
        });

    }

    private void updateData() {
        String content = FileUtils.readAssetText(context, "region.json");
        try {
            JSONArray array = new JSONArray(content);
            List<RegionBean> models = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                RegionBean model = new RegionBean();
                model.fromJSON(array.optJSONObject(i));
                models.add(model);
            }
            // Reached only if the whole file parses; on a JSONException the adapter is never given
            // any regions.
            adapter.setRegions(models);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivDown) {
            dismiss();
        } else if (id == R.id.tvOk) {
            // Catches both a null and an empty city, telling the user that no city has been chosen
            // yet.
            if (TextUtils.isEmpty(selectedCity)) {
                Toast.makeText(context, "还未选择城市", Toast.LENGTH_SHORT).show();
                return;
            }
            // With any other host the OK button does nothing and the sheet stays open.
            if (context instanceof SearchAddressActivity) {
                CommonDialog dialog = new CommonDialog(context);
                dialog.setTitleText("是否设置为搜索默认城市，否则临时切换城市")
                        .setConfirmText("设置")
                        .setCancelText("临时").setListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // The confirm answer saves the city as the fallback before switching; the
                        // cancel answer below switches without saving.
                        AppStore.setFallbackCity(selectedCity);
                        ((SearchAddressActivity) context).onChangeCity(selectedCity);
                        BottomChangeCityFragment.this.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        ((SearchAddressActivity) context).onChangeCity(selectedCity);
                        BottomChangeCityFragment.this.dismiss();
                    }
                }).show();
            }
        }
    }
}

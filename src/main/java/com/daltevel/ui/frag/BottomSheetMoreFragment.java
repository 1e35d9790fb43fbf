/*
 * Shows a bottom sheet of map options for MainActivity: a normal or satellite map choice, a
 * viewing-angle toggle, and links to favourites and settings. On opening it reads the host's
 * current angle and map type so the highlighted items match the map; each tap first repaints its
 * item and then tells the host to apply the change. The host must be MainActivity, since every map
 * action casts getActivity to it.
 */
package com.daltevel.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daltevel.R;
import com.daltevel.ui.activity.HomeCompanyFavoriteActivity;
import com.daltevel.ui.activity.MainActivity;
import com.daltevel.ui.activity.SettingActivity;

public class BottomSheetMoreFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private View favoriteView;
    private View settingView;

    private LinearLayout normalMapItem;
    private LinearLayout angleItem;
    private LinearLayout satelliteMapItem;

    private TextView normalMapText;
    private TextView angleText;
    private TextView satelliteMapText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View parentView) {
        favoriteView = parentView.findViewById(R.id.tvFavorite);
        settingView = parentView.findViewById(R.id.rlSetting);
        normalMapItem = parentView.findViewById(R.id.llMore1);
        angleItem = parentView.findViewById(R.id.llMore2);
        satelliteMapItem = parentView.findViewById(R.id.llMore3);

        normalMapText = parentView.findViewById(R.id.tvMoreText1);
        angleText = parentView.findViewById(R.id.tvMoreText2);
        satelliteMapText = parentView.findViewById(R.id.tvMoreText3);

        favoriteView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        normalMapItem.setOnClickListener(this);
        angleItem.setOnClickListener(this);
        satelliteMapItem.setOnClickListener(this);

        // Syncs from the host before any tap, so the selected state that the angle toggle reads
        // reflects the real map rather than the layout default.
        updateAngleView(((MainActivity) getActivity()).isLookAngel());
        updateMapTypeView(((MainActivity) getActivity()).getMapType());
    }

    /**
     * Repaints the item from the argument, then calls the host's changeAngle, which receives no
     * value, so the argument affects only the view.
     */
    private void applyAngle(boolean isChecked) {
        updateAngleView(isChecked);
        ((MainActivity) getActivity()).changeAngle();
    }

    /**
     * Uses the fields set in initViews, so calling it before the view is created throws a
     * NullPointerException. True selects and highlights the item with the top-down 3D label; false
     * clears it with the level-angle label.
     */
    public void updateAngleView(boolean isChecked) {
        if (isChecked) {
            angleItem.setSelected(true);
            angleText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            angleText.setText("俯视3D");
        } else {
            angleItem.setSelected(false);
            angleText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            angleText.setText("平视角度");
        }
    }

    private void applyMapType(boolean isChecked) {
        updateMapTypeView(isChecked);
        ((MainActivity) getActivity()).changeMapType(isChecked);
    }

    /**
     * Exactly one of the two map items is selected and highlighted at a time: false marks the
     * normal map, true the satellite map.
     */
    public void updateMapTypeView(boolean isSatellite) {
        if (!isSatellite) {
            satelliteMapItem.setSelected(false);
            satelliteMapText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            normalMapText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            normalMapItem.setSelected(true);
        } else {
            satelliteMapItem.setSelected(true);
            satelliteMapText.setTextColor(getResources().getColor(R.color.more_text_color_s));
            normalMapText.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            normalMapItem.setSelected(false);
        }
    }

    private void setAngle(boolean isChecked) {
        applyAngle(isChecked);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (R.id.llMore1 == resId) {
            applyMapType(false);
        } else if (R.id.llMore2 == resId) {
            // Passes the inverse of the current selection, so each tap flips the angle: a selected
            // item yields false, an unselected one true.
            setAngle(!angleItem.isSelected());
        } else if (R.id.llMore3 == resId) {
            applyMapType(true);
        } else if (R.id.tvFavorite == resId) {
            Intent intent = new Intent(getActivity(), HomeCompanyFavoriteActivity.class);
            // The picked favourite comes back with result code 999, which the host's
            // onActivityResult hands to the map.
            startActivityForResult(intent, 999);
        } else if (R.id.rlSetting == resId) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            // Settings opens with no result expected, unlike favourites.
            this.startActivity(intent);
        }
    }
}

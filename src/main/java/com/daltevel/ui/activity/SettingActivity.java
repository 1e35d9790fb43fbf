/*
 * Loads four map settings from MapSettings into a radio group and three check boxes, then attaches
 * listeners that write each change straight back.
 */
package com.daltevel.ui.activity;

import android.widget.RadioGroup;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.cache.MapSettings;
import com.daltevel.databinding.ActivitySettingBinding;

/**
 * The map settings that the drawer doesn't hold. Each change is saved in MapSettings at once; the
 * maps apply them when they next resume or load.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("设置");
        // The radio buttons stand in the order of the mode numbers.
        RadioGroup modes = viewBinding.rgNavigationMode;
        // The stored mode is used as a child index, so it must be below the number of radio
        // buttons; for example, a stored 1 checks the second button.
        modes.check(modes.getChildAt(MapSettings.getNavigationMode()).getId());
        // The listeners are attached only after the initial check and setChecked calls, so loading
        // the saved state writes nothing back.
        modes.setOnCheckedChangeListener((group, checkedId) ->
                MapSettings.setNavigationMode(group.indexOfChild(group.findViewById(checkedId))));
        // Style 2 is the night map; unticked is the normal style 0.
        viewBinding.cbNightMap.setChecked(MapSettings.getMapStyle() == 2);
        // A saved style other than 0 or 2 shows as unticked and stays saved until the box is
        // toggled, which then saves 2 or 0.
        viewBinding.cbNightMap.setOnCheckedChangeListener((v, checked) -> MapSettings.setMapStyle(checked ? 2 : 0));
        viewBinding.cbScaleControls.setChecked(MapSettings.isScaleControlsEnabled());
        viewBinding.cbScaleControls.setOnCheckedChangeListener((v, checked) -> MapSettings.setScaleControlsEnabled(checked));
        viewBinding.cbControlsRight.setChecked(MapSettings.isControlsOnRight());
        viewBinding.cbControlsRight.setOnCheckedChangeListener((v, checked) -> MapSettings.setControlsOnRight(checked));
    }
}

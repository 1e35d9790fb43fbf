/*
 * A grid of tool cards that each open one screen, either through startActivity or through a static
 * starter on the target activity. initView registers this fragment as the click listener of all
 * ten cards, so every tap goes through onClick. In onClick, every card except the level card first
 * checks location permission. When that permission is missing, it asks for it and returns without
 * opening anything, so the user has to tap the card again after granting it. onResume shows an ad
 * through the adControl inherited from BaseFragment.
 */
package com.daltevel.ui.frag;

import android.content.Intent;
import android.view.View;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentToolBinding;
import com.daltevel.ui.activity.AreaActivity;
import com.daltevel.ui.activity.CompassActivity;
import com.daltevel.ui.activity.GPSSpeedActivity;
import com.daltevel.ui.activity.LevelActivity;
import com.daltevel.ui.activity.LineActivity;
import com.daltevel.ui.activity.RadarActivity;
import com.daltevel.ui.activity.SubwayBusWebViewActivity;

public class ToolFragment extends BaseFragment<FragmentToolBinding> implements View.OnClickListener {


    @Override
    public void initView() {
        // A card that is not registered here never reaches onClick, so a new card needs both a
        // line here and a case in the switch below.
        viewBinding.cardTestDistance.setOnClickListener(this);
        viewBinding.cardAltitude.setOnClickListener(this);
        viewBinding.cardTestArea.setOnClickListener(this);
        viewBinding.cardGPSRadar.setOnClickListener(this);
        viewBinding.cardLnt.setOnClickListener(this);
        viewBinding.cardCompass.setOnClickListener(this);
        viewBinding.cardSubway.setOnClickListener(this);
        viewBinding.cardShuipingyi.setOnClickListener(this);
        viewBinding.cardGPSSpeed.setOnClickListener(this);
        viewBinding.cardBus.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A view id with no case falls through the switch and does nothing.
        switch (v.getId()) {

            case R.id.cardBus:
                // Passing null leaves no follow-up action, and the early return skips the launch.
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                // The bus and subway cards open the same activity and differ only in the type
                // constant they pass.
                SubwayBusWebViewActivity.startIntent(requireActivity(), SubwayBusWebViewActivity.TYPE_BUS);

                break;
            case R.id.cardSubway:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                SubwayBusWebViewActivity.startIntent(requireActivity(), SubwayBusWebViewActivity.TYPE_SUBWAY);
                break;
            case R.id.cardTestArea:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                intent = new Intent(this.requireActivity(), AreaActivity.class);
                this.startActivity(intent);
                break;
            case R.id.cardGPSRadar:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                intent = new Intent(this.requireActivity(), RadarActivity.class);
                this.startActivity(intent);
                break;
            case R.id.cardCompass:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                intent = new Intent(this.requireActivity(), CompassActivity.class);
                this.startActivity(intent);
                break;
            // The level card is the only case with no location check, so it opens even without
            // that permission.
            case R.id.cardShuipingyi:
                intent = new Intent(this.requireActivity(), LevelActivity.class);
                this.startActivity(intent);
                break;
            case R.id.cardTestDistance:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                // This case uses the activity's own starter, which takes a boolean, instead of
                // building an Intent here.
                LineActivity.startIntent(this.requireActivity(), true);
                break;
            case R.id.cardGPSSpeed:
                if (!hasLocationPermission()) {
                    requestLocationPermissionWithCallback(null);
                    return;
                }
                intent = new Intent(this.requireActivity(), GPSSpeedActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is shown again each time the user comes back to this
        // tab.
        adControl.showAd(viewBinding.adContainer, requireActivity());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    public boolean useAdControl() {
        // Returning true here goes with the adControl call in onResume.
        return true;
    }
}

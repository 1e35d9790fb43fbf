/*
 * Shows one place's name, address and phone from a PoiBean handed in through the fragment
 * arguments. newInstance packs the bean under "poiBean" and initView reads it back under the same
 * key, so the two must stay in step. Without the bean, the views stay as laid out.
 */
package com.daltevel.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentPoiDetailBinding;
import com.daltevel.model.PoiBean;

/**
 * poi详细信息: the place's name, address and phone.
 */
public class PoiDetailFragment extends BaseFragment<FragmentPoiDetailBinding> {

    public static PoiDetailFragment newInstance(PoiBean poiBean) {
        Bundle args = new Bundle();
        args.putParcelable("poiBean", poiBean);
        PoiDetailFragment fragment = new PoiDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poi_detail;
    }

    @Override
    protected void initView() {
        // A fragment made without newInstance has no arguments; that case and a missing bean both
        // leave the screen untouched.
        PoiBean poi = getArguments() == null ? null : getArguments().getParcelable("poiBean");
        if (poi == null) {
            return;
        }
        viewBinding.textName.setText(poi.getName());
        viewBinding.textAddress.setText(poi.getAddress());
        // A place without a phone number shows no phone line.
        viewBinding.textInfo.setVisibility(TextUtils.isEmpty(poi.getInfo()) ? View.GONE : View.VISIBLE);
        viewBinding.textInfo.setText("电话：" + poi.getInfo());
    }
}

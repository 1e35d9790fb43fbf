/*
 * Holds the thirteen views of the scenic tab page as final fields. These are the ad container, an
 * image, the ivSearch ConstraintLayout, the title bar with its container and texts, four more
 * labels and a ViewPager. The constructor sets each field once, and nothing in this class
 * reassigns it.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for the scenic tab page. The fields carry the names ScenicTabFragment reads: titleLayout,
 * tvTitle and tvSubtitle are the views with the IDs rlToolbar, tvSearchTips and tvPanoramaType.
 */
public abstract class FragmentScenicTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final ImageView image;
    /**
     * Typed ConstraintLayout, so whatever is passed must be a ConstraintLayout or a subclass of
     * it, not an ImageView.
     */
    @NonNull
    public final ConstraintLayout ivSearch;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvHometown;
    @NonNull
    public final TextView tvGuonei;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVR;
    @NonNull
    public final TextView tvWorld;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order is the one FragmentScenicTabBindingImpl passes.
     */
    protected FragmentScenicTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLinearLayout, ImageView image, ConstraintLayout ivSearch
        , RelativeLayout titleLayout, LinearLayout rootLayout, LinearLayout titleContainer
        , TextView tvGuonei, TextView tvHometown, TextView tvSubtitle, TextView tvTitle
        , TextView tvVR, TextView tvWorld, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.image = image;
        this.ivSearch = ivSearch;
        // Parameter order differs from field order: titleLayout comes fourth, before rootLayout,
        // and tvGuonei comes before tvHometown. Assignment is by name, so only the caller's order
        // matters.
        this.titleLayout = titleLayout;
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        // tvGuonei, tvHometown, tvSubtitle, tvTitle, tvVR and tvWorld are six adjacent TextView
        // parameters. A caller that swaps two compiles and binds the wrong views.
        this.tvGuonei = tvGuonei;
        this.tvHometown = tvHometown;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvVR = tvVR;
        this.tvWorld = tvWorld;
        this.viewPager = viewPager;
    }
}

/*
 * Holds sixteen views of the tool page as final fields set once in the constructor. They are ten
 * CardViews, two ImageViews, the ad and panorama containers, the rootLayout container and one
 * TextView.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the tool page. adContainer is the view with the ID adLinearLayout.
 */
public abstract class FragmentToolBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final CardView cardBus;
    @NonNull
    public final CardView cardCompass;
    @NonNull
    public final CardView cardGPSRadar;
    @NonNull
    public final CardView cardGPSSpeed;
    @NonNull
    public final CardView cardShuipingyi;
    @NonNull
    public final CardView cardSubway;
    @NonNull
    public final CardView cardTestArea;
    @NonNull
    public final CardView cardTestDistance;
    /**
     * cardAltitude and cardLnt are declared last among the cards but passed second and seventh.
     */
    @NonNull
    public final CardView cardAltitude;
    @NonNull
    public final CardView cardLnt;
    @NonNull
    public final ImageView ivMainStreet1;
    @NonNull
    public final ImageView ivMainStreet2;
    @NonNull
    public final LinearLayout llPanoramaContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;

    /**
     * The parameter order is the one FragmentToolBindingImpl passes.
     */
    protected FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer, CardView cardAltitude, CardView cardBus, CardView cardCompass
        , CardView cardGPSRadar, CardView cardGPSSpeed, CardView cardLnt, CardView cardShuipingyi
        , CardView cardSubway, CardView cardTestArea, CardView cardTestDistance
        , ImageView ivMainStreet1, ImageView ivMainStreet2, LinearLayout llPanoramaContainer
        , LinearLayout rootLayout, TextView text) {
        // The ten CardView parameters sit together in alphabetical order. Each is assigned by
        // name, so the caller's order alone decides which card lands in which field, and swapping
        // two compiles silently.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.cardAltitude = cardAltitude;
        this.cardBus = cardBus;
        this.cardCompass = cardCompass;
        this.cardGPSRadar = cardGPSRadar;
        this.cardGPSSpeed = cardGPSSpeed;
        this.cardLnt = cardLnt;
        this.cardShuipingyi = cardShuipingyi;
        this.cardSubway = cardSubway;
        this.cardTestArea = cardTestArea;
        this.cardTestDistance = cardTestDistance;
        // ivMainStreet1 and ivMainStreet2 are both ImageViews, so swapping them compiles too.
        this.ivMainStreet1 = ivMainStreet1;
        this.ivMainStreet2 = ivMainStreet2;
        this.llPanoramaContainer = llPanoramaContainer;
        // rootLayout is stored as its own field, apart from the root view handed to the base
        // constructor.
        this.rootLayout = rootLayout;
        this.text = text;
    }
}

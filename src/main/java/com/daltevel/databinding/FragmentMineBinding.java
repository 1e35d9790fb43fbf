/*
 * Gives typed references to the views of the mine layout: eight CardViews, an ImageView, a
 * LinearLayout container, a RelativeLayout, and TextViews for exit, user id and user type. The
 * constructor stores each in a final field, in the order the subclass supplies them, which is
 * alphabetical by field name.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_mine, the views MineFragment reads. Each card carries the ID that
 * MineFragment.onClick tests for it: cardX is the tvX entry.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardAboutSystem;
    @NonNull
    public final CardView cardBuyVip;
    @NonNull
    public final CardView cardFavorite;
    @NonNull
    public final CardView cardFeedback;
    @NonNull
    public final CardView cardLogout;
    @NonNull
    public final CardView cardPrivacy;
    @NonNull
    public final CardView cardSetting;
    @NonNull
    public final CardView cardUserAgreement;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llUserInfoContainer;
    /**
     * Despite the tv prefix this field holds a RelativeLayout, so TextView methods are not
     * available on it.
     */
    @NonNull
    public final RelativeLayout tvDashang;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvUserType;

    /**
     * All eight cards share the CardView type, so swapping two of them in the subclass's argument
     * list would compile and wire each card to the other's view.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardAboutSystem
        , CardView cardBuyVip
        , CardView cardFavorite
        , CardView cardFeedback
        , CardView cardLogout
        , CardView cardPrivacy
        , CardView cardSetting
        , CardView cardUserAgreement
        , ImageView ivBack
        , LinearLayout llUserInfoContainer
        , RelativeLayout tvDashang
        , TextView tvExit
        , TextView tvUserId
        , TextView tvUserType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAboutSystem = cardAboutSystem;
        this.cardBuyVip = cardBuyVip;
        this.cardFavorite = cardFavorite;
        this.cardFeedback = cardFeedback;
        this.cardLogout = cardLogout;
        this.cardPrivacy = cardPrivacy;
        this.cardSetting = cardSetting;
        this.cardUserAgreement = cardUserAgreement;
        this.ivBack = ivBack;
        this.llUserInfoContainer = llUserInfoContainer;
        this.tvDashang = tvDashang;
        this.tvExit = tvExit;
        this.tvUserId = tvUserId;
        this.tvUserType = tvUserType;
    }
}

/*
 * Gives the drawer header's views to callers as typed final fields, so they need no findViewById
 * lookups. The implementation subclass finds each view and passes it to the protected constructor,
 * which stores it once. The ViewDataBinding superclass keeps the root view and the binding
 * component. The class has no behaviour of its own: whoever holds the binding attaches the
 * listeners and the text.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the drawer header (MainActivity's headerView). The fields carry the names MainActivity
 * reads: tvUserName, tvVipStatus and logoutContainer are the views with the IDs tvUserId,
 * tvUserType and llExitContainer.
 */
public abstract class ViewHeaderBinding extends ViewDataBinding {
    /**
     * The five check boxes hold the header's map toggles; the binding holds no checked state, so
     * callers read and set them directly.
     */
    @NonNull
    public final CheckBox cbOverlook;
    @NonNull
    public final CheckBox cbRotate;
    @NonNull
    public final CheckBox cbScreenLight;
    @NonNull
    public final CheckBox cbTraffic;
    @NonNull
    public final CheckBox cbZoom;
    /**
     * The go… and rlSetting rows are plain RelativeLayouts; the caller attaches any click
     * behaviour.
     */
    @NonNull
    public final RelativeLayout goCeju;
    @NonNull
    public final RelativeLayout goCompass;
    @NonNull
    public final RelativeLayout goLevel;
    @NonNull
    public final RelativeLayout goMainJi;
    @NonNull
    public final RelativeLayout goRadar;
    @NonNull
    public final ImageView ivDrawerClose;
    @NonNull
    public final ImageView ivHead;
    /**
     * llExit and llLogout are TextViews, while logoutContainer is the LinearLayout around them;
     * code that casts by prefix would get the wrong type.
     */
    @NonNull
    public final TextView llExit;
    @NonNull
    public final TextView llLogout;
    @NonNull
    public final LinearLayout llUserInfoContainer;
    @NonNull
    public final LinearLayout logoutContainer;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout top;
    /**
     * The tv… entries typed CardView are whole tappable cards, not text views, so setText is not
     * available on them.
     */
    @NonNull
    public final CardView tvAboutSystem;
    @NonNull
    public final RelativeLayout tvBuyVip;
    @NonNull
    public final CardView tvDashang;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final CardView tvFavorite;
    @NonNull
    public final CardView tvFeedback;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final CardView tvLogout;
    @NonNull
    public final CardView tvPrivacy;
    @NonNull
    public final CardView tvSetting;
    @NonNull
    public final CardView tvShare;
    @NonNull
    public final CardView tvUserAgreement;
    @NonNull
    public final TextView tvUserCenter;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvVipStatus;

    /**
     * The parameter order is the one ViewHeaderBindingImpl passes.
     */
    protected ViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbOverlook, CheckBox cbRotate, CheckBox cbScreenLight, CheckBox cbTraffic
        , CheckBox cbZoom, RelativeLayout goCeju, RelativeLayout goCompass, RelativeLayout goLevel
        , RelativeLayout goMainJi, RelativeLayout goRadar, ImageView ivDrawerClose, ImageView ivHead
        , LinearLayout rootLayout, TextView llExit, LinearLayout logoutContainer, TextView llLogout
        , LinearLayout llUserInfoContainer, LinearLayout top, CardView tvAboutSystem
        , RelativeLayout tvBuyVip, TextView tvExit, CardView tvFavorite, CardView tvFeedback
        , CardView tvLogout, CardView tvPrivacy, CardView tvSetting, CardView tvShare
        , CardView tvUserAgreement, TextView tvUserName, TextView tvVipStatus
        , RelativeLayout rlSetting, CardView tvDashang, TextView tvLogin, TextView tvUserCenter) {
        // The superclass must be set up before any field is assigned. The arguments are matched by
        // position, not by name, and their order differs from the field order, so swapping two
        // arguments of the same type, such as two CardViews, would still compile but bind the
        // wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbOverlook = cbOverlook;
        this.cbRotate = cbRotate;
        this.cbScreenLight = cbScreenLight;
        this.cbTraffic = cbTraffic;
        this.cbZoom = cbZoom;
        this.goCeju = goCeju;
        this.goCompass = goCompass;
        this.goLevel = goLevel;
        this.goMainJi = goMainJi;
        this.goRadar = goRadar;
        this.ivDrawerClose = ivDrawerClose;
        this.ivHead = ivHead;
        this.rootLayout = rootLayout;
        this.llExit = llExit;
        this.logoutContainer = logoutContainer;
        this.llLogout = llLogout;
        this.llUserInfoContainer = llUserInfoContainer;
        this.top = top;
        this.tvAboutSystem = tvAboutSystem;
        this.tvBuyVip = tvBuyVip;
        this.tvExit = tvExit;
        this.tvFavorite = tvFavorite;
        this.tvFeedback = tvFeedback;
        this.tvLogout = tvLogout;
        this.tvPrivacy = tvPrivacy;
        this.tvSetting = tvSetting;
        this.tvShare = tvShare;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserName = tvUserName;
        this.tvVipStatus = tvVipStatus;
        this.rlSetting = rlSetting;
        this.tvDashang = tvDashang;
        this.tvLogin = tvLogin;
        this.tvUserCenter = tvUserCenter;
    }
}

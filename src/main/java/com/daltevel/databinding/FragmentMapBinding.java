package com.daltevel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Binding for fragment_map. MapFragment reads its fields under one-letter names: x the map, u the
 * top bar, A the search card with l, d, h and G, B, C and F the tool tabs, t and I the extra entry
 * with its title H, c the floor column with its list r, y, n, i, m, f and g the side buttons, j
 * the locate button (MainActivity calls it ivLocate), k the route button, J and K the zoom
 * buttons, a the ad container, p the search sheet and b its content.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout A;
    @NonNull
    public final LinearLayout a;
    @NonNull
    public final LinearLayout B;
    @NonNull
    public final BottomSheetNavigationBinding b;
    @NonNull
    public final LinearLayout C;
    @NonNull
    public final LinearLayout c;
    @NonNull
    public final EditText d;
    @NonNull
    public final LinearLayout F;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView G;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView H;
    @NonNull
    public final ImageView h;
    @NonNull
    public final LinearLayout I;
    @NonNull
    public final ImageView i;
    @NonNull
    public final ImageView ivLocate;
    @NonNull
    public final TextView J;
    @NonNull
    public final ImageView j;
    @NonNull
    public final TextView K;
    @NonNull
    public final ImageView k;
    @NonNull
    public final ImageView l;
    @NonNull
    public final ImageView m;
    @NonNull
    public final ImageView n;
    @NonNull
    public final LinearLayout p;
    @NonNull
    public final ListView r;
    @NonNull
    public final LinearLayout t;
    @NonNull
    public final LinearLayout u;
    @NonNull
    public final MapView x;
    @NonNull
    public final RelativeLayout y;

    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout A
        , LinearLayout a
        , LinearLayout B
        , BottomSheetNavigationBinding b
        , LinearLayout C
        , LinearLayout c
        , EditText d
        , LinearLayout F
        , TextView f
        , TextView G
        , TextView g
        , TextView H
        , ImageView h
        , LinearLayout I
        , ImageView i
        , TextView J
        , ImageView j
        , TextView K
        , ImageView k
        , ImageView l
        , ImageView m
        , ImageView n
        , LinearLayout p
        , ListView r
        , LinearLayout t
        , LinearLayout u
        , MapView x
        , RelativeLayout y) {
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.a = a;
        this.B = B;
        this.b = b;
        this.C = C;
        this.c = c;
        this.d = d;
        this.F = F;
        this.f = f;
        this.G = G;
        this.g = g;
        this.H = H;
        this.h = h;
        this.I = I;
        this.i = i;
        this.ivLocate = j;
        this.J = J;
        this.j = j;
        this.K = K;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
        this.r = r;
        this.t = t;
        this.u = u;
        this.x = x;
        this.y = y;
    }
}

package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for bottom_sheet_navigation, the content of the map page's search sheet
 * (FragmentMapBinding.b). MapFragment reads its fields under one-letter names: a the start block,
 * b the result block, i and q the history block and its empty note, g and h the history and result
 * lists, l their refresh layout, d to z the quick-search entries.
 */
public abstract class BottomSheetNavigationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout a;
    @NonNull
    public final LinearLayout b;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final LinearLayout e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final RecyclerView g;
    @NonNull
    public final RecyclerView h;
    @NonNull
    public final LinearLayout i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final SmartRefreshLayout l;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView o;
    @NonNull
    public final TextView p;
    @NonNull
    public final TextView q;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;
    @NonNull
    public final TextView v;
    @NonNull
    public final TextView w;
    @NonNull
    public final TextView x;
    @NonNull
    public final TextView y;
    @NonNull
    public final TextView z;

    protected BottomSheetNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout a
        , LinearLayout b
        , LinearLayout d
        , LinearLayout e
        , ImageView f
        , RecyclerView g
        , RecyclerView h
        , LinearLayout i
        , TextView j
        , TextView k
        , SmartRefreshLayout l
        , TextView m
        , TextView o
        , TextView p
        , TextView q
        , TextView r
        , TextView s
        , TextView t
        , TextView u
        , TextView v
        , TextView w
        , TextView x
        , TextView y
        , TextView z) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

/*
 * Exposes six views of one screen as public final fields: two Buttons, an EditText, an ImageView,
 * a RecyclerView and a TextView. The constructor forwards the first three arguments to
 * ViewDataBinding and stores the rest once. Nothing here reassigns the fields afterwards, so
 * references read from them stay valid.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_pay, the views PayActivity reads.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
    @NonNull
    public final Button btAliyPay;
    @NonNull
    public final Button btWechatPay;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvDes;

    /**
     * btAliyPay and btWechatPay are both Buttons and sit next to each other, so swapping them
     * would still compile but bind each field to the other button.
     */
    protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btAliyPay
        , Button btWechatPay
        , EditText etPhone
        , ImageView ivBack
        , RecyclerView recycler
        , TextView tvDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAliyPay = btAliyPay;
        this.btWechatPay = btWechatPay;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.recycler = recycler;
        this.tvDes = tvDes;
    }
}

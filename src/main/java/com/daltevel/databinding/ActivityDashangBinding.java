/*
 * Holds the seven views of the activity_dashang layout as public final fields, so callers reach
 * the two buttons, three text fields, list and message text without looking views up. The fields
 * are set once in the constructor from views the subclass has already found, and nothing reassigns
 * them.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_dashang, the views DaShangActivity reads.
 */
public abstract class ActivityDashangBinding extends ViewDataBinding {
    @NonNull
    public final Button btAliyPay;
    @NonNull
    public final Button btWechatPay;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final EditText etOtherPrice;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDashangMessage;

    /**
     * Passes the component, root and field count straight to ViewDataBinding first, then stores
     * each view argument in the field of the same name.
     */
    protected ActivityDashangBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btAliyPay
        , Button btWechatPay
        , EditText etNickName
        , EditText etOtherPrice
        , EditText etRemark
        , RecyclerView recyclerView
        , TextView tvDashangMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAliyPay = btAliyPay;
        this.btWechatPay = btWechatPay;
        this.etNickName = etNickName;
        this.etOtherPrice = etOtherPrice;
        this.etRemark = etRemark;
        this.recyclerView = recyclerView;
        this.tvDashangMessage = tvDashangMessage;
    }
}

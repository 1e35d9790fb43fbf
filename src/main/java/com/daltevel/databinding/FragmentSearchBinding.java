/*
 * Keeps fifteen views of the search page as final fields, each assigned once in the constructor.
 * Two project view types appear: XEditText for editSearch and LoadMoreListView for listResult.
 * listHistory, by contrast, is a plain ListView.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.LoadMoreListView;
import com.daltevel.view.XEditText;

/**
 * Base for the search page of SearchFragment: the search bar, the city row with the nearby
 * switch, the result list and the history block.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final CheckBox checkNearby;
    /**
     * Whatever is passed must be an XEditText or a subclass of it.
     */
    @NonNull
    public final XEditText editSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDeleteAll;
    @NonNull
    public final LinearLayout layMyCity;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final ListView listHistory;
    @NonNull
    public final LoadMoreListView listResult;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final TextView textCity;
    /**
     * This is the androidx.appcompat Toolbar, not the platform android.widget one.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvClearAll;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvSearch;

    /**
     * The parameter order is the one FragmentSearchBindingImpl passes.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLinearLayout, CheckBox checkNearby, XEditText editSearch, ImageView ivBack
        , ImageView ivDeleteAll, LinearLayout layMyCity, View line, ListView listHistory
        , LoadMoreListView listResult, LinearLayout llHistory, TextView textCity, Toolbar toolbar
        , TextView tvClearAll, TextView tvFlag, TextView tvSearch) {
        // Parameters follow alphabetical field order and are assigned by name. Same-type
        // neighbours compile if swapped and then bind the wrong views; examples are ivBack and
        // ivDeleteAll, and tvClearAll, tvFlag and tvSearch.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.checkNearby = checkNearby;
        this.editSearch = editSearch;
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.layMyCity = layMyCity;
        this.line = line;
        this.listHistory = listHistory;
        this.listResult = listResult;
        this.llHistory = llHistory;
        this.textCity = textCity;
        this.toolbar = toolbar;
        this.tvClearAll = tvClearAll;
        this.tvFlag = tvFlag;
        this.tvSearch = tvSearch;
    }
}

/*
 * Exposes the two EditText fields and the submit Button of activity_feedback as final fields set
 * once by the constructor, which forwards its first three arguments to ViewDataBinding and then
 * stores the three views as given.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_feedback, the layout of FeedbackActivity.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final Button btSubmit;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent
        , EditText etContact
        , Button btSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etContact = etContact;
        this.btSubmit = btSubmit;
    }
}

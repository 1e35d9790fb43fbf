/*
 * Adds a clear button to an AppCompatEditText: the end compound drawable is set or removed after
 * every focus change and every edit, and a touch released over it empties the text. The class
 * takes the view's own focus listener slot and one TextWatcher, and forwards each event to the
 * listeners set later through the X setters, reading those fields at event time.
 */
package com.daltevel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field with a clear button at its end. The button shows while the field has focus and
 * text; a tap on it empties the field. Focus and text changes are passed on to the listeners set
 * with setOnXFocusChangeListener and setOnXTextChangeListener.
 */
public class XEditText extends AppCompatEditText {
    private final Drawable clearDrawable;
    private OnFocusChangeListener xFocusChangeListener;
    private TextChangeListener xTextChangeListener;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Calling setOnFocusChangeListener from outside replaces this listener, so the clear
        // button would stop following focus; setOnXFocusChangeListener adds a listener without
        // that loss.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            updateClearButton();
            if (xFocusChangeListener != null) {
                xFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Running after every edit, including setText(""), hides the button as soon as the
                // field becomes empty.
                updateClearButton();
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXFocusChangeListener(OnFocusChangeListener listener) {
        xFocusChangeListener = listener;
    }

    public void setOnXTextChangeListener(TextChangeListener listener) {
        xTextChangeListener = listener;
    }

    private void updateClearButton() {
        // A focused field holding "ab" shows the button; the same text without focus hides it.
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, show ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the clear button empties the field.
        Drawable end = getCompoundDrawablesRelative()[2];
        // Index 2 of the relative drawables is the end one, set only while the button shows; the
        // hit zone is the strip of its width inside the right padding, so width 600, right padding
        // 20 and a 48 px drawable give x >= 532.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}

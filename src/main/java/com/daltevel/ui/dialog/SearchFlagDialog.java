/*
 * Shows a centered dialog with the fallback city name and a four-column grid of hot search words
 * read from the tips string array. Tapping a word passes that string to the Callback and then
 * dismisses the dialog; the close icon only dismisses. All setup runs from the constructor, so the
 * grid is filled before the dialog is first shown.
 */
package com.daltevel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.adapter.SearchKeyAdapter;
import com.daltevel.base.ConfirmDialog;
import com.daltevel.cache.AppStore;

import java.util.Arrays;

public class SearchFlagDialog extends ConfirmDialog implements View.OnClickListener {
    private Context context;
    private RecyclerView keyGrid;
    /**
     * Optional; when no callback is set, a tap on a word just dismisses.
     */
    private Callback listener;

    public interface Callback {
        void onKeySelected(String key);
    }

    public SearchFlagDialog setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public SearchFlagDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_search_flag);
        Window window = getWindow();
        WindowManager.LayoutParams wp = null;
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            wp = window.getAttributes();
        }
        // 设置宽
        if (null != wp) {
            // The context must be an Activity for the cast below; width is 90% of the display, so
            // 1440 pixels gives 1296.
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int screenWidth = mDisplayMetrics.widthPixels;
            wp.width = (int) (screenWidth * 0.9);
            window.setAttributes(wp);
        }

        keyGrid = findViewById(R.id.grid_hot);
        ((TextView) findViewById(R.id.tvCityName)).setText(AppStore.getFallbackCity());
        findViewById(R.id.ivClose).setOnClickListener(this);

        // Must run after keyGrid is bound above, because initGrid sets its layout manager and
        // adapter.
        initGrid();
    }

    /**
     * 初始化热词
     */
    private void initGrid() {
        // The adapter holds the array's strings in resource order, so a click position maps
        // straight back to the tapped word.
        final SearchKeyAdapter adapter = new SearchKeyAdapter(context, Arrays.asList(context.getResources()
                .getStringArray(R.array.tips)));
        // Four columns per row: ten words are laid out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        keyGrid.setLayoutManager(layoutManager);
        keyGrid.setAdapter(adapter);
        keyGrid.setVisibility(View.VISIBLE);

        adapter.setOnItemClickListener(position -> handleKeyClick(adapter, position));
    }

    /**
     * 搜索热词
     */
    private void handleKeyClick(SearchKeyAdapter adapter, int position) {
        // The cast holds because every item came from a string resource array.
        final String key = (String) adapter.getItems().get(position);
        // The key is delivered before dismiss, so the callback runs while the dialog is still on
        // screen.
        notifyKeySelected(key);
        dismiss();
    }

    private void notifyKeySelected(String key) {
        if (listener != null) {
            listener.onKeySelected(key);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this click listener, so this is the only case
        // handled.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}

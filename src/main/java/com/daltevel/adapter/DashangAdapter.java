/*
 * Binds each ProductVO to an item_dashang cell that shows its price without decimals, in red when
 * checked and white otherwise. A tap reports the product to the item listener and then its price
 * as a float to the money listener. Highlighting a choice is the caller's job: set isChecked on
 * the list from getProducts and notify the adapter.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.viewstreetvr.net.net.common.vo.ProductVO;

import java.util.List;

/**
 * Grid of price options. The last product is a placeholder: it is invisible, not clickable, and
 * its price text is never set. Items show isChecked only; a click does not change it.
 */
public class DashangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProductVO> products;
    private boolean clicked = false;
    private DashangItemClickListener itemClickListener;
    private DashangMoneyListener moneyListener;

    /**
     * Keeps the list by reference; a null list shows as zero cells.
     */
    public DashangAdapter(Context context, List<ProductVO> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Returns this, so both listener setters can be chained after the constructor.
     */
    public DashangAdapter setOnItemClickListener(DashangItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public DashangAdapter setOnMoneyChangeListener(DashangMoneyListener listener) {
        moneyListener = listener;
        return this;
    }

    /**
     * Returns the list the adapter draws from, not a copy, so changes made through it show once
     * the adapter is notified.
     */
    public List<ProductVO> getProducts() {
        return products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashang, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        // A new listener is attached on every bind and captures this position's product, so a
        // recycled cell never reports the product it showed before.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = false;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(product);
                }
                if (moneyListener != null) {
                    // The price goes through its string form, so a value printed as "6.00" arrives
                    // as 6.0f.
                    moneyListener.onChangeMoney(Float.valueOf(product.getPrice().toString()));
                }
            }
        });
        // INVISIBLE rather than GONE, so the last cell keeps its space in the layout.
        itemHolder.itemLayout.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Must come after setOnClickListener, which makes the view clickable again; in this order
        // the placeholder cell stays unclickable.
        itemHolder.itemLayout.setClickable(position != getItemCount() - 1);
        bindItemState(itemHolder, product, position);
    }

    private void bindItemState(@NonNull ViewHolder itemHolder, ProductVO product, int position) {
        itemHolder.itemLayout.setSelected(product.isChecked());
        // Checked items use red text and unchecked items use white. The layout's selected state is
        // set to match.
        itemHolder.yuanText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));
        itemHolder.dashangText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));
        // The placeholder's text is never written, so it keeps what the recycled view last held;
        // the cell is invisible anyway.
        if (position != getItemCount() - 1) {
            String money = String.valueOf(product.getPrice());
            // Drops the decimals, so "6.0" shows as "6". This requires a '.' in the string form:
            // without one, indexOf gives -1 and substring throws.
            itemHolder.dashangText.setText(money.substring(0, money.indexOf(".")));
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Finds its three views once at creation, so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private TextView yuanText;
        private TextView dashangText;

        public ViewHolder(View itemView) {
            super(itemView);
            dashangText = itemView.findViewById(R.id.tvDashang);
            itemLayout = itemView.findViewById(R.id.itemView);
            yuanText = itemView.findViewById(R.id.tvYuan);
        }
    }

    /**
     * Called first on a tap, with the tapped cell's product.
     */
    public interface DashangItemClickListener {
        void onItemClick(ProductVO item);
    }

    /**
     * Called after the item listener, with the price parsed from its string form.
     */
    public interface DashangMoneyListener {
        void onChangeMoney(float money);
    }
}

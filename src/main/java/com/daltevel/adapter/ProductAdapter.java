/*
 * Shows products as selectable rows with name, description, old and current price, and a
 * multi-line feature summary, with one product checked at a time. Selection lives in two places:
 * each ProductVO's checked flag, which drives the drawing, and selectedProduct, which callers read
 * back. A row tap clears every flag, checks the tapped product, stores it and redraws all rows.
 * setSelectedProduct only stores the reference; it changes no flag and triggers no redraw.
 */
package com.daltevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.viewstreetvr.net.net.Linq;
import com.viewstreetvr.net.net.common.vo.ProductFeatureVO;
import com.viewstreetvr.net.net.common.vo.ProductVO;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ProductVO selectedProduct;
    private List<ProductVO> products;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    public ProductAdapter setSelectedProduct(ProductVO product) {
        this.selectedProduct = product;
        return this;
    }

    /**
     * The list is kept by reference, and row taps write checked flags straight into these objects.
     */
    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        itemHolder.nameText.setText(product.getName());
        itemHolder.descText.setText(product.getDescription());
        itemHolder.oldPriceText.setText(String.valueOf(product.getOldPrice()));
        // The current price gets a currency suffix; the old price is shown as the bare number.
        itemHolder.currentPriceText.setText(product.getPrice() + "元");
        // Checked rows get white feature text, and all others are dark.
        itemHolder.featuresText.setTextColor(product.isChecked() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black_light));
        itemHolder.featuresText.setText(describeFeatures(product));
        itemHolder.checkBox.setChecked(product.isChecked());
        itemHolder.wrapper.setSelected(product.isChecked());
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Gives one line per feature, so a product with two features shows two lines.
     */
    private String describeFeatures(ProductVO product) {
        return Linq.of(product.getProductFeatures())
                .map(ProductAdapter::describeFeature)
                .join("\n");
    }

    /**
     * Starts with the feature's description, then adds the amount text if the amount is limited
     * and the expiry length and unit if the time is limited; a feature with both limits gets all
     * three parts. With neither limit, the built text is dropped and a fixed label is returned
     * instead.
     */
    private static String describeFeature(ProductFeatureVO fv) {
        StringBuilder sb = new StringBuilder();

        sb.append(fv.getFeature().getDesc());
        if (fv.isLimitAmount()) {
            sb.append(", " + fv.getAmountDesc());
        }
        if (fv.isLimitExpireTime()) {
            sb.append("，有效期" + fv.getExpireLength() + fv.getExpireUnit().getDesc());
        }

        if (!fv.isLimitAmount() && !fv.isLimitExpireTime()) {
            return "永久会员";
        }
        return sb.toString();
    }

    /**
     * Only resets the flags; the caller is responsible for redrawing.
     */
    private void clearSelection() {
        if (products != null) {
            for (ProductVO product : products) {
                product.setChecked(false);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout wrapper;
        private CheckBox checkBox;
        private TextView descText;
        private TextView featuresText;
        private TextView nameText;
        private TextView oldPriceText;
        private TextView currentPriceText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.wrapper = itemView.findViewById(R.id.ll_product_wrapper);
            this.checkBox = itemView.findViewById(R.id.rb_product_item);
            this.descText = itemView.findViewById(R.id.tv_product_desc);
            this.featuresText = itemView.findViewById(R.id.tv_product_features);
            this.nameText = itemView.findViewById(R.id.tv_product_name);
            this.oldPriceText = itemView.findViewById(R.id.tv_old_price);
            this.currentPriceText = itemView.findViewById(R.id.tv_current_price);

            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap during layout reports -1 and is ignored before any flag is cleared.
            if(getAdapterPosition() < 0){
                return;
            }
            clearSelection();
            selectedProduct = products.get(getAdapterPosition());
            selectedProduct.setChecked(true);
            // A full redraw is used because the previously checked row could be anywhere in the
            // list.
            notifyDataSetChanged();
        }
    }
}

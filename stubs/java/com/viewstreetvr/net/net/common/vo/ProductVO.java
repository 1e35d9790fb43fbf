package com.viewstreetvr.net.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a product for sale
 * (a VIP plan or a donation amount).
 */
public class ProductVO {
    private String sku;
    private String name;
    private String description;
    private BigDecimal price;
    private BigDecimal oldPrice;
    private List<ProductFeatureVO> productFeatures;
    private boolean checked;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public ProductVO setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}

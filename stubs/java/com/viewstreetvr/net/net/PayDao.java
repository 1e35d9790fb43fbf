package com.viewstreetvr.net.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.viewstreetvr.net.net.common.vo.OrderVO;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayStatusEnum;
import com.viewstreetvr.net.net.constants.PayTypeEnum;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the payment state.
 * Orders are kept in this device's SharedPreferences and stay PENDING: nothing here ever marks one
 * paid.
 */
public class PayDao {
    private static final String KEY_ORDER_PREFIX = "order_";
    private static final Gson GSON = new Gson();
    private static final PayDao INSTANCE = new PayDao();
    private static int sequence;

    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return INSTANCE;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        AppContext.remember(activity);
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    synchronized OrderVO createOrder(ProductVO product, PayTypeEnum payType) {
        String orderNo = System.currentTimeMillis() + String.format("%04d", ++sequence % 10000);
        OrderVO order = new OrderVO(orderNo, product.getSku(), product.getPrice(), payType, PayStatusEnum.PENDING);
        saveOrder(order);
        return order;
    }

    /** The stored order, or null when there is no such order. */
    OrderVO getOrder(String orderNo) {
        String json = AppContext.prefs().getString(KEY_ORDER_PREFIX + orderNo, null);
        return json == null ? null : GSON.fromJson(json, OrderVO.class);
    }

    private void saveOrder(OrderVO order) {
        AppContext.prefs().edit().putString(KEY_ORDER_PREFIX + order.getOrderNo(), GSON.toJson(order)).commit();
    }
}

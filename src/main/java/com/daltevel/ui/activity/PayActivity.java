/*
 * Shows the VIP products and pays for the selected one through the WeChat or Alipay app. initView
 * registers with EventBus and asks PayInterface for the product list, which comes back as an
 * ArrayList<ProductVO> event; a failed auto-login event closes the page instead. A pay click hands
 * this activity and the WeChat API to the PayDao singleton, then calls PayInterface.pay. A
 * succeeded PayEvent starts a background thread that polls the order status every 3 seconds until
 * it is paid, refunded or closed. That thread then posts a PayResultEvent, which shows the success
 * dialog or a toast.
 */
package com.daltevel.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltevel.R;
import com.daltevel.adapter.ProductAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityPayBinding;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.NetworkUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewstreetvr.net.net.BaseDto;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.DataResponse;
import com.viewstreetvr.net.net.HttpUtils;
import com.viewstreetvr.net.net.InterfaceManager.PayInterface;
import com.viewstreetvr.net.net.PayDao;
import com.viewstreetvr.net.net.common.CommonApiService;
import com.viewstreetvr.net.net.common.dto.OrderStatusDto;
import com.viewstreetvr.net.net.common.vo.LoginVO;
import com.viewstreetvr.net.net.common.vo.OrderVO;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.common.vo.UserFeatureVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.event.AutoLoginEvent;
import com.viewstreetvr.net.net.event.PayEvent;
import com.viewstreetvr.net.net.event.PayResultEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Created in initWechatPay with the cached "wxappId" config value; it is handed to PayDao
     * before each payment.
     */
    private IWXAPI api;
    /**
     * Holds the product list and the current selection; when a list arrives, VipBus preselects its
     * first product.
     */
    private ProductAdapter productAdapter;

    @Override
    protected void initView() {
        // Registration comes before getRootVipList so the product-list and auto-login events
        // posted in reply reach this activity's subscribers.
        EventBus.getDefault().register(this);
        setTitle("支付");
        viewBinding.btAliyPay.setOnClickListener(this);
        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        initWechatPay();
        initCheckState();
        initRecyclerView();
        getRootVipList();
        // A user whose cached features already allow BEIDOU still gets the page, but is first
        // warned that they are already VIP.
        if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            new CommonDialog(this).setTitleText("当前已是VIP，请谨慎购买。").setConfirmText("知道了").setCancelText("").show();
        }
    }

    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        // Passes the launching intent to the SDK with this activity as handler; onReq and onResp
        // are empty, so any callback is ignored.
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    private void initCheckState() {
        // WeChat needs both a configured app id and an installed WeChat; Alipay is offered unless
        // the "disableAlipay" config flag is true.
        boolean disableWechatPay = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        // Both buttons are hidden first, so a payment type that fails its check never shows.
        viewBinding.btAliyPay.setVisibility(View.GONE);
        viewBinding.btWechatPay.setVisibility(View.GONE);
        boolean isAvailableAlipay = !disableAlipay;
        boolean isAvailableWechat = !disableWechatPay && isWxInstall();
        if (isAvailableWechat) {
            viewBinding.btWechatPay.setVisibility(View.VISIBLE);
        }
        if (isAvailableAlipay) {
            viewBinding.btAliyPay.setVisibility(View.VISIBLE);
        }
        // A non-empty "vipDes" config text replaces the default description, which inserts the app
        // name twice.
        String vipDes = CacheUtils.getLoginData().getConfig("vipDes", "");
        if (!TextUtils.isEmpty(vipDes)) {
            viewBinding.tvDes.setText(vipDes);
        } else {
            viewBinding.tvDes.setText(String.format("感谢您支持%s，购买导航服务费，您当前帐号终身免费使用，快加入我们的%s吧。", AppInfo.getAppName(), AppInfo.getAppName()));
        }
    }


    private void initRecyclerView() {
        productAdapter = new ProductAdapter(this);
        viewBinding.recycler.setAdapter(productAdapter);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * 判断微信是否安装
     */
    public boolean isWxInstall() {
        // Uses its own SDK instance, not the registered field, only to ask whether WeChat is
        // installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }

    /**
     * 判断支付宝是否安装
     */
    public boolean isAlipayInstall() {
        // A non-null component means some installed app can handle the alipays scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * 拉取商品列表
     */
    private void getRootVipList() {
        // The progress shown here is hidden by VipBus or loginEvent.
        showProgress();
        PayInterface.getProductList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent loginEvent) {
        hideProgress();
        if (loginEvent != null && loginEvent.isSuccess()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> dataList) {
        if (dataList != null && dataList.size() > 0) {
            productAdapter.setSelectedProduct(dataList.get(0));
            productAdapter.getSelectedProduct().setChecked(true);
            setData(dataList);
        } else {
            // An empty or null list opens the retry dialog unless the activity is already
            // finishing.
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        hideProgress();
    }

    private void setData(List<ProductVO> dataList) {
        if (productAdapter != null) {
            productAdapter.setProducts(dataList);
        }

    }

    private void showGetDataFail() {
        // Pay buttons stop responding while the product data is missing; the dialog's retry button
        // calls getRootVipList again.
        viewBinding.btWechatPay.setClickable(false);
        viewBinding.btAliyPay.setClickable(false);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayActivity.this.getRootVipList();
            }
        }).create();
        // A touch outside the dialog does not close it; the retry button or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btAliyPay:
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechatPay:
                payVip(PayTypeEnum.WXPAY_APP);
                break;
            case R.id.ivBack:
                finish();
                break;

        }

    }


    private void payVip(PayTypeEnum payTypeEnum) {
        // Without a network connection no order is started and the user is asked to connect.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // PayDao gets this activity and the WeChat API before paying; onDestroy clears the
        // activity again.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO chooseProduct = productAdapter.getSelectedProduct();
        if (productAdapter == null || chooseProduct == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        } else {
            // The trimmed phone text is sent with the order, and the last argument is an empty
            // string.
            PayInterface.pay(this, chooseProduct, payTypeEnum, viewBinding.etPhone.getText().toString().trim(), "");

        }

    }

    @Override
    public void onDestroy() {
        // Clears PayDao's activity reference before the activity is torn down; EventBus is only
        // unregistered if registration is still active.
        PayDao.getInstance().setActivity(null);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showPaySuccessDialog() {
        // The dialog cannot be cancelled, so only its button ends the flow: it sets RESULT_OK for
        // the caller and finishes.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("支付成功").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayActivity.this.setResult(Activity.RESULT_OK);
                PayActivity.this.finish();
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // On success the order number is polled; otherwise the message is toasted, and "" + turns
        // a null message into the text "null".
        if (payEvent.isSucceed()) {
            getOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payResultEvent) {
        // Hides the progress that getOrderStatus showed.
        hideProgress();
        if (payResultEvent != null) {
            if (payResultEvent.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + payResultEvent.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null event is reported as a data sync failure.
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }

    /**
     * Loop flag for the polling thread: getOrderStatus sets it true, and the thread sets it false
     * on a final status.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Runs the blocking service calls on a new thread; results go out as PayResultEvent, which
     * MAIN subscribers receive on the UI thread.
     */
    private void getOrderStatus(final String orderNo) {
        showProgress();
        shouldLoading.set(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService service = HttpUtils.getInstance().getService(CommonApiService.class);
                // For example, PENDING, PENDING, PAID means two queries each followed by a 3000 ms
                // sleep, then a third query, then the feature fetch.
                while (shouldLoading.get()) {
                    OrderStatusDto orderDto = new OrderStatusDto(orderNo);
                    DataResponse<OrderVO> response = service.orderStatus(orderDto);
                    // The data is read before success is checked; a failed response skips the
                    // switch and queries again at once.
                    OrderVO data = response.getData();
                    if (response.success()) {
                        switch (data.getPayStatus()) {
                            case PENDING:
                                try {
                                    // An interrupt is only printed, and the loop then goes on
                                    // polling.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                // The flag is cleared only if the feature fetch succeeds; if it
                                // fails, the order is queried again.
                                DataResponse<List<UserFeatureVO>> userFeaturesResponse = service.userFeatures(new BaseDto());
                                if (userFeaturesResponse.success()) {
                                    shouldLoading.set(false);
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    // Writing the new features into the cached LoginVO makes later
                                    // CacheUtils.canUse checks see the purchase.
                                    loginData.setUserFeatures(userFeaturesResponse.getData());
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    }
                }
            }


        }).start();
    }

}

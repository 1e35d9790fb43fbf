/*
 * Shows a tipping screen: initView requests the product list, a List event received on the main
 * thread fills a three-column grid, and the user either picks a preset product or types a custom
 * amount, then pays through WeChat or Alipay. The fields isOtherPay, otherPrice and currentBean
 * together decide which price and SKU payVip sends. Before each payment PayDao is handed this
 * activity and the WeChat API, and the outcome comes back as a PayEvent. EventBus is registered in
 * initView and unregistered in onDestroy, which also posts a StartNavigationEvent when the
 * launching intent asked for it.
 */
package com.daltevel.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.daltevel.R;
import com.daltevel.adapter.DashangAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityDashangBinding;
import com.daltevel.event.StartNavigationEvent;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.DashangDefaults;
import com.daltevel.utils.FileUtils;
import com.daltevel.utils.GsonUtils;
import com.daltevel.utils.NetworkUtils;
import com.daltevel.utils.PreferenceHelper;
import com.daltevel.web.MapUrls;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.InterfaceManager.PayInterface;
import com.viewstreetvr.net.net.PayDao;
import com.viewstreetvr.net.net.common.dto.DashangDto;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.event.PayEvent;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaShangActivity extends BaseActivity<ActivityDashangBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Intent extra key shared by startIntent (writer) and initView (reader); both must use the
     * same string.
     */
    private static final String EXTRA_IS_START_NAVIGATION = "isStartNavigation";

    private List<ProductVO> list;
    private DashangAdapter dashangAdapter;
    private IWXAPI api;
    /**
     * Last parsed custom amount. It is null when the text failed to parse, and payVip then treats
     * it as zero.
     */
    private BigDecimal otherPrice;//其它价格
    /**
     * True while the custom amount is the active choice. Focusing or tapping the amount field sets
     * it, and tapping a grid item clears it.
     */
    private boolean isOtherPay = false;
    private boolean isStartNavigation;//是否开启导航

    /**
     * Launch helper. The flag decides whether onDestroy posts a StartNavigationEvent when this
     * screen closes.
     */
    public static void startIntent(Context context, boolean isStartNavigation) {
        Intent intent = new Intent(context, DaShangActivity.class);
        intent.putExtra(EXTRA_IS_START_NAVIGATION, isStartNavigation);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("");
        setCenterTitle("打赏");

        viewBinding.etNickName.setHint("默认:" + DashangDefaults.getDefaultPrice());
        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.btAliyPay.setOnClickListener(this);
        viewBinding.tvDashangMessage.setText(CacheUtils.getLoginData().getConfig("dashang_jiyu", "也许您平时愿意花几百元吃顿饭，但是如此优秀的软件，您就不能打赏几十块吗？\n客服QQ：" + AppInfo.getString("KEFU_QQ")));

        final String wxId = CacheUtils.getLoginData().getConfig("wxappId", "");
        // The same api instance is reused by onNewIntent, by payVip through PayDao, and by
        // onDestroy for unregisterApp.
        api = WXAPIFactory.createWXAPI(this, wxId, true);
        api.handleIntent(getIntent(), this);

        // 将该app注册到微信
        api.registerApp(wxId);
        // Registration must happen before getVipList below, so that the list event and later
        // PayEvents can reach this activity.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            isStartNavigation = getIntent().getBooleanExtra(EXTRA_IS_START_NAVIGATION, false);
        }

        // 未安装微信且微信 AppId 未配置时隐藏微信支付按钮
        boolean hideWeChat = TextUtils.isEmpty(wxId) && !isWxInstall();
        // The button is hidden only when both conditions hold. With a configured AppId it stays
        // visible even if WeChat is not installed.
        viewBinding.btWechatPay.setVisibility(hideWeChat ? View.GONE : View.VISIBLE);
        // 查询远程禁用支付宝配置
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btAliyPay.setVisibility(disableAlipay ? View.GONE : View.VISIBLE);
        // Focusing the field switches to the custom amount and re-reads its current text. An empty
        // field counts as 0, which payVip rejects.
        viewBinding.etOtherPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isOtherPay = true;
                String otherText = viewBinding.etOtherPrice.getText().toString().trim();
                if (TextUtils.isEmpty(otherText)) {
                    otherText = "0";
                }
                try {
                    otherPrice = new BigDecimal(otherText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.etOtherPrice.setOnClickListener(v -> isOtherPay = true);
        viewBinding.etOtherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String otherText = s.toString().trim();
                if (TextUtils.isEmpty(otherText)) {
                    otherText = "0";
                }
                try {
                    // If the text does not parse (for example a lone "."), otherPrice is cleared,
                    // so paying asks for an amount instead of using the last valid one.
                    otherPrice = new BigDecimal(otherText);
                } catch (Exception e) {
                    otherPrice = null;
                    e.printStackTrace();
                }
                // Trims input to two decimals. For "1.234" the dot is at index 1 and 5-1-1=3 > 2,
                // so delete(4,5) removes the '4' and leaves "1.23". The deletion re-enters
                // afterTextChanged, which re-parses otherPrice and repeats until two decimals
                // remain.
                int selectionIndex = otherText.indexOf(".");
                if (selectionIndex < 0) {
                    return;
                }
                // 最多保留两位小数
                if (otherText.length() - selectionIndex - 1 > 2) {
                    s.delete(selectionIndex + 3, selectionIndex + 4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        getVipList();
    }

    public boolean isWxInstall() {
        // Builds a separate API instance using the same configured AppId only to check whether
        // WeChat is installed; the field api is left untouched.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return iwxapi.isWXAppInstalled();
    }

    private void getVipList() {
        showProgress();
        PayInterface.getDashangProductList();
    }

    /**
     * Called on the main thread with a posted product list. A null or empty list makes both pay
     * buttons unclickable and shows a retry dialog. hideProgress runs in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(List<ProductVO> list) {
        if (null != list && list.size() > 0) {
            viewBinding.btAliyPay.setClickable(true);
            viewBinding.btWechatPay.setClickable(true);
            this.list = list;
            initAdapter();
        } else {
            showGetDataFail();
        }
        hideProgress();
    }

    private void showGetDataFail() {
        viewBinding.btWechatPay.setClickable(false);
        viewBinding.btAliyPay.setClickable(false);
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry re-sends the request. The buttons become clickable again only when
                        // VipBus later gets a non-empty list.
                        getVipList();
                    }
                }).show();
    }


    /**
     * Preset product currently checked. It stays null until a non-empty list arrives, and payVip
     * returns silently while it is null.
     */
    private ProductVO currentBean;

    private void initAdapter() {
        dashangAdapter = new DashangAdapter(this, list);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recyclerView.setAdapter(dashangAdapter);

        if (null != list && list.size() > 0) {
            // Pre-selects the first product so that a payment works without a tap. setChecked
            // returns the product itself, which is assigned here.
            currentBean = list.get(0).setChecked(true);
        }

        // 条目点击事件
        dashangAdapter.setOnItemClickListener(productVO -> {
            // Keeps exactly one item checked, compared by reference. Tapping an item also leaves
            // custom-amount mode.
            for (ProductVO vipBean : list) {
                vipBean.setChecked(vipBean == productVO);
            }
            currentBean = productVO;
            isOtherPay = false;
            dashangAdapter.notifyDataSetChanged();
        });
        dashangAdapter.setOnMoneyChangeListener(price -> {
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btAliyPay:
                //阿里支付分支
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechatPay:
                //微信支付分支
                payVip(PayTypeEnum.WXPAY_APP);
                break;
        }
    }

    private void payVip(PayTypeEnum type) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        if (dashangAdapter == null || currentBean == null) {
            return;
        }

        BigDecimal priceTmp = isOtherPay ? otherPrice : currentBean.getPrice();
        // In custom mode the SKU is taken from the last product in the adapter's list, with the
        // typed price. Otherwise both SKU and price come from the checked product.
        String productID = (isOtherPay ? (ProductVO) dashangAdapter.getProducts().get(dashangAdapter.getProducts().size() - 1) : currentBean).getSku();
        if (priceTmp == null) {
            priceTmp = new BigDecimal(0);
        }

        // Zero, negative or unparsable amounts stop here with a prompt.
        if (priceTmp.compareTo(BigDecimal.ZERO) <= 0) {
            Toast.makeText(this, "亲，您还没输入赏钱呢！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 填写了昵称则保存，否则读取上次保存的昵称
        final String DEF_NICK = viewBinding.etNickName.getText().toString().trim();
        String NICK_NAME;
        if (!TextUtils.isEmpty(DEF_NICK)) {
            // The file is deleted before appending so that it holds only the newest nickname and
            // never a concatenation.
            FileUtils.deletePath(MapUrls.nickFilePath);
            FileUtils.appendToFile(new File(MapUrls.nickFilePath), DEF_NICK);
            NICK_NAME = DEF_NICK;
        } else {
            NICK_NAME = FileUtils.readFileText(new File(MapUrls.nickFilePath));
        }
        // With no typed or saved nickname, falls back to the current time as 14 digits from year
        // to second.
        if (TextUtils.isEmpty(NICK_NAME)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            NICK_NAME = formatter.format(new Date());
        }
        final String REMARK = viewBinding.etRemark.getText().toString().trim();
        // PayDao needs the activity and WeChat API set before PayInterface.pay runs. The nickname
        // and remark travel as a JSON DashangDto.
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO product = new ProductVO();
        product.setSku(productID);
        product.setPrice(priceTmp);
        PayInterface.pay(this, product, type, "", GsonUtils.toJson(new DashangDto().setNickName(NICK_NAME).setRemark(REMARK)));
    }

    // 新的 intent 交给微信 API 处理
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent calls see the newest one before the
        // API parses it.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    protected void onDestroy() {
        // The event is posted before unregistering, as the screen closes, including when the
        // success dialog finishes it.
        if (isStartNavigation) {
            EventBus.getDefault().post(new StartNavigationEvent());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the pay singleton's reference so it no longer points at this destroyed activity.
        PayDao.getInstance().setActivity(null);
        if (api != null) {
            api.unregisterApp();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
    }


    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // Success records the "dashang" preference and shows the thank-you dialog. Any failure
        // only shows a retry toast.
        if (event.isSucceed()) {
            showPaySuccessDialog();
        } else {
            Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPaySuccessDialog() {
        final PreferenceHelper sp = new PreferenceHelper(this);
        sp.putBoolean("dashang", true);
        // The dialog cannot be cancelled, and dismissing it through the button finishes the
        // activity.
        new AlertDialog.Builder(this)
                .setTitle("感谢")
                .setMessage("打赏成功，谢谢您！")
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dashang;
    }
}

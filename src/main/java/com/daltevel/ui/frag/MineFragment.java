/*
 * Drives the account screen. initView routes every listener to onClick, which dispatches by view
 * id to other activities or to dialogs. refreshUserInfo redraws the login and VIP state on each
 * resume and after the login, exit and account-deletion callbacks. Login state and feature access
 * are read from CacheUtils. Actions that need a login open a LoginDialog whose listener continues
 * the action once it completes.
 */
package com.daltevel.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentMineBinding;
import com.daltevel.ui.activity.AboutActivity;
import com.daltevel.ui.activity.DaShangActivity;
import com.daltevel.ui.activity.HomeCompanyFavoriteActivity;
import com.daltevel.ui.activity.FeedbackActivity;
import com.daltevel.ui.activity.PayActivity;
import com.daltevel.ui.activity.PrivacyActivity;
import com.daltevel.ui.activity.SettingActivity;
import com.daltevel.ui.activity.ShareActivity;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.dialog.LoginDialog;
import com.daltevel.ui.dialog.LogoutDialog;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        // Every clickable view shares this fragment as its listener; onClick tells them apart by
        // id.
        viewBinding.cardUserAgreement.setOnClickListener(this);
        viewBinding.tvExit.setOnClickListener(this);
        viewBinding.llUserInfoContainer.setOnClickListener(this);
        viewBinding.tvDashang.setOnClickListener(this);
        viewBinding.cardLogout.setOnClickListener(this);
        viewBinding.cardPrivacy.setOnClickListener(this);
        viewBinding.cardFavorite.setOnClickListener(this);
        viewBinding.cardFeedback.setOnClickListener(this);
        viewBinding.cardAboutSystem.setOnClickListener(this);
        viewBinding.cardBuyVip.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.cardSetting.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on each resume picks up login or payment changes made in other activities.
        refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        // An id that matches no branch is ignored.
        int id = view.getId();
        if (R.id.ivBack == id) {
            requireActivity().finish();
        } else if (R.id.rlSetting == id) {
            startActivity(new Intent(requireActivity(), SettingActivity.class));

        } else if (R.id.tvDashang == id) {
            // When logged out, a toast is shown and then a login dialog whose listener refreshes
            // the header and opens the DaShang screen. When logged in, the screen opens straight
            // away.
            if (!CacheUtils.isLogin()) {
                Toast.makeText(requireActivity(), "当前未登录，请先登录", Toast.LENGTH_SHORT).show();
                new LoginDialog(requireActivity()).setListener(this::openDaShangAfterLogin).show();
            } else {
                DaShangActivity.startIntent(requireActivity(), false);
            }
        } else if (R.id.tvFavorite == id) {
            // Started with request code 999.
            startActivityForResult(new Intent(requireActivity(), HomeCompanyFavoriteActivity.class), 999);

        } else if (R.id.tvAboutSystem == id) {
            startActivity(new Intent(requireActivity(), AboutActivity.class));

        } else if (R.id.tvUserAgreement == id) {
            PrivacyActivity.startIntent(requireActivity(), PrivacyActivity.USER_AGREEMENT);

        } else if (R.id.tvPrivacy == id) {
            PrivacyActivity.startIntent(requireActivity(), PrivacyActivity.PROTOCOL);

        } else if (R.id.tvFeedback == id) {
            startActivity(new Intent(requireActivity(), FeedbackActivity.class));

        } else if (R.id.tvShare == id) {
            startActivity(new Intent(requireActivity(), ShareActivity.class));

        } else if (R.id.tvBuyVip == id) {
            // When logged out, the user goes through a confirm dialog, then a login dialog, then
            // payAfterLogin. The return keeps the VIP check below from running without a login.
            if (!CacheUtils.isLogin()) {
                new CommonDialog(requireActivity())
                        .setTitleText("当前还未登录，请先登录")
                        .setConfirmText("去登录")
                        .setCancelText("暂不")
                        .setListener(new CommonDialog.OnCommonDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                new LoginDialog(requireActivity()).setListener(this::payAfterLogin).show();
                            }

                            @Override
                            public void onCancel() {

                            }

                            // Repeats the VIP check after login: a user who already has BEIDOU
                            // access gets a toast instead of the pay screen.
                            private void payAfterLogin() {
                                refreshUserInfo();
                                if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                    Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                                } else {
                                    startActivity(new Intent(requireActivity(), PayActivity.class));
                                }
                            }
                        })
                        .show();
                return;
            }
            // Access to the BEIDOU feature is what counts as VIP here.
            if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(requireActivity(), PayActivity.class));
            }

        } else if (R.id.llUserInfoContainer == id) {
            // Does nothing when already logged in; refreshUserInfo also disables this container in
            // that state.
            if (!CacheUtils.isLogin()) new LoginDialog(requireActivity()).setListener(this::refreshUserInfo).show();

        } else if (R.id.tvExit == id) {
            new CommonDialog(requireActivity())
                    .setTitleText("是否退出当前登录")
                    .setConfirmText("退出")
                    .setCancelText("取消")
                    .setListener(new CommonDialog.OnCommonDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Logs out first and then redraws, so the exit entry and the user
                            // labels switch to the logged-out state.
                            CacheUtils.exitLogin();
                            refreshUserInfo();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();

        } else if (R.id.tvLogout == id) {
            // Deletion takes two confirmations: this dialog, then a LogoutDialog whose listener
            // only redraws the header.
            new CommonDialog(requireActivity())
                .setTipsText("提示")
                .setTitleText("是否确定注销该账号？\n注销后将会清除该账号所有数据！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        new LogoutDialog(requireActivity()).setListener(this::onLogoutConfirmed).show();
                    }

                    private void onLogoutConfirmed() {
                        refreshUserInfo();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();

        } else if (R.id.tvSetting == id) {
            startActivity(new Intent(requireActivity(), SettingActivity.class));
        }
    }

    /**
     * Login callback for the DaShang entry: redraws the header before opening the screen.
     */
    private void openDaShangAfterLogin() {
        refreshUserInfo();
        DaShangActivity.startIntent(requireActivity(), false);
    }


    private void refreshUserInfo() {
        // Dialog callbacks can arrive after the view is destroyed, when there is no viewBinding.
        if (viewBinding == null) return;
        viewBinding.tvExit.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        // Three states: logged out shows the login prompt, logged in with BEIDOU shows VIP, and
        // any other logged-in user shows the ordinary label.
        viewBinding.tvUserType.setText(!CacheUtils.isLogin() ? "去登录"
                : (CacheUtils.canUse(FeatureEnum.BEIDOU) ? "VIP用户" : "普通用户"));
        // The colour depends only on BEIDOU access, not on login: red #F54E4E for access, blue
        // #4E73F5 otherwise.
        viewBinding.tvUserType.setTextColor(Color.parseColor(CacheUtils.canUse(FeatureEnum.BEIDOU) ? "#F54E4E" : "#4E73F5"));
        viewBinding.tvUserId.setText(!CacheUtils.isLogin() ? "你还未登录" : CacheUtils.getUserPassword().getUserName() + "");
        // The DaShang entry shows only when payment is required and the user lacks BEIDOU access.
        viewBinding.tvDashang.setVisibility(CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU) ? View.VISIBLE : View.GONE);
        viewBinding.llUserInfoContainer.setEnabled(!CacheUtils.isLogin());
        // INVISIBLE rather than GONE, so the agreement card keeps its space in the layout while
        // logged out.
        viewBinding.cardUserAgreement.setVisibility(!CacheUtils.isLogin() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}

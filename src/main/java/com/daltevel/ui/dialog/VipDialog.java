/*
 * Centred dialog at 90 percent of screen width offering a route to PayActivity. A logged-in user
 * goes straight to payment. Otherwise a CommonDialog asks the user to log in, and its confirm
 * opens LoginDialog. After a successful login the BEIDOU feature check decides between an
 * already-VIP toast and the payment screen. The close control only dismisses.
 */
package com.daltevel.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daltevel.R;
import com.daltevel.ui.activity.PayActivity;
import com.daltevel.utils.ScreenUtils;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;

public class VipDialog extends LoadingDialog implements View.OnClickListener {

    public VipDialog(Context context) {
        super(context, R.style.dialogTheme);
        // Assigned before setupViews because setupViews reads context for the screen width.
        this.context = context;
        setupViews();
    }

    private Context context;

    private void setupViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        if (window != null) {
            //设置dialog位置
            window.setGravity(Gravity.CENTER);
        }
        // 设置宽度
        if (lp != null) {
            // Only the width is set; the height keeps whatever the window attributes already hold.
            lp.width = (int) (0.9 * ScreenUtils.getScreenWidth(context));
            window.setAttributes(lp);
        }
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardGoVip:
                // Login state is checked at tap time, not when the dialog is built.
                if (CacheUtils.isLogin()) {
                    context.startActivity(new Intent(context, PayActivity.class));
                    dismiss();
                } else {
                    new CommonDialog(context)
                            .setTitleText("当前还未登录，请先登录")
                            .setConfirmText("去登录")
                            .setCancelText("暂不")
                            .setListener(new CommonDialog.OnCommonDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    new LoginDialog(context)
                                            .setListener(() -> {
                                                goToPay();
                                            })
                                            .show();
                                }

                                // dismiss() here resolves to the enclosing VipDialog because the
                                // listener interface declares no such method. On the already-VIP
                                // branch the dialog stays open.
                                private void goToPay() {
                                    if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                                        //当前已是VIP会员
                                        Toast.makeText(context, "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                                    } else {
                                        context.startActivity(new Intent(context, PayActivity.class));
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}

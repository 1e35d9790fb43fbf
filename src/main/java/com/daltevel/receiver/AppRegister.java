/*
 * Broadcast receiver that, on any intent it receives, registers the app with the WeChat open SDK.
 * The app ID is the cached login config value "wxappId", with an empty string as the default.
 */
package com.daltevel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewstreetvr.net.net.CacheUtils;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, CacheUtils.getLoginData().getConfig("wxappId",""));
        // 将该app注册到微信
        wxapi.registerApp( CacheUtils.getLoginData().getConfig("wxappId",""));

    }
}

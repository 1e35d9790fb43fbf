package com.viewstreetvr.net.net;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewstreetvr.net.net.common.vo.LoginVO;
import com.viewstreetvr.net.net.common.vo.OrderVO;
import com.viewstreetvr.net.net.common.vo.ProductVO;
import com.viewstreetvr.net.net.constants.PayTypeEnum;
import com.viewstreetvr.net.net.event.AutoLoginEvent;
import com.viewstreetvr.net.net.event.DeleteUserEvent;
import com.viewstreetvr.net.net.event.PayEvent;
import com.viewstreetvr.net.net.event.RegisterLoginEvent;
import com.viewstreetvr.net.net.event.ResetLoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): sign-in and billing.
 * Accounts live on this device only. Results are posted on EventBus from the calling thread, as
 * the events the app subscribes to.
 */
public class InterfaceManager {
    private static final Gson GSON = new Gson();

    public static class LoginInterface {
        private static final String KEY_ACCOUNTS = "accounts";

        private static class Account {
            String userId;
            String passwordHash;
        }

        /** Creates an account and signs in to it; fails when the name is taken. */
        public static void registerLogin2(String userName, String password) {
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                EventBus.getDefault().post(new RegisterLoginEvent(false, "用户名或密码为空"));
                return;
            }
            Map<String, Account> accounts = accounts();
            if (accounts.containsKey(userName)) {
                EventBus.getDefault().post(new RegisterLoginEvent(false, "注册失败"));
                return;
            }
            Account account = new Account();
            account.userId = UUID.randomUUID().toString().replace("-", "");
            account.passwordHash = hash(password);
            accounts.put(userName, account);
            saveAccounts(accounts);
            signIn(userName, account);
            EventBus.getDefault().post(new RegisterLoginEvent(true, ""));
        }

        public static void login(String userName, String password) {
            Account account = accounts().get(userName);
            if (account == null) {
                EventBus.getDefault().post(new AutoLoginEvent(false, "用户不存在"));
            } else if (!account.passwordHash.equals(hash(password))) {
                EventBus.getDefault().post(new AutoLoginEvent(false, "密码错误"));
            } else {
                signIn(userName, account);
                EventBus.getDefault().post(new AutoLoginEvent(true, ""));
            }
        }

        /** Deletes the signed-in account when the password matches, then signs out. */
        public static void logoutAccount(String password) {
            String userName = CacheUtils.getUserPassword().getUserName();
            Map<String, Account> accounts = accounts();
            Account account = userName == null ? null : accounts.get(userName);
            if (!CacheUtils.isLogin() || account == null) {
                EventBus.getDefault().post(new DeleteUserEvent(false, "当前未登录"));
            } else if (!account.passwordHash.equals(hash(password))) {
                EventBus.getDefault().post(new DeleteUserEvent(false, "密码错误"));
            } else {
                accounts.remove(userName);
                saveAccounts(accounts);
                resetLogin();
                EventBus.getDefault().post(new DeleteUserEvent(true, ""));
            }
        }

        /** Login data for the account; the features stay when the same user signs in again. */
        private static void signIn(String userName, Account account) {
            LoginVO previous = CacheUtils.getLoginData();
            LoginVO loginVO = new LoginVO(account.userId, userName, previous);
            if (account.userId.equals(previous.getUserId())) {
                loginVO.setUserFeatures(previous.getUserFeatures());
            }
            CacheUtils.setLoginData(loginVO);
            CacheUtils.setUserPassword(new UserPassword(userName));
        }

        static void resetLogin() {
            CacheUtils.setLoginData(new LoginVO(null, null, CacheUtils.getLoginData()));
            CacheUtils.setUserPassword(null);
            EventBus.getDefault().post(new ResetLoginEvent(true));
        }

        private static Map<String, Account> accounts() {
            String json = AppContext.prefs().getString(KEY_ACCOUNTS, null);
            Map<String, Account> accounts = json == null ? null
                    : GSON.fromJson(json, new TypeToken<HashMap<String, Account>>() { }.getType());
            return accounts == null ? new HashMap<>() : accounts;
        }

        private static void saveAccounts(Map<String, Account> accounts) {
            AppContext.prefs().edit().putString(KEY_ACCOUNTS, GSON.toJson(accounts)).apply();
        }

        private static String hash(String password) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256")
                        .digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class PayInterface {
        /** Posts the VIP products (an ArrayList of ProductVO; empty if the list can't be read). */
        public static void getProductList() {
            EventBus.getDefault().post(products("vip"));
        }

        /** Posts the donation amounts, the last one standing for a custom amount. */
        public static void getDashangProductList() {
            EventBus.getDefault().post(products("dashang"));
        }

        /**
         * Opens an order for the product. No payment provider is reachable from this build, so
         * the order stays unpaid and the answer is a failed PayEvent carrying its number.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String phone, String remark) {
            AppContext.remember(activity);
            OrderVO order = PayDao.getInstance().createOrder(product, payType);
            EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), "支付服务不可用"));
        }

        private static ArrayList<ProductVO> products(String group) {
            try (InputStream in = InterfaceManager.class.getResourceAsStream("products.json")) {
                Map<String, ArrayList<ProductVO>> all = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, ArrayList<ProductVO>>>() { }.getType());
                ArrayList<ProductVO> list = all.get(group);
                return list == null ? new ArrayList<>() : list;
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
    }
}

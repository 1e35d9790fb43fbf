package com.viewstreetvr.net.net;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.viewstreetvr.net.net.common.vo.LoginVO;
import com.viewstreetvr.net.net.common.vo.UserFeatureVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.constants.SysConfigEnum;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the login data, the
 * signed-in account, config values and free-trial counts, all kept in this device's
 * SharedPreferences. Payment is always needed; a feature is usable only when the stored login
 * data holds it.
 */
public class CacheUtils {
    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_FREE_PREFIX = "free_count_";
    private static final Gson GSON = new Gson();

    public static boolean isNeedPay() {
        return true;
    }

    public static boolean canUse(FeatureEnum feature) {
        for (UserFeatureVO userFeature : getLoginData().getUserFeatures()) {
            if (userFeature != null && userFeature.getFeature() == feature) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getUserId());
    }

    /** Never null: signed out it is login data with no user, no features and the stored config. */
    public static LoginVO getLoginData() {
        String json = AppContext.prefs().getString(KEY_LOGIN_DATA, null);
        LoginVO loginVO = json == null ? null : GSON.fromJson(json, LoginVO.class);
        return loginVO == null ? new LoginVO() : loginVO;
    }

    public static void setLoginData(LoginVO loginVO) {
        AppContext.prefs().edit().putString(KEY_LOGIN_DATA, GSON.toJson(loginVO)).apply();
    }

    /** Never null: signed out it has no user name. */
    public static UserPassword getUserPassword() {
        String json = AppContext.prefs().getString(KEY_USER_PASSWORD, null);
        UserPassword userPassword = json == null ? null : GSON.fromJson(json, UserPassword.class);
        return userPassword == null ? new UserPassword(null) : userPassword;
    }

    static void setUserPassword(UserPassword userPassword) {
        SharedPreferences.Editor editor = AppContext.prefs().edit();
        if (userPassword == null) {
            editor.remove(KEY_USER_PASSWORD);
        } else {
            editor.putString(KEY_USER_PASSWORD, GSON.toJson(userPassword));
        }
        editor.apply();
    }

    /** Signs out: the login data drops its user and features and keeps the config. */
    public static void exitLogin() {
        InterfaceManager.LoginInterface.resetLogin();
    }

    public static String getConfig(String key, String def) {
        return getLoginData().getConfig(key, def);
    }

    public static String getConfig(SysConfigEnum config) {
        return getConfig(config.getKeyName(), config.getDefaultValue());
    }

    public static int getConfigInt(SysConfigEnum config) {
        try {
            return Integer.parseInt(getConfig(config).trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(config.getDefaultValue());
        }
    }

    /** The free uses left under key; def until a count has been stored. */
    public static int getFreeCount(String key, int def) {
        return AppContext.prefs().getInt(KEY_FREE_PREFIX + key, def);
    }

    public static void setFreeCountConfigInt(String key, int count) {
        AppContext.prefs().edit().putInt(KEY_FREE_PREFIX + key, count).apply();
    }
}

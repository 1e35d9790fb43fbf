package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the login data kept
 * on the device: the user (empty when signed out), the features the user holds, and the server
 * config. The config starts empty, so every key answers its default until a test sets it.
 */
public class LoginVO {
    private String userId;
    private String userName;
    private List<UserFeatureVO> userFeatures = new ArrayList<>();
    private Map<String, String> config = new HashMap<>();

    public LoginVO() {
    }

    /** Login data for a user, keeping the config of the data it replaces. */
    public LoginVO(String userId, String userName, LoginVO previous) {
        this.userId = userId;
        this.userName = userName;
        if (previous != null && previous.config != null) {
            config.putAll(previous.config);
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures == null ? new ArrayList<>() : userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public String getConfig(String key, String def) {
        String value = config == null ? null : config.get(key);
        return value == null ? def : value;
    }

    public boolean getConfigBoolean(String key, boolean def) {
        String value = getConfig(key, null);
        if (value == null || value.isEmpty()) {
            return def;
        }
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** Test only: grants a feature, as a paid order would. Store it with CacheUtils.setLoginData. */
    public LoginVO addFeatureForTest(FeatureEnum feature) {
        List<UserFeatureVO> features = new ArrayList<>(getUserFeatures());
        features.add(new UserFeatureVO(feature));
        userFeatures = features;
        return this;
    }

    /** Test only: sets a server config value. Store it with CacheUtils.setLoginData. */
    public LoginVO putConfigForTest(String key, String value) {
        if (config == null) {
            config = new HashMap<>();
        }
        config.put(key, value);
        return this;
    }
}

/*
 * Mirrors a nested city response: a status string beside a data object whose allRealtimeCity list
 * holds one AllRealtimeCityBean per city. Reading goes getData(), then getAllRealtimeCity(), then
 * the per-city getters. Any level left unset is null, so callers step down the chain with null
 * checks.
 */
package com.daltevel.model;

import java.util.List;

public class CityBean {

    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The wrapper level that holds only the city list. The setter stores the list reference as
     * given, so later changes made through that list are seen here too.
     */
    public static class DataBean {
        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public void setAllRealtimeCity(List<AllRealtimeCityBean> allRealtimeCity) {
            this.allRealtimeCity = allRealtimeCity;
        }

        /**
         * Per-city record whose setters return this for chaining, unlike the void setters of the
         * outer levels. The int fields cityVersion, hot and supportSubway stay 0 when never set,
         * so a stored 0 cannot be told apart from a missing value.
         */
        public static class AllRealtimeCityBean {

            private String pinyin;
            private int cityVersion;
            private String cityName;
            private String cityId;
            private int hot;
            private int supportSubway;

            public String getPinyin() {
                return pinyin;
            }

            public AllRealtimeCityBean setPinyin(String pinyin) {
                this.pinyin = pinyin;
                return this;
            }

            public int getCityVersion() {
                return cityVersion;
            }

            public AllRealtimeCityBean setCityVersion(int cityVersion) {
                this.cityVersion = cityVersion;
                return this;
            }

            public String getCityName() {
                return cityName;
            }

            public AllRealtimeCityBean setCityName(String cityName) {
                this.cityName = cityName;
                return this;
            }

            public String getCityId() {
                return cityId;
            }

            public AllRealtimeCityBean setCityId(String cityId) {
                this.cityId = cityId;
                return this;
            }

            public int getHot() {
                return hot;
            }

            public AllRealtimeCityBean setHot(int hot) {
                this.hot = hot;
                return this;
            }

            public int getSupportSubway() {
                return supportSubway;
            }

            public AllRealtimeCityBean setSupportSubway(int supportSubway) {
                this.supportSubway = supportSubway;
                return this;
            }

        }
    }
}

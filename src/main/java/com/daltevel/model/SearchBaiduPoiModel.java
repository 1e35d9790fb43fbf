/*
 * Plain data holder for a place-search reply: a status code, a message and a list of results. Each
 * result carries a name, identifiers, city and district fields, an address and a nested
 * latitude/longitude pair. Each setter returns its own object so calls can be chained, and no
 * method checks or transforms a value.
 */
package com.daltevel.model;

import java.util.List;

public class SearchBaiduPoiModel {

    /**
     * Status code kept exactly as given; nothing in the class gives any value a meaning.
     */
    private int status;
    private String message;
    /**
     * Null until setResult is called; the getter returns the same list reference the setter
     * stored, so a caller's changes to that list show up here.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so setters chain, e.g. new
     * SearchBaiduPoiModel().setStatus(0).setMessage(m).setResult(list).
     */
    public SearchBaiduPoiModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SearchBaiduPoiModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public SearchBaiduPoiModel setResult(List<ResultBean> result) {
        this.result = result;
        return this;
    }

    /**
     * One search result; every field stays null until its setter runs.
     */
    public static class ResultBean {

        private String name;
        private LocationBean location;
        private String uid;
        private String city;
        private String district;
        private String business;
        /**
         * Kept as a String separate from city, with no parsing or cross-check between the two.
         */
        private String cityid;
        private String tag;
        private String address;

        public String getName() {
            return name;
        }

        public ResultBean setName(String name) {
            this.name = name;
            return this;
        }

        public LocationBean getLocation() {
            return location;
        }

        public ResultBean setLocation(LocationBean location) {
            this.location = location;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public ResultBean setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getCity() {
            return city;
        }

        public ResultBean setCity(String city) {
            this.city = city;
            return this;
        }

        public String getDistrict() {
            return district;
        }

        public ResultBean setDistrict(String district) {
            this.district = district;
            return this;
        }

        public String getBusiness() {
            return business;
        }

        public ResultBean setBusiness(String business) {
            this.business = business;
            return this;
        }

        public String getCityid() {
            return cityid;
        }

        public ResultBean setCityid(String cityid) {
            this.cityid = cityid;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public ResultBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public ResultBean setAddress(String address) {
            this.address = address;
            return this;
        }


        /**
         * Coordinate pair held as boxed Doubles, so a missing coordinate reads as null, and
         * unboxing getLat() or getLng() into a double then throws NullPointerException.
         */
        public static class LocationBean {

            private Double lat;
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public LocationBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public Double getLng() {
                return lng;
            }

            public LocationBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }
        }
    }
}

/*
 * Holds a list of cities; each entry has an adcode, a spell string and a cityname, all plain
 * strings set through void setters.
 */
package com.daltevel.model;

import java.util.List;

public class CityCodeBean {


    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    /**
     * One city entry. Every field stays null until it is set, and no value is checked or
     * normalised.
     */
    public static class CitylistBean {

        private String adcode;
        private String spell;
        private String cityname;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell= spell;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }


    }
}

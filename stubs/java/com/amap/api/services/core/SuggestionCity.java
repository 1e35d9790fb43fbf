// Stand-in for the AMap search SDK's SuggestionCity: another city where a keyword that found
// nothing in the asked city has matches, and how many.
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}

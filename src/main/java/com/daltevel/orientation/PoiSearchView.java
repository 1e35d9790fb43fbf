/*
 * View contract for a POI search, receiving suggested cities or the list of found PoiBean results,
 * on top of DataStateListener's callbacks.
 */
package com.daltevel.orientation;

import com.amap.api.services.core.SuggestionCity;
import com.daltevel.base.DataStateListener;
import com.daltevel.model.PoiBean;

import java.util.List;

public interface PoiSearchView extends DataStateListener {
    void setSuggestCityList(List<SuggestionCity> suggestCityList);
    void setSearchResult(List<PoiBean> poiBeanList);
}
